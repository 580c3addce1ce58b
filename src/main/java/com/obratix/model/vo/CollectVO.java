/*
 * Sends one favourited store to the front end: its id, name, avatar, address, score and average
 * price per person.
 */
package com.obratix.model.vo;

import com.obratix.model.base.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import java.io.Serializable;
import java.math.BigDecimal;

@EqualsAndHashCode(callSuper = true)
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "收藏前端展示对象")
public class CollectVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "店铺id")
    private String storeId;

    @ApiModelProperty(value = "店铺名称")
    private String storeName;

    @ApiModelProperty(value = "店铺头像")
    private String headImgUrl;

    @ApiModelProperty(value = "店铺地址")
    private String storeAddress;

    /**
     * Both score and price are BigDecimal, so fractional values such as a 4.5 rating or 88.50 per
     * person keep exact digits, unlike the Integer score on StoreComment.
     */
    @ApiModelProperty(value = "评分")
    private BigDecimal score;

    @ApiModelProperty(value = "人均价格")
    private BigDecimal price;
}
