/*
 * Sends one game host to the front end: nickname, avatar, popularity, sessions hosted and years of
 * work. It also carries the scripts the host can run as a list of DramaVO entries.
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
@ApiModel(value = "主持人前端展示对象")
public class DungeonMasteVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "昵称")
    private String nickName;

    @ApiModelProperty(value = "头像")
    private String imgUrl;

    @ApiModelProperty(value = "人气")
    private Integer popularity;

    @ApiModelProperty(value = "主持场次")
    private Integer gameNum;

    @ApiModelProperty(value = "从业年限")
    private Integer workTime;

    /**
     * Lombok's generated getter returns this list itself, not a copy, so a caller that changes the
     * list changes this object.
     */
    @ApiModelProperty(value = "可主持剧本")
    private List<DramaVO> dramaVOList;
}
