/*
 * Carries one successful order refund for the front end: store and user identifiers, the paid and
 * refunded amounts, the payment-side and merchant-side order and refund numbers, the success time
 * and the receiving account. Lombok generates the getters, equals and hashCode, while the setters
 * and toString are written out by hand, so Lombok does not generate those. Equality includes the
 * BaseVO part through callSuper, but toString prints only the fields declared here.
 */
package com.obratix.model.vo;

import com.obratix.model.base.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Objects can be built three ways: the builder, the empty constructor plus setters, or the
 * constructor taking this class's fields, which leaves the BaseVO fields unset.
 */
@SuperBuilder
@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "订单退款成功记录前端展示对象")
public class RefundOrderVO extends BaseVO implements Serializable {

    /**
     * Each Swagger example repeats its Chinese label, so generated docs show the label itself as
     * the sample value.
     */
    @ApiModelProperty(example = "店铺id", value = "店铺id")
    private String storeId;

    @ApiModelProperty(example = "用户id", value = "用户id")
    private String userId;

    @ApiModelProperty(example = "用户昵称", value = "用户昵称")
    private String userNickName;

    @ApiModelProperty(example = "用户联系方式", value = "用户联系方式")
    private String userPhone;

    @ApiModelProperty(example = "支付订单号", value = "支付订单号")
    private String transactionId;

    /**
     * payerToTal is the user's payment and total the order amount; as BigDecimal, equals also
     * compares scale, so 10.0 and 10.00 make two otherwise identical records unequal.
     */
    @ApiModelProperty(example = "用户支付金额", value = "用户支付金额")
    private BigDecimal payerToTal;

    @ApiModelProperty(example = "订单金额", value = "订单金额")
    private BigDecimal total;

    /**
     * payerRefund and refund are set independently of each other and of the paid amounts; the
     * class keeps no relation between the four.
     */
    @ApiModelProperty(example = "用户退款金额", value = "用户退款金额")
    private BigDecimal payerRefund;

    @ApiModelProperty(example = "退款金额", value = "退款金额")
    private BigDecimal refund;

    @ApiModelProperty(example = "订单id", value = "订单id")
    private String orderId;

    @ApiModelProperty(example = "商户退款单号", value = "商户退款单号")
    private String outRefundNo;

    /**
     * Kept as text, so its format is whatever the caller supplies and it compares as a string.
     */
    @ApiModelProperty(example = "退款成功时间", value = "退款成功时间")
    private String successTime;

    @ApiModelProperty(example = "退款入账账户", value = "退款入账账户")
    private String userReceivedAccount;

    @ApiModelProperty(example = "支付退款单号", value = "支付退款单号")
    private String refundId;

    /**
     * Each setter assigns the value as given, without checks; a null clears the field and toString
     * then prints "null".
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOutRefundNo(String outRefundNo) {
        this.outRefundNo = outRefundNo;
    }

    public void setPayerRefund(BigDecimal payerRefund) {
        this.payerRefund = payerRefund;
    }

    public void setPayerToTal(BigDecimal payerToTal) {
        this.payerToTal = payerToTal;
    }

    public void setRefund(BigDecimal refund) {
        this.refund = refund;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setSuccessTime(String successTime) {
        this.successTime = successTime;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserReceivedAccount(String userReceivedAccount) {
        this.userReceivedAccount = userReceivedAccount;
    }

    /**
     * Reads the fields through the getters in declaration order and leaves out BaseVO, so two
     * objects differing only in BaseVO fields print alike yet are not equal.
     */
    @Override
    public String toString() {
        return "RefundOrderVO(storeId=" + this.getStoreId() + ", userId=" + this.getUserId() + ", userNickName=" + this.getUserNickName() + ", userPhone=" + this.getUserPhone() + ", transactionId=" + this.getTransactionId() + ", payerToTal=" + this.getPayerToTal() + ", total=" + this.getTotal() + ", payerRefund=" + this.getPayerRefund() + ", refund=" + this.getRefund() + ", orderId=" + this.getOrderId() + ", outRefundNo=" + this.getOutRefundNo() + ", successTime=" + this.getSuccessTime() + ", userReceivedAccount=" + this.getUserReceivedAccount() + ", refundId=" + this.getRefundId() + ")";
    }

    /**
     * Parameters follow field declaration order, and many neighbours share a type, so swapping
     * storeId and userId, or total and refund, still compiles but stores values in the wrong
     * fields.
     */
    public RefundOrderVO(String storeId, String userId, String userNickName, String userPhone, String transactionId, BigDecimal payerToTal, BigDecimal total, BigDecimal payerRefund, BigDecimal refund, String orderId, String outRefundNo, String successTime, String userReceivedAccount, String refundId) {
        this.storeId = storeId;
        this.userId = userId;
        this.userNickName = userNickName;
        this.userPhone = userPhone;
        this.transactionId = transactionId;
        this.payerToTal = payerToTal;
        this.total = total;
        this.payerRefund = payerRefund;
        this.refund = refund;
        this.orderId = orderId;
        this.outRefundNo = outRefundNo;
        this.successTime = successTime;
        this.userReceivedAccount = userReceivedAccount;
        this.refundId = refundId;
    }
}
