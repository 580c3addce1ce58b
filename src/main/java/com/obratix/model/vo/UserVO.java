/*
 * Client-facing user profile: display fields, phone and chat id, a new-user flag, and progress
 * data. The progress data is an overall level with current and needed growth values, plus separate
 * levels and game counts for each game kind. userLeveL, mtLeveL and dramaLeveL keep their capital
 * L. Lombok derives accessors from these names (getUserLeveL and so on), so renaming a field also
 * renames its getter, setter and builder method.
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
@ApiModel(value = "用户前端展示对象")
public class UserVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "昵称")
    private String nickName;

    @ApiModelProperty(value = "头像")
    private String headImgUrl;

    @ApiModelProperty(value = "背景图")
    private String backgroundImageUrl;

    @ApiModelProperty(value = "性别")
    private Integer gender;

    @ApiModelProperty(value = "手机号")
    private String phone;

    @ApiModelProperty(value = "即时通讯id")
    private String imId;

    @ApiModelProperty(value = "是否新人0否1是")
    private Integer isNewPeople;

    @ApiModelProperty(value = "擅长类型")
    private String adeptType;

    @ApiModelProperty(value = "用户等级")
    private Integer userLeveL;

    /**
     * needGrowthValue is held as given; this class does not compute it from currentGrowthValue or
     * the level.
     */
    @ApiModelProperty(value = "当前成长值")
    private Integer currentGrowthValue;

    @ApiModelProperty(value = "升级所需成长值")
    private Integer needGrowthValue;

    @ApiModelProperty(value = "密室等级")
    private Integer mtLeveL;

    @ApiModelProperty(value = "剧本等级")
    private Integer dramaLeveL;

    @ApiModelProperty(value = "密室场次")
    private Integer mtGamesNum;

    @ApiModelProperty(value = "剧本场次")
    private Integer dramaGameNum;
}
