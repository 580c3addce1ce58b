/*
 * Carries banner data between layers: the image address, sort order, route, and start and end
 * times, which are kept as plain strings. It adds these to the fields inherited from BaseDTO.
 * Lombok generates the accessors, equals and hashCode that include the BaseDTO part, both
 * constructors, and a builder that can also set the inherited fields.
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
@ApiModel(value = "轮播图数据传输对象")
public class BannerDTO extends BaseDTO implements Serializable {

    /**
    * 图片地址
    */
    @ApiModelProperty(example = "图片地址",value = "图片地址")
    private String imgUrl;
    /**
    * 排序
    */
    @ApiModelProperty(example = "排序",value = "排序")
    private Integer sort;
    /**
    * 路由
    */
    @ApiModelProperty(example = "路由",value = "路由")
    private String router;
    /**
    * 开始时间
    */
    @ApiModelProperty(example = "开始时间",value = "开始时间")
    private String startTime;
    /**
    * 到期时间
    */
    @ApiModelProperty(example = "到期时间",value = "到期时间")
    private String endTime;

}
