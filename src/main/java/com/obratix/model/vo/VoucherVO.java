/*
 * Client-facing voucher: a type code, a spend threshold in premiseToTal and a reduction in
 * reductionToTal. Both amounts are Integers, unlike the BigDecimal prices in the other VOs.
 * Nothing here checks that the reduction stays below the threshold.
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
@ApiModel(value = "优惠券前端展示对象")
public class VoucherVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "优惠券类型")
    private Integer voucherType;

    @ApiModelProperty(value = "满减门槛")
    private Integer premiseToTal;

    @ApiModelProperty(value = "减免金额")
    private Integer reductionToTal;
}
