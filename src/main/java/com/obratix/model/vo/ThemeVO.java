/*
 * Client-facing theme with its player range, duration in minutes, price, texts and pictures. It
 * carries the store twice: storeId as a plain key and storeVO as a nested StoreVO, so the two can
 * disagree if only one is set. publicitySourceList holds ThemePublicitySource entities directly.
 */
package com.obratix.model.vo;

import com.obratix.model.base.BaseVO;
import com.obratix.model.entity.ThemePublicitySource;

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
@ApiModel(value = "主题前端展示对象")
public class ThemeVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "主题名称")
    private String themeName;

    @ApiModelProperty(value = "标签")
    private String tags;

    @ApiModelProperty(value = "默认图片")
    private String defaultImg;

    @ApiModelProperty(value = "最少人数")
    private Integer minPlayerNum;

    @ApiModelProperty(value = "最多人数")
    private Integer maxPlayerNum;

    @ApiModelProperty(value = "时长，单位分钟")
    private Integer duration;

    @ApiModelProperty(value = "价格")
    private BigDecimal price;

    @ApiModelProperty(value = "主题简介")
    private String synopsis;

    @ApiModelProperty(value = "预定须知")
    private String purchaseNote;

    @ApiModelProperty(value = "店铺id")
    private String storeId;

    @ApiModelProperty(value = "店铺")
    private StoreVO storeVO;

    @ApiModelProperty(value = "宣传图")
    private List<ThemePublicitySource> publicitySourceList;
}
