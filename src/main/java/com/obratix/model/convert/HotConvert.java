/*
 * Declares the hot item mappings: DTO to entity, entity to view object, and query condition to
 * entity.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.HotCondition;
import com.obratix.model.dto.HotDTO;
import com.obratix.model.entity.Hot;
import com.obratix.model.vo.HotVO;

import org.mapstruct.factory.Mappers;

public interface HotConvert {

    /**
     * Shared instance, resolved by Mappers.getMapper from this interface's name plus "Impl".
     */
    HotConvert INSTANCE = Mappers.getMapper(HotConvert.class );

    Hot dtoToEntityConvert(HotDTO dto);

    HotVO entityToVoConvert(Hot entity);

    Hot conditionToEntityConvert(HotCondition condition);

}
