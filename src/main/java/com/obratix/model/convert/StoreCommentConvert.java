/*
 * Declares how store comments move from a condition or DTO to an entity, and from an entity to a
 * view.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.StoreCommentCondition;
import com.obratix.model.dto.StoreCommentDTO;
import com.obratix.model.entity.StoreComment;
import com.obratix.model.vo.StoreCommentVO;

import org.mapstruct.factory.Mappers;

public interface StoreCommentConvert {
    /**
     * Mappers.getMapper resolves this single shared instance to the Impl-suffixed class.
     */
    StoreCommentConvert INSTANCE = Mappers.getMapper(StoreCommentConvert.class);
    StoreComment conditionToEntityConvert(StoreCommentCondition storeCommentCondition);
    StoreComment dtoToEntityConvert(StoreCommentDTO storeCommentDTO);
    StoreCommentVO entityToVoConvert(StoreComment storeComment);
}
