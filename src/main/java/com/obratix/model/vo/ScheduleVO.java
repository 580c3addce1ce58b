/*
 * Client-facing time slot of a store. startTime and endTime are plain strings, not dates, so this
 * class neither parses nor orders them. price is a BigDecimal and isLocked an Integer flag. Lombok
 * generates the accessors, the builder and equality that includes BaseVO's fields.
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
import java.math.BigDecimal;

@EqualsAndHashCode(callSuper = true)
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "排期前端展示对象")
public class ScheduleVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "店铺id")
    private String storeId;

    @ApiModelProperty(value = "开始时间")
    private String startTime;

    @ApiModelProperty(value = "结束时间")
    private String endTime;

    @ApiModelProperty(value = "价格")
    private BigDecimal price;

    @ApiModelProperty(value = "是否锁场0否1是")
    private Integer isLocked;
}
