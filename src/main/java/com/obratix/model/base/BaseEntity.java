/*
 * Holds the id, timestamps and 0/1 delete and disable flags shared by entities. @SuperBuilder lets
 * a subclass builder set these inherited fields alongside its own.
 */
package com.obratix.model.base;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import java.io.Serializable;
import java.util.Date;

/**
 * 所有实体的公共字段
 */
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
public class BaseEntity implements Serializable {

    @ApiModelProperty(value = "主键id")
    private String id;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    @ApiModelProperty(value = "更新时间")
    private Date updateTime;

    /**
     * As a boxed Integer, an unset flag stays null rather than 0.
     */
    @ApiModelProperty(value = "是否删除0否1是")
    private Integer isDelete;

    @ApiModelProperty(value = "是否禁用0否1是")
    private Integer isDisable;
}
