/*
 * Client-facing post with its author's display fields, text, push time and like count. It forms a
 * tree: replyList holds further PostVO objects, so replies can nest at any depth, and sourceList
 * holds the post's PostSourceVO media items. Lombok supplies the accessors, the builder and
 * equality that includes BaseVO's fields.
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
import java.util.Date;
import java.util.List;

@EqualsAndHashCode(callSuper = true)
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "帖子前端展示对象")
public class PostVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "用户id")
    private String userId;

    @ApiModelProperty(value = "用户昵称")
    private String userNickName;

    @ApiModelProperty(value = "用户头像")
    private String userHeadImg;

    @ApiModelProperty(value = "用户性别")
    private Integer userGender;

    @ApiModelProperty(value = "帖子内容")
    private String content;

    @ApiModelProperty(value = "发布时间")
    private Date pushTime;

    @ApiModelProperty(value = "点赞数量")
    private Integer supportNum;

    @ApiModelProperty(value = "回复列表")
    private List<PostVO> replyList;

    @ApiModelProperty(value = "帖子资源")
    private List<PostSourceVO> sourceList;
}
