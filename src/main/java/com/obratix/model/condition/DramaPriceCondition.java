/*
 * Query criteria for a store's drama prices. For each of three editions (city-limited, exclusive
 * and boxed) there is one workday price and one weekend price.
 */
package com.obratix.model.condition;

import com.obratix.model.base.BaseDTO;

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
@ApiModel(value = "剧本店价格查询条件")
public class DramaPriceCondition extends BaseDTO implements Serializable {

    /**
     * Each price is a BigDecimal, so amounts keep exact decimal digits; a price left unset is
     * null.
     */
    @ApiModelProperty(value = "城市限定--工作日价格")
    private BigDecimal cityLimitWorkDayPrice;

    @ApiModelProperty(value = "城市限定--周末价格")
    private BigDecimal cityLimitWeekendPrice;

    @ApiModelProperty(value = "独家--工作日价格")
    private BigDecimal soleWorkPrice;

    @ApiModelProperty(value = "独家--周末价格")
    private BigDecimal soleWeekendPrice;

    @ApiModelProperty(value = "盒装--工作日价格")
    private BigDecimal boxedWorkPrice;

    @ApiModelProperty(value = "盒装--周末价格")
    private BigDecimal boxedWeekendPrice;

    /**
     * Ties the six prices to one store by its id.
     */
    @ApiModelProperty(value = "店铺id")
    private String storeId;
}
