/*
 * Transfer object for one store's activity counts, keyed by storeId. The counts cover views,
 * clicks, orders placed, purchases, comments, comment replies and bad comments.
 */
package com.obratix.model.dto;

import com.obratix.model.base.BaseDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import java.io.Serializable;

@EqualsAndHashCode(callSuper = true)
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "店铺数据统计数据传输对象")
public class StatisticalDTO extends BaseDTO implements Serializable {

    @ApiModelProperty(value = "店铺id")
    private String storeId;

    /**
     * Every counter here is a boxed Integer. Handle null before adding or comparing, or unboxing
     * throws a NullPointerException.
     */
    @ApiModelProperty(value = "浏览数")
    private Integer readNum;

    @ApiModelProperty(value = "点击数")
    private Integer clickNum;

    @ApiModelProperty(value = "下单数")
    private Integer createOrderNum;

    @ApiModelProperty(value = "消费数")
    private Integer consumeNum;

    @ApiModelProperty(value = "评论数")
    private Integer commentNum;

    @ApiModelProperty(value = "评论回复数")
    private Integer commentReplyNum;

    /**
     * Bad comments are counted separately from commentNum; nothing in this class derives one from
     * the other.
     */
    @ApiModelProperty(value = "差评数")
    private Integer badCommentNum;
}
