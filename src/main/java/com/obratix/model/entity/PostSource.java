/*
 * Maps one row of tab_post_source, a media file attached to a post by postId.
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
@ApiModel(value = "帖子资源表")
@Table(name = "tab_post_source")
public class PostSource extends BaseEntity implements Serializable {

    @ApiModelProperty(value = "帖子id")
    private String postId;

    @ApiModelProperty(value = "资源访问路径")
    private String sourceUrl;

    /**
     * 0 marks an image and 1 a video; other values and null are not rejected here.
     */
    @ApiModelProperty(value = "资源类型0图片1视频")
    private Integer sourceType;

    /**
     * Position of this resource among the post's resources; no uniqueness is enforced in this
     * class.
     */
    @ApiModelProperty(value = "排序")
    private Integer sort;
}
