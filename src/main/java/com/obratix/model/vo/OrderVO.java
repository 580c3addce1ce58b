/*
 * Sends one order to the front end with its name, type and state codes, store name, amounts and
 * check code. It also nests TeamVO, ThemeVO and DramaVO objects for whatever the order is tied to.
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
@ApiModel(value = "订单前端展示对象")
public class OrderVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "订单名称")
    private String orderName;

    @ApiModelProperty(value = "订单类型")
    private Integer orderType;

    @ApiModelProperty(value = "订单状态")
    private Integer orderState;

    @ApiModelProperty(value = "店铺名称")
    private String storeName;

    /**
     * total is a BigDecimal but payTotal is a String, so the paid amount reaches the client as
     * text and any arithmetic on it needs parsing first.
     */
    @ApiModelProperty(value = "订单金额")
    private BigDecimal total;

    @ApiModelProperty(value = "实付金额")
    private String payTotal;

    @ApiModelProperty(value = "券码")
    private String checkCode;

    /**
     * teamId and teamVO are separate fields, so the id can be sent even when the nested team is
     * null.
     */
    @ApiModelProperty(value = "车队id")
    private String teamId;

    @ApiModelProperty(value = "车队")
    private TeamVO teamVO;

    @ApiModelProperty(value = "主题")
    private ThemeVO themeVO;

    @ApiModelProperty(value = "剧本")
    private DramaVO dramaVO;
}
