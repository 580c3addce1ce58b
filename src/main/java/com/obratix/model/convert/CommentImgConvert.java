/*
 * Declares the comment image mappings: DTO to entity, entity to view object, and query condition
 * to entity. No mapping goes back from an entity to a DTO.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.CommentImgCondition;
import com.obratix.model.dto.CommentImgDTO;
import com.obratix.model.entity.CommentImg;
import com.obratix.model.vo.CommentImgVO;

import org.mapstruct.factory.Mappers;

public interface CommentImgConvert {

    /**
     * One shared instance for all callers; Mappers.getMapper finds the implementation by adding
     * "Impl" to this interface's name.
     */
    CommentImgConvert INSTANCE = Mappers.getMapper(CommentImgConvert.class );

    CommentImg dtoToEntityConvert(CommentImgDTO dto);

    CommentImgVO entityToVoConvert(CommentImg entity);

    CommentImg conditionToEntityConvert(CommentImgCondition condition);

}
