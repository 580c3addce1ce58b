/*
 * Copies staff score count records between a query condition, a DTO, the entity and a view object,
 * each time field for field under the same eight names. Each method returns null for a null
 * source; otherwise it fills a new builder from the source's getters and builds, holding no state
 * between calls. No value is checked or changed on the way, so a score of 12 on the DTO is 12 on
 * the entity.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.StaffScoreCountCondition;
import com.obratix.model.dto.StaffScoreCountDTO;
import com.obratix.model.entity.StaffScoreCount;
import com.obratix.model.vo.StaffScoreCountVO;

public class StaffScoreCountConvertImpl implements StaffScoreCountConvert {

    /**
     * Produces a view holding only the entity's eight values: id, name, score, invitationCode, the
     * two flags and both timestamps.
     */
    @Override
    public StaffScoreCountVO entityToVoConvert(StaffScoreCount staffScoreCount) {
        // A null input gives null, not an empty view.
        if ( staffScoreCount == null ) {
            return null;
        }

        StaffScoreCountVO.StaffScoreCountVOBuilder<?, ?> staffScoreCountVO = StaffScoreCountVO.builder();

        staffScoreCountVO.isDisable( staffScoreCount.getIsDisable() );
        staffScoreCountVO.score( staffScoreCount.getScore() );
        staffScoreCountVO.createTime( staffScoreCount.getCreateTime() );
        staffScoreCountVO.isDelete( staffScoreCount.getIsDelete() );
        staffScoreCountVO.name( staffScoreCount.getName() );
        staffScoreCountVO.updateTime( staffScoreCount.getUpdateTime() );
        staffScoreCountVO.id( staffScoreCount.getId() );
        staffScoreCountVO.invitationCode( staffScoreCount.getInvitationCode() );

        return staffScoreCountVO.build();
    }

    /**
     * Makes an entity from a DTO. id and the timestamps are taken as given, so whatever id the DTO
     * carries, null included, ends up on the entity.
     */
    @Override
    public StaffScoreCount dtoToEntityConvert(StaffScoreCountDTO staffScoreCountDTO) {
        if ( staffScoreCountDTO == null ) {
            return null;
        }

        StaffScoreCount.StaffScoreCountBuilder<?, ?> staffScoreCount = StaffScoreCount.builder();

        staffScoreCount.isDisable( staffScoreCountDTO.getIsDisable() );
        staffScoreCount.score( staffScoreCountDTO.getScore() );
        staffScoreCount.createTime( staffScoreCountDTO.getCreateTime() );
        staffScoreCount.isDelete( staffScoreCountDTO.getIsDelete() );
        staffScoreCount.name( staffScoreCountDTO.getName() );
        staffScoreCount.updateTime( staffScoreCountDTO.getUpdateTime() );
        staffScoreCount.id( staffScoreCountDTO.getId() );
        staffScoreCount.invitationCode( staffScoreCountDTO.getInvitationCode() );

        return staffScoreCount.build();
    }

    /**
     * Performs the same eight-field copy as the DTO path but reads from a query condition, so the
     * returned entity mirrors the condition's values.
     */
    @Override
    public StaffScoreCount conditionToEntityConvert(StaffScoreCountCondition staffScoreCountCondition) {
        if ( staffScoreCountCondition == null ) {
            return null;
        }

        StaffScoreCount.StaffScoreCountBuilder<?, ?> staffScoreCount = StaffScoreCount.builder();

        staffScoreCount.isDisable( staffScoreCountCondition.getIsDisable() );
        staffScoreCount.score( staffScoreCountCondition.getScore() );
        staffScoreCount.createTime( staffScoreCountCondition.getCreateTime() );
        staffScoreCount.isDelete( staffScoreCountCondition.getIsDelete() );
        staffScoreCount.name( staffScoreCountCondition.getName() );
        staffScoreCount.updateTime( staffScoreCountCondition.getUpdateTime() );
        staffScoreCount.id( staffScoreCountCondition.getId() );
        staffScoreCount.invitationCode( staffScoreCountCondition.getInvitationCode() );

        return staffScoreCount.build();
    }
}
