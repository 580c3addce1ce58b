/*
 * Maps one row of tab_comment_img: an image address tied to a comment through commentId. That link
 * is a String id with no relation mapping declared here, so many images can point at one comment.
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
@ApiModel(value = "评论图片表")
@Table(name = "tab_comment_img")
public class CommentImg extends BaseEntity implements Serializable {

    @ApiModelProperty(value = "图片地址")
    private String imgUrl;

    @ApiModelProperty(value = "评论id")
    private String commentId;
}
