/*
 * Converts refund-order records between shapes: an entity into a view object, and a DTO or a query
 * condition into an entity. Each method returns null for a null source; otherwise it opens a fresh
 * builder, passes it every value read from the source under the same name, and builds. The methods
 * share no state, so they can be called in any order. No value is checked, converted or renamed,
 * and any field not listed here is left at the builder's default.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.RefundOrderCondition;
import com.obratix.model.dto.RefundOrderDTO;
import com.obratix.model.entity.RefundOrder;
import com.obratix.model.vo.RefundOrderVO;

public class RefundOrderConvertImpl implements RefundOrderConvert {

    /**
     * Returns a view carrying the entity's 19 values as read, odd names such as payerToTal
     * included; for example, an entity with total 100 and refund 40 gives a view with total 100
     * and refund 40.
     */
    @Override
    public RefundOrderVO entityToVoConvert(RefundOrder refundOrder) {
        // A null entity gives back null rather than an empty view, so callers must check the
        // result before using it.
        if ( refundOrder == null ) {
            return null;
        }

        // The wildcard type arguments let the local hold the builder without naming its concrete
        // self types, since only its setters and build() are used.
        RefundOrderVO.RefundOrderVOBuilder<?, ?> refundOrderVO = RefundOrderVO.builder();

        // Each line feeds one getter into the builder setter of the same name. Order carries no
        // meaning because every call sets a different field, and a null value passes through as
        // null.
        refundOrderVO.payerToTal( refundOrder.getPayerToTal() );
        refundOrderVO.outRefundNo( refundOrder.getOutRefundNo() );
        refundOrderVO.orderId( refundOrder.getOrderId() );
        refundOrderVO.isDelete( refundOrder.getIsDelete() );
        refundOrderVO.userPhone( refundOrder.getUserPhone() );
        refundOrderVO.payerRefund( refundOrder.getPayerRefund() );
        refundOrderVO.updateTime( refundOrder.getUpdateTime() );
        refundOrderVO.storeId( refundOrder.getStoreId() );
        refundOrderVO.userId( refundOrder.getUserId() );
        refundOrderVO.transactionId( refundOrder.getTransactionId() );
        refundOrderVO.isDisable( refundOrder.getIsDisable() );
        refundOrderVO.total( refundOrder.getTotal() );
        refundOrderVO.userReceivedAccount( refundOrder.getUserReceivedAccount() );
        refundOrderVO.createTime( refundOrder.getCreateTime() );
        refundOrderVO.successTime( refundOrder.getSuccessTime() );
        refundOrderVO.id( refundOrder.getId() );
        refundOrderVO.userNickName( refundOrder.getUserNickName() );
        refundOrderVO.refundId( refundOrder.getRefundId() );
        refundOrderVO.refund( refundOrder.getRefund() );

        return refundOrderVO.build();
    }

    /**
     * Copies all 19 DTO values into a new entity; id, createTime and updateTime are taken as the
     * DTO holds them, not generated here.
     */
    @Override
    public RefundOrder dtoToEntityConvert(RefundOrderDTO dto) {
        if ( dto == null ) {
            return null;
        }

        RefundOrder.RefundOrderBuilder<?, ?> refundOrder = RefundOrder.builder();

        refundOrder.payerToTal( dto.getPayerToTal() );
        refundOrder.outRefundNo( dto.getOutRefundNo() );
        refundOrder.orderId( dto.getOrderId() );
        refundOrder.isDelete( dto.getIsDelete() );
        refundOrder.userPhone( dto.getUserPhone() );
        refundOrder.payerRefund( dto.getPayerRefund() );
        refundOrder.updateTime( dto.getUpdateTime() );
        refundOrder.storeId( dto.getStoreId() );
        refundOrder.userId( dto.getUserId() );
        refundOrder.transactionId( dto.getTransactionId() );
        refundOrder.isDisable( dto.getIsDisable() );
        refundOrder.total( dto.getTotal() );
        refundOrder.userReceivedAccount( dto.getUserReceivedAccount() );
        refundOrder.createTime( dto.getCreateTime() );
        refundOrder.successTime( dto.getSuccessTime() );
        refundOrder.id( dto.getId() );
        refundOrder.userNickName( dto.getUserNickName() );
        refundOrder.refundId( dto.getRefundId() );
        refundOrder.refund( dto.getRefund() );

        return refundOrder.build();
    }

    /**
     * Builds an entity from a query condition through the same 19 copies, so a condition with
     * storeId 3 and userId 7 yields an entity with storeId 3 and userId 7.
     */
    @Override
    public RefundOrder conditionToEntityConvert(RefundOrderCondition condition) {
        if ( condition == null ) {
            return null;
        }

        RefundOrder.RefundOrderBuilder<?, ?> refundOrder = RefundOrder.builder();

        refundOrder.payerToTal( condition.getPayerToTal() );
        refundOrder.outRefundNo( condition.getOutRefundNo() );
        refundOrder.orderId( condition.getOrderId() );
        refundOrder.isDelete( condition.getIsDelete() );
        refundOrder.userPhone( condition.getUserPhone() );
        refundOrder.payerRefund( condition.getPayerRefund() );
        refundOrder.updateTime( condition.getUpdateTime() );
        refundOrder.storeId( condition.getStoreId() );
        refundOrder.userId( condition.getUserId() );
        refundOrder.transactionId( condition.getTransactionId() );
        refundOrder.isDisable( condition.getIsDisable() );
        refundOrder.total( condition.getTotal() );
        refundOrder.userReceivedAccount( condition.getUserReceivedAccount() );
        refundOrder.createTime( condition.getCreateTime() );
        refundOrder.successTime( condition.getSuccessTime() );
        refundOrder.id( condition.getId() );
        refundOrder.userNickName( condition.getUserNickName() );
        refundOrder.refundId( condition.getRefundId() );
        refundOrder.refund( condition.getRefund() );

        return refundOrder.build();
    }
}
