/*
 * Declares the opinion image mappings: DTO to entity, entity to view object, and query condition
 * to entity. Each method maps a single object, with no list variants.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.OpinionImgCondition;
import com.obratix.model.dto.OpinionImgDTO;
import com.obratix.model.entity.OpinionImg;
import com.obratix.model.vo.OpinionImgVO;

import org.mapstruct.factory.Mappers;

public interface OpinionImgConvert {

    /**
     * One instance shared by callers, located by Mappers.getMapper from the interface name with
     * "Impl" appended.
     */
    OpinionImgConvert INSTANCE = Mappers.getMapper(OpinionImgConvert.class);

    OpinionImg dtoToEntityConvert(OpinionImgDTO dto);

    OpinionImgVO entityToVoConvert(OpinionImg entity);

    OpinionImg conditionToEntityConvert(OpinionImgCondition condition);

}
