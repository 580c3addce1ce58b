/*
 * Sends one official script to the front end with its name, type, tags, synopsis, default image,
 * length and the split of players by gender.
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

@EqualsAndHashCode(callSuper = true)
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "官方剧本前端展示对象")
public class OfficialDramaVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "剧本名称")
    private String dramaName;

    @ApiModelProperty(value = "剧本类型")
    private String category;

    @ApiModelProperty(value = "剧本标签")
    private String tags;

    @ApiModelProperty(value = "剧情简介")
    private String synopsis;

    @ApiModelProperty(value = "默认图片")
    private String defaultImg;

    /**
     * Length in minutes, so a value of 240 means four hours.
     */
    @ApiModelProperty(value = "剧本时长，单位分钟")
    private Integer duration;

    /**
     * malePlayerNum plus femalePlayerNum gives the total cast, for example 3 plus 3 for six
     * players; no total field is kept.
     */
    @ApiModelProperty(value = "男玩家人数")
    private Integer malePlayerNum;

    @ApiModelProperty(value = "女玩家人数")
    private Integer femalePlayerNum;
}
