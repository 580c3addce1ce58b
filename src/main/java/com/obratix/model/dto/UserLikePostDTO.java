/*
 * Carries one user's like on one post, identified by the pair of userId and postId.
 */
package com.obratix.model.dto;

import com.obratix.model.base.BaseDTO;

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
@ApiModel(value = "用户点赞帖子数据传输对象")
public class UserLikePostDTO extends BaseDTO implements Serializable {

    @ApiModelProperty(value = "用户id")
    private String userId;

    @ApiModelProperty(value = "帖子id")
    private String postId;

    /**
     * 0 means not liked and 1 means liked, so the record can express an unlike as 0; null means
     * the state was never set.
     */
    @ApiModelProperty(value = "点赞状态0否1是")
    private Integer state;
}
