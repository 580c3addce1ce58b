/*
 * Maps one row of tab_store_comment, a user's comment on a store with the user's nickname and
 * avatar stored alongside. StoreCommentDTO carries the same ten fields, and CommentImg rows point
 * at a comment through commentId.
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
@ApiModel(value = "店铺评论表")
@Table(name = "tab_store_comment")
public class StoreComment extends BaseEntity implements Serializable {

    @ApiModelProperty(value = "店铺id")
    private String storeId;

    @ApiModelProperty(value = "用户id")
    private String userId;

    @ApiModelProperty(value = "用户昵称")
    private String userNickName;

    @ApiModelProperty(value = "用户头像")
    private String userHeadImg;

    @ApiModelProperty(value = "评论内容")
    private String content;

    @ApiModelProperty(value = "标签")
    private String tags;

    /**
     * Integer score with no range check in this class.
     */
    @ApiModelProperty(value = "评分")
    private Integer score;

    /**
     * Holds the String id of another comment, which lets replies hang under a parent.
     */
    @ApiModelProperty(value = "父评论id")
    private String parentId;

    /**
     * Both flags use 0 for no and 1 for yes; null is possible since the type is Integer.
     */
    @ApiModelProperty(value = "是否已回复0否1是")
    private Integer isReplied;

    @ApiModelProperty(value = "是否精选0否1是")
    private Integer isSelected;
}
