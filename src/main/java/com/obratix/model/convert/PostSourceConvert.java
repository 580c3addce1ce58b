/*
 * Declares the post source mappings: DTO to entity, entity to view object, and query condition to
 * entity, with no reverse mappings.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.PostSourceCondition;
import com.obratix.model.dto.PostSourceDTO;
import com.obratix.model.entity.PostSource;
import com.obratix.model.vo.PostSourceVO;

import org.mapstruct.factory.Mappers;

public interface PostSourceConvert {

    /**
     * Shared instance, resolved once by Mappers.getMapper from the interface name with "Impl"
     * added.
     */
    PostSourceConvert INSTANCE = Mappers.getMapper(PostSourceConvert.class );

    PostSource dtoToEntityConvert(PostSourceDTO dto);

    PostSourceVO entityToVoConvert(PostSource entity);

    PostSource conditionToEntityConvert(PostSourceCondition condition);

}
