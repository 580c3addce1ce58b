/*
 * Copies tip-off records between condition, DTO, entity and view forms; each record names a
 * reporting user, a target by type, id and name, a reason and a result. Every method returns null
 * for a null source; otherwise it feeds thirteen getters into a new builder under the same names
 * and builds. No value is checked: targetType and result go across as the source holds them, and
 * nothing ties targetId to targetName.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.TipOffCondition;
import com.obratix.model.dto.TipOffDTO;
import com.obratix.model.entity.TipOff;
import com.obratix.model.vo.TipOffVO;

public class TipOffConvertImpl implements TipOffConvert {

    /**
     * Builds the view from the entity's thirteen values, so a record with targetId 12 gives a view
     * with targetId 12 and the same reason text.
     */
    @Override
    public TipOffVO entityToVoConvert(TipOff tipOff) {
        // A null input gives null.
        if ( tipOff == null ) {
            return null;
        }

        TipOffVO.TipOffVOBuilder<?, ?> tipOffVO = TipOffVO.builder();

        tipOffVO.reason( tipOff.getReason() );
        tipOffVO.targetName( tipOff.getTargetName() );
        tipOffVO.targetId( tipOff.getTargetId() );
        tipOffVO.isDelete( tipOff.getIsDelete() );
        tipOffVO.userPhone( tipOff.getUserPhone() );
        tipOffVO.updateTime( tipOff.getUpdateTime() );
        tipOffVO.targetType( tipOff.getTargetType() );
        tipOffVO.userId( tipOff.getUserId() );
        tipOffVO.result( tipOff.getResult() );
        tipOffVO.isDisable( tipOff.getIsDisable() );
        tipOffVO.createTime( tipOff.getCreateTime() );
        tipOffVO.id( tipOff.getId() );
        tipOffVO.userNickName( tipOff.getUserNickName() );

        return tipOffVO.build();
    }

    /**
     * Builds an entity from a DTO; id and the timestamps are copied, not generated.
     */
    @Override
    public TipOff dtoToEntityConvert(TipOffDTO tipOffDTO) {
        if ( tipOffDTO == null ) {
            return null;
        }

        TipOff.TipOffBuilder<?, ?> tipOff = TipOff.builder();

        tipOff.reason( tipOffDTO.getReason() );
        tipOff.targetName( tipOffDTO.getTargetName() );
        tipOff.targetId( tipOffDTO.getTargetId() );
        tipOff.isDelete( tipOffDTO.getIsDelete() );
        tipOff.userPhone( tipOffDTO.getUserPhone() );
        tipOff.updateTime( tipOffDTO.getUpdateTime() );
        tipOff.targetType( tipOffDTO.getTargetType() );
        tipOff.userId( tipOffDTO.getUserId() );
        tipOff.result( tipOffDTO.getResult() );
        tipOff.isDisable( tipOffDTO.getIsDisable() );
        tipOff.createTime( tipOffDTO.getCreateTime() );
        tipOff.id( tipOffDTO.getId() );
        tipOff.userNickName( tipOffDTO.getUserNickName() );

        return tipOff.build();
    }

    /**
     * Builds an entity from a query condition with the same thirteen copies, so each value the
     * condition holds reaches the entity under the same name.
     */
    @Override
    public TipOff conditionToEntityConvert(TipOffCondition tipOffCondition) {
        if ( tipOffCondition == null ) {
            return null;
        }

        TipOff.TipOffBuilder<?, ?> tipOff = TipOff.builder();

        tipOff.reason( tipOffCondition.getReason() );
        tipOff.targetName( tipOffCondition.getTargetName() );
        tipOff.targetId( tipOffCondition.getTargetId() );
        tipOff.isDelete( tipOffCondition.getIsDelete() );
        tipOff.userPhone( tipOffCondition.getUserPhone() );
        tipOff.updateTime( tipOffCondition.getUpdateTime() );
        tipOff.targetType( tipOffCondition.getTargetType() );
        tipOff.userId( tipOffCondition.getUserId() );
        tipOff.result( tipOffCondition.getResult() );
        tipOff.isDisable( tipOffCondition.getIsDisable() );
        tipOff.createTime( tipOffCondition.getCreateTime() );
        tipOff.id( tipOffCondition.getId() );
        tipOff.userNickName( tipOffCondition.getUserNickName() );

        return tipOff.build();
    }
}
