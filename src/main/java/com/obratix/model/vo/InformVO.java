/*
 * Sends one notification to the front end: the title and text, the sender's nickname and avatar,
 * and the id and content of the post it concerns.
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
@ApiModel(value = "消息通知前端展示对象")
public class InformVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "标题")
    private String title;

    @ApiModelProperty(value = "内容")
    private String msg;

    @ApiModelProperty(value = "发送人昵称")
    private String senderName;

    @ApiModelProperty(value = "发送人头像")
    private String senderHeadimg;

    /**
     * targetPostId and targetPostContent are both plain Strings, so the client gets the post text
     * directly and needs no second lookup to show it.
     */
    @ApiModelProperty(value = "目标帖子id")
    private String targetPostId;

    @ApiModelProperty(value = "目标帖子内容")
    private String targetPostContent;
}
