/*
 * Declares conversions for user-like-post records between condition, DTO, entity and view forms.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.UserLikePostCondition;
import com.obratix.model.dto.UserLikePostDTO;
import com.obratix.model.entity.UserLikePost;
import com.obratix.model.vo.UserLikePostVO;

import org.mapstruct.factory.Mappers;

public interface UserLikePostConvert {
    /**
     * Mappers.getMapper loads this shared instance from the class named after this interface with
     * an Impl suffix.
     */
    UserLikePostConvert INSTANCE = Mappers.getMapper(UserLikePostConvert.class);
    UserLikePost conditionToEntityConvert(UserLikePostCondition userLikePostCondition);
    UserLikePost dtoToEntityConvert(UserLikePostDTO userLikePostDTO);
    UserLikePostVO entityToVoConvert(UserLikePost userLikePost);
}
