/*
 * Transfer object for a comment image: its URL and the id of the comment it belongs to. Equals and
 * hashCode also compare the inherited BaseDTO fields.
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
@ApiModel(value = "评论图片数据传输对象")
public class CommentImgDTO extends BaseDTO implements Serializable {

    @ApiModelProperty(value = "图片地址")
    private String imgUrl;

    @ApiModelProperty(value = "评论id")
    private String commentId;
}
