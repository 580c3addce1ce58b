/*
 * Maps one row of tab_hot_details, one goods item placed under a hot entry. hotId links it to Hot,
 * goodsId and goodsType identify the item, and goodsName and storeName are stored as text beside
 * the ids.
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
@ApiModel(value = "热门推荐详情表")
@Table(name = "tab_hot_details")
public class HotDetails extends BaseEntity implements Serializable {

    @ApiModelProperty(value = "热门推荐id")
    private String hotId;

    @ApiModelProperty(value = "商品id")
    private String goodsId;

    @ApiModelProperty(value = "商品名称")
    private String goodsName;

    @ApiModelProperty(value = "商品类型")
    private Integer goodsType;

    @ApiModelProperty(value = "店铺名称")
    private String storeName;

    /**
     * Sort key among detail rows; this class does not make it unique.
     */
    @ApiModelProperty(value = "排序")
    private Integer sort;
}
