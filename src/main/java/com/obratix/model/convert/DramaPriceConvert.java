/*
 * Declares the drama price mappings: DTO to entity, entity to view object, and query condition to
 * entity. Each method targets a single object, with no list variants.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.DramaPriceCondition;
import com.obratix.model.dto.DramaPriceDTO;
import com.obratix.model.entity.DramaPrice;
import com.obratix.model.vo.DramaPriceVO;

import org.mapstruct.factory.Mappers;

public interface DramaPriceConvert {

    /**
     * One instance shared by all callers, resolved once by Mappers.getMapper from the interface
     * name with "Impl" appended.
     */
    DramaPriceConvert INSTANCE = Mappers.getMapper(DramaPriceConvert.class );

    DramaPrice dtoToEntityConvert(DramaPriceDTO dto);

    DramaPriceVO entityToVoConvert(DramaPrice entity);

    DramaPrice conditionToEntityConvert(DramaPriceCondition condition);

}
