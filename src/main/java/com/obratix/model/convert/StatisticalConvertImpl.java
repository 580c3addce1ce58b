/*
 * Moves per-store counts of reads, clicks, comments, comment replies, bad comments, created orders
 * and consumption between condition, DTO, entity and view forms. Each method null-checks its
 * source, copies all thirteen values through a fresh builder under unchanged names, and returns
 * the built object. No count is summed, derived or range-checked here, so a negative or null
 * readNum passes through as it came. Calls can run in any order since nothing is shared.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.StatisticalCondition;
import com.obratix.model.dto.StatisticalDTO;
import com.obratix.model.entity.Statistical;
import com.obratix.model.vo.StatisticalVO;

public class StatisticalConvertImpl implements StatisticalConvert {

    /**
     * Builds the view from the entity's thirteen values; for example, an entity with clickNum 40
     * and createOrderNum 3 yields a view with clickNum 40 and createOrderNum 3.
     */
    @Override
    public StatisticalVO entityToVoConvert(Statistical statistical) {
        // A null entity returns null rather than a view with empty counts.
        if ( statistical == null ) {
            return null;
        }

        StatisticalVO.StatisticalVOBuilder<?, ?> statisticalVO = StatisticalVO.builder();

        // Every line pairs one getter with the builder setter of the same name. A count the source
        // leaves null stays null rather than becoming zero.
        statisticalVO.commentReplyNum( statistical.getCommentReplyNum() );
        statisticalVO.isDelete( statistical.getIsDelete() );
        statisticalVO.updateTime( statistical.getUpdateTime() );
        statisticalVO.storeId( statistical.getStoreId() );
        statisticalVO.commentNum( statistical.getCommentNum() );
        statisticalVO.isDisable( statistical.getIsDisable() );
        statisticalVO.createTime( statistical.getCreateTime() );
        statisticalVO.readNum( statistical.getReadNum() );
        statisticalVO.clickNum( statistical.getClickNum() );
        statisticalVO.id( statistical.getId() );
        statisticalVO.createOrderNum( statistical.getCreateOrderNum() );
        statisticalVO.badCommentNum( statistical.getBadCommentNum() );
        statisticalVO.consumeNum( statistical.getConsumeNum() );

        return statisticalVO.build();
    }

    /**
     * Converts a DTO into an entity with the same thirteen values, storeId and id included.
     */
    @Override
    public Statistical dtoToEntityConvert(StatisticalDTO statisticalDTO) {
        if ( statisticalDTO == null ) {
            return null;
        }

        Statistical.StatisticalBuilder<?, ?> statistical = Statistical.builder();

        statistical.commentReplyNum( statisticalDTO.getCommentReplyNum() );
        statistical.isDelete( statisticalDTO.getIsDelete() );
        statistical.updateTime( statisticalDTO.getUpdateTime() );
        statistical.storeId( statisticalDTO.getStoreId() );
        statistical.commentNum( statisticalDTO.getCommentNum() );
        statistical.isDisable( statisticalDTO.getIsDisable() );
        statistical.createTime( statisticalDTO.getCreateTime() );
        statistical.readNum( statisticalDTO.getReadNum() );
        statistical.clickNum( statisticalDTO.getClickNum() );
        statistical.id( statisticalDTO.getId() );
        statistical.createOrderNum( statisticalDTO.getCreateOrderNum() );
        statistical.badCommentNum( statisticalDTO.getBadCommentNum() );
        statistical.consumeNum( statisticalDTO.getConsumeNum() );

        return statistical.build();
    }

    /**
     * Converts a query condition into an entity through the same thirteen copies, so the entity
     * carries exactly the condition's values.
     */
    @Override
    public Statistical conditionToEntityConvert(StatisticalCondition statisticalCondition) {
        if ( statisticalCondition == null ) {
            return null;
        }

        Statistical.StatisticalBuilder<?, ?> statistical = Statistical.builder();

        statistical.commentReplyNum( statisticalCondition.getCommentReplyNum() );
        statistical.isDelete( statisticalCondition.getIsDelete() );
        statistical.updateTime( statisticalCondition.getUpdateTime() );
        statistical.storeId( statisticalCondition.getStoreId() );
        statistical.commentNum( statisticalCondition.getCommentNum() );
        statistical.isDisable( statisticalCondition.getIsDisable() );
        statistical.createTime( statisticalCondition.getCreateTime() );
        statistical.readNum( statisticalCondition.getReadNum() );
        statistical.clickNum( statisticalCondition.getClickNum() );
        statistical.id( statisticalCondition.getId() );
        statistical.createOrderNum( statisticalCondition.getCreateOrderNum() );
        statistical.badCommentNum( statisticalCondition.getBadCommentNum() );
        statistical.consumeNum( statisticalCondition.getConsumeNum() );

        return statistical.build();
    }
}
