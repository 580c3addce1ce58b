/*
 * Maps one row of tab_statistical, per-store counters keyed by storeId. The counters cover views,
 * clicks, orders placed, consumptions, comments, comment replies and bad reviews.
 */
package com.obratix.model.entity;

import com.obratix.model.base.BaseEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import java.io.Serializable;

import javax.persistence.Table;

@EqualsAndHashCode(callSuper = true)
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "店铺数据统计表")
@Table(name = "tab_statistical")
public class Statistical extends BaseEntity implements Serializable {

    @ApiModelProperty(value = "店铺id")
    private String storeId;

    /**
     * Each counter is a nullable Integer, so an unset counter reads as null rather than 0.
     * Unboxing it for arithmetic throws NullPointerException, and each count is capped at
     * 2147483647.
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

    @ApiModelProperty(value = "差评数")
    private Integer badCommentNum;
}
