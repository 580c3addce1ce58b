/*
 * Maps one row of tab_refund_order, a record of a refund that succeeded. It ties the store, user
 * and order ids to the payment identifiers and to the paid and refunded amounts.
 */
package com.obratix.model.entity;

import com.obratix.model.base.BaseEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Table;

@EqualsAndHashCode(callSuper = true)
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "订单退款成功记录表")
@Table(name = "tab_refund_order")
public class RefundOrder extends BaseEntity implements Serializable {

    @ApiModelProperty(value = "店铺id")
    private String storeId;

    @ApiModelProperty(value = "用户id")
    private String userId;

    @ApiModelProperty(value = "用户昵称")
    private String userNickName;

    @ApiModelProperty(value = "用户联系方式")
    private String userPhone;

    /**
     * transactionId, outRefundNo and refundId are three separate identifiers: the payment order
     * number, the merchant's own refund number and the payment side's refund number.
     */
    @ApiModelProperty(value = "支付订单号")
    private String transactionId;

    /**
     * All amounts are BigDecimal, so money keeps exact decimal digits. payerToTal is what the user
     * paid against total, the order amount.
     */
    @ApiModelProperty(value = "用户支付金额")
    private BigDecimal payerToTal;

    @ApiModelProperty(value = "订单金额")
    private BigDecimal total;

    /**
     * payerRefund is the part returned to the user, while refund is the refund amount as a whole.
     */
    @ApiModelProperty(value = "用户退款金额")
    private BigDecimal payerRefund;

    @ApiModelProperty(value = "退款金额")
    private BigDecimal refund;

    @ApiModelProperty(value = "订单id")
    private String orderId;

    @ApiModelProperty(value = "商户退款单号")
    private String outRefundNo;

    /**
     * Kept as a String, so the time is stored in whatever text form it arrives in, with no parsing
     * here.
     */
    @ApiModelProperty(value = "退款成功时间")
    private String successTime;

    @ApiModelProperty(value = "退款入账账户")
    private String userReceivedAccount;

    @ApiModelProperty(value = "支付退款单号")
    private String refundId;
}
