/*
 * Client-facing 'want to play' entry that links a user to an item identified by wantId and
 * wantType. It copies in that item's name, tags, picture, store, duration, player range and
 * synopsis for display. state is an Integer flag documented as 0 or 1.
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
@ApiModel(value = "想玩前端展示对象")
public class WantPlayVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "想玩状态0否1是")
    private Integer state;

    @ApiModelProperty(value = "想玩名称")
    private String wantName;

    @ApiModelProperty(value = "想玩id")
    private String wantId;

    @ApiModelProperty(value = "想玩类型")
    private Integer wantType;

    @ApiModelProperty(value = "标签")
    private String wantTags;

    @ApiModelProperty(value = "默认图片")
    private String defaultImg;

    @ApiModelProperty(value = "店铺id")
    private String storeId;

    @ApiModelProperty(value = "用户id")
    private String userId;

    @ApiModelProperty(value = "时长")
    private Integer duration;

    @ApiModelProperty(value = "最小人数")
    private Integer minPlayerNum;

    @ApiModelProperty(value = "最大人数")
    private Integer maxPlayerNum;

    @ApiModelProperty(value = "剧情简述")
    private String synopsis;

    /**
     * malePlayerNum and femalePlayerNum are separate counts; nothing here checks that their sum
     * lies between minPlayerNum and maxPlayerNum.
     */
    @ApiModelProperty(value = "男玩家人数")
    private Integer malePlayerNum;

    @ApiModelProperty(value = "女玩家人数")
    private Integer femalePlayerNum;
}
