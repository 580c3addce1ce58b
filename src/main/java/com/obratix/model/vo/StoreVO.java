/*
 * Client-facing store profile: name, type, contact, opening hours as strings, a BigDecimal score,
 * coordinates and pictures. sourceList holds StoreSource entity objects directly rather than a VO,
 * so those entities' fields reach the client as they are. Lombok generates the accessors, the
 * builder and BaseVO-aware equality.
 */
package com.obratix.model.vo;

import com.obratix.model.base.BaseVO;
import com.obratix.model.entity.StoreSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@EqualsAndHashCode(callSuper = true)
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "店铺前端展示对象")
public class StoreVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "店铺名称")
    private String storeName;

    @ApiModelProperty(value = "店铺类型0剧本1密室")
    private Integer storeType;

    @ApiModelProperty(value = "店铺头像")
    private String headImgUrl;

    @ApiModelProperty(value = "店铺地址")
    private String storeAddress;

    @ApiModelProperty(value = "联系电话")
    private String phone;

    @ApiModelProperty(value = "营业开始时间")
    private String openTime;

    @ApiModelProperty(value = "营业结束时间")
    private String closeTime;

    @ApiModelProperty(value = "评分")
    private BigDecimal score;

    /**
     * lat and lon are boxed Doubles, so a store without coordinates carries null here, and this
     * class checks no range.
     */
    @ApiModelProperty(value = "纬度")
    private Double lat;

    @ApiModelProperty(value = "经度")
    private Double lon;

    @ApiModelProperty(value = "店铺图片")
    private List<StoreSource> sourceList;
}
