/*
 * Transfer object for a post. It holds the author's id, the id of the post it replies to, the
 * text, a GeoPoint location and its media items as PostSource entities.
 */
package com.obratix.model.dto;

import com.obratix.model.base.BaseDTO;
import com.obratix.model.common.GeoPoint;
import com.obratix.model.entity.PostSource;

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
@ApiModel(value = "帖子数据传输对象")
public class PostDTO extends BaseDTO implements Serializable {

    @ApiModelProperty(value = "用户id")
    private String userId;

    @ApiModelProperty(value = "回复的帖子id")
    private String parentId;

    @ApiModelProperty(value = "帖子内容")
    private String content;

    /**
     * GeoPoint uses primitive doubles, so a location object whose fields were never set reads as
     * 0, 0.
     */
    @ApiModelProperty(value = "发帖位置")
    private GeoPoint location;

    /**
     * The list holds PostSource entity objects, not PostSourceDTO.
     */
    @ApiModelProperty(value = "帖子资源")
    private List<PostSource> sourceList;
}
