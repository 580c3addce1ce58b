/*
 * Declares three staff-score-count conversions: condition to entity, DTO to entity, and entity to
 * view.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.StaffScoreCountCondition;
import com.obratix.model.dto.StaffScoreCountDTO;
import com.obratix.model.entity.StaffScoreCount;
import com.obratix.model.vo.StaffScoreCountVO;

import org.mapstruct.factory.Mappers;

public interface StaffScoreCountConvert {
    /**
     * Mappers.getMapper loads this shared instance once from the class named after this interface
     * with an Impl suffix.
     */
    StaffScoreCountConvert INSTANCE=Mappers.getMapper(StaffScoreCountConvert.class);
    StaffScoreCount conditionToEntityConvert(StaffScoreCountCondition staffScoreCountCondition);
    StaffScoreCount dtoToEntityConvert(StaffScoreCountDTO staffScoreCountDTO);
    StaffScoreCountVO entityToVoConvert(StaffScoreCount staffScoreCount);
}
