/*
 * Maps one row of tab_user_like_post, one user's like state on one post, with the same fields as
 * UserLikePostDTO.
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
@ApiModel(value = "用户点赞帖子表")
@Table(name = "tab_user_like_post")
public class UserLikePost extends BaseEntity implements Serializable {

    @ApiModelProperty(value = "用户id")
    private String userId;

    @ApiModelProperty(value = "帖子id")
    private String postId;

    /**
     * 1 means liked and 0 not liked. Keeping the row with a 0 lets the userId and postId pair stay
     * in place after an unlike.
     */
    @ApiModelProperty(value = "点赞状态0否1是")
    private Integer state;
}
