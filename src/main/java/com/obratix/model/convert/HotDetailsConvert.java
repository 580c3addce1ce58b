/*
 * Declares the hot detail mappings: DTO to entity, entity to view object, and query condition to
 * entity, with no reverse mappings.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.HotDetailsCondition;
import com.obratix.model.dto.HotDetailsDTO;
import com.obratix.model.entity.HotDetails;
import com.obratix.model.vo.HotDetailsVO;

import org.mapstruct.factory.Mappers;

public interface HotDetailsConvert {

    /**
     * One instance shared by every caller, located by Mappers.getMapper from the interface name
     * with "Impl" added.
     */
    HotDetailsConvert INSTANCE = Mappers.getMapper(HotDetailsConvert.class );

    HotDetails dtoToEntityConvert(HotDetailsDTO dto);

    HotDetailsVO entityToVoConvert(HotDetails entity);

    HotDetails conditionToEntityConvert(HotDetailsCondition condition);

}
