/*
 * Converts opinion records between layers by copying nine properties one by one through the
 * target's builder. Each method returns null for null input. The user id, nickname and phone, and
 * the content, are carried as given, with no trimming or masking. The methods keep no state
 * between calls.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.OpinionCondition;
import com.obratix.model.dto.OpinionDTO;
import com.obratix.model.entity.Opinion;
import com.obratix.model.vo.OpinionVO;

/**
 * OpinionConvert.INSTANCE resolves to this class by name, so its name and package must stay as
 * they are.
 */
public class OpinionConvertImpl implements OpinionConvert {

    /**
     * userPhone reaches the view object exactly as stored on the entity. Any masking has to happen
     * outside this method.
     */
    @Override
    public OpinionVO entityToVoConvert(Opinion entity) {
        if ( entity == null ) {
            return null;
        }

        OpinionVO.OpinionVOBuilder<?, ?> opinionVO = OpinionVO.builder();

        opinionVO.isDisable( entity.getIsDisable() );
        opinionVO.createTime( entity.getCreateTime() );
        opinionVO.isDelete( entity.getIsDelete() );
        opinionVO.userPhone( entity.getUserPhone() );
        opinionVO.updateTime( entity.getUpdateTime() );
        opinionVO.id( entity.getId() );
        opinionVO.userNickName( entity.getUserNickName() );
        opinionVO.userId( entity.getUserId() );
        opinionVO.content( entity.getContent() );

        return opinionVO.build();
    }

    /**
     * The user details are copied from the DTO as they are and are not checked against userId.
     */
    @Override
    public Opinion dtoToEntityConvert(OpinionDTO dto) {
        if ( dto == null ) {
            return null;
        }

        Opinion.OpinionBuilder<?, ?> opinion = Opinion.builder();

        opinion.isDisable( dto.getIsDisable() );
        opinion.createTime( dto.getCreateTime() );
        opinion.isDelete( dto.getIsDelete() );
        opinion.userPhone( dto.getUserPhone() );
        opinion.updateTime( dto.getUpdateTime() );
        opinion.id( dto.getId() );
        opinion.userNickName( dto.getUserNickName() );
        opinion.userId( dto.getUserId() );
        opinion.content( dto.getContent() );

        return opinion.build();
    }

    /**
     * Every one of the nine properties is copied, and a condition property left null stays null on
     * the entity.
     */
    @Override
    public Opinion conditionToEntityConvert(OpinionCondition condition) {
        if ( condition == null ) {
            return null;
        }

        Opinion.OpinionBuilder<?, ?> opinion = Opinion.builder();

        opinion.isDisable( condition.getIsDisable() );
        opinion.createTime( condition.getCreateTime() );
        opinion.isDelete( condition.getIsDelete() );
        opinion.userPhone( condition.getUserPhone() );
        opinion.updateTime( condition.getUpdateTime() );
        opinion.id( condition.getId() );
        opinion.userNickName( condition.getUserNickName() );
        opinion.userId( condition.getUserId() );
        opinion.content( condition.getContent() );

        return opinion.build();
    }
}
