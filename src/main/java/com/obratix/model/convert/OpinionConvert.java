/*
 * Declares the opinion mappings: DTO to entity, entity to view object, and query condition to
 * entity.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.OpinionCondition;
import com.obratix.model.dto.OpinionDTO;
import com.obratix.model.entity.Opinion;
import com.obratix.model.vo.OpinionVO;

import org.mapstruct.factory.Mappers;

public interface OpinionConvert {

    /**
     * Shared instance, found by Mappers.getMapper from the interface name with "Impl" appended.
     */
    OpinionConvert INSTANCE = Mappers.getMapper(OpinionConvert.class);

    Opinion dtoToEntityConvert(OpinionDTO dto);

    OpinionVO entityToVoConvert(Opinion entity);

    Opinion conditionToEntityConvert(OpinionCondition condition);

}
