/*
 * Pairs a total row count with the items of one page, so total can be larger than list.size().
 */
package com.obratix.model.common;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

/**
 * 分页结果
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "分页结果")
public class PageResult<T> implements Serializable {

    @ApiModelProperty(value = "总条数")
    private Long total;

    @ApiModelProperty(value = "当前页数据")
    private List<T> list;

    /**
     * Static factory that calls the all-args constructor, so the element type is inferred at the
     * call site.
     */
    public static <T> PageResult<T> success(Long total, List<T> list) {
        return new PageResult<T>(total, list);
    }
}
