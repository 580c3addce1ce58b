/*
 * Wraps each API response in a status code, a message and an Object payload. Callers must cast
 * data to the type they expect.
 */
package com.obratix.model.common;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 接口统一返回结果，code为200表示成功
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "统一返回结果")
public class CommonResult implements Serializable {

    @ApiModelProperty(value = "状态码")
    private Integer code;

    @ApiModelProperty(value = "提示信息")
    private String message;

    @ApiModelProperty(value = "返回数据")
    private Object data;
}
