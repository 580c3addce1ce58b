/*
 * Sends one hot-recommendation entry to the front end. It has the Hot entity's five fields plus
 * themeVOList, the nested ThemeVO items shown under it.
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
import java.util.List;

@EqualsAndHashCode(callSuper = true)
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "热门推荐前端展示对象")
public class HotVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "图片地址")
    private String imgUrl;

    @ApiModelProperty(value = "热门类型")
    private Integer hotType;

    @ApiModelProperty(value = "排序")
    private Integer sort;

    @ApiModelProperty(value = "标签")
    private String label;

    @ApiModelProperty(value = "描述")
    private String describe;

    /**
     * The list may be null or empty. Lombok's getter returns the list itself rather than a copy,
     * and the builder stores whatever list it is given.
     */
    @ApiModelProperty(value = "主题列表")
    private List<ThemeVO> themeVOList;
}
