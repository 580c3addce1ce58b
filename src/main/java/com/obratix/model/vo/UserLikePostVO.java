/*
 * Client-facing like record that pairs one userId with one postId. state holds the like as an
 * Integer flag, 0 or 1 per its annotation, rather than by the record's presence or absence.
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
@ApiModel(value = "用户点赞帖子前端展示对象")
public class UserLikePostVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "用户id")
    private String userId;

    @ApiModelProperty(value = "帖子id")
    private String postId;

    @ApiModelProperty(value = "点赞状态0否1是")
    private Integer state;
}
