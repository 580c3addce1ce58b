/*
 * Copies a user's like on a post between its three shapes: the entity to a view object, and a
 * transfer object or a query condition to the entity. Each method returns null for null input.
 * Otherwise it starts a new builder, copies the same eight values one by one (id, user id, post
 * id, state, the disable and delete flags, create and update times), and builds the result. The
 * class keeps no fields, so calls can come in any order.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.UserLikePostCondition;
import com.obratix.model.dto.UserLikePostDTO;
import com.obratix.model.entity.UserLikePost;
import com.obratix.model.vo.UserLikePostVO;

public class UserLikePostConvertImpl implements UserLikePostConvert {

    @Override
    public UserLikePostVO entityToVoConvert(UserLikePost userLikePost) {
        // A null entity gives a null view object, not an empty one, so callers must check the
        // result before using it.
        if (userLikePost == null) {
            return null;
        } else {
            // The builder takes values as they are, so a null getter result leaves that view field
            // null.
            UserLikePostVO.UserLikePostVOBuilder<?, ?> userLikePostVO = UserLikePostVO.builder();
            userLikePostVO.isDisable(userLikePost.getIsDisable());
            userLikePostVO.createTime(userLikePost.getCreateTime());
            userLikePostVO.isDelete(userLikePost.getIsDelete());
            userLikePostVO.updateTime(userLikePost.getUpdateTime());
            userLikePostVO.id(userLikePost.getId());
            userLikePostVO.postId(userLikePost.getPostId());
            userLikePostVO.state(userLikePost.getState());
            userLikePostVO.userId(userLikePost.getUserId());
            return userLikePostVO.build();
        }
    }

    /**
     * Every value comes from the DTO, including id and both timestamps. A DTO sent without an id
     * gives an entity with a null id, and no time is filled in here.
     */
    @Override
    public UserLikePost dtoToEntityConvert(UserLikePostDTO userLikePostDTO) {
        if (userLikePostDTO == null) {
            return null;
        } else {
            UserLikePost.UserLikePostBuilder<?, ?> userLikePost = UserLikePost.builder();
            userLikePost.isDisable(userLikePostDTO.getIsDisable());
            userLikePost.createTime(userLikePostDTO.getCreateTime());
            userLikePost.isDelete(userLikePostDTO.getIsDelete());
            userLikePost.updateTime(userLikePostDTO.getUpdateTime());
            userLikePost.id(userLikePostDTO.getId());
            userLikePost.postId(userLikePostDTO.getPostId());
            userLikePost.state(userLikePostDTO.getState());
            userLikePost.userId(userLikePostDTO.getUserId());
            return userLikePost.build();
        }
    }

    /**
     * Fields the caller left unset in the condition stay null in the entity, so the entity carries
     * only the criteria that were filled in.
     */
    @Override
    public UserLikePost conditionToEntityConvert(UserLikePostCondition userLikePostCondition) {
        if (userLikePostCondition == null) {
            return null;
        } else {
            UserLikePost.UserLikePostBuilder<?, ?> userLikePost = UserLikePost.builder();
            userLikePost.isDisable(userLikePostCondition.getIsDisable());
            userLikePost.createTime(userLikePostCondition.getCreateTime());
            userLikePost.isDelete(userLikePostCondition.getIsDelete());
            userLikePost.updateTime(userLikePostCondition.getUpdateTime());
            userLikePost.id(userLikePostCondition.getId());
            userLikePost.postId(userLikePostCondition.getPostId());
            userLikePost.state(userLikePostCondition.getState());
            userLikePost.userId(userLikePostCondition.getUserId());
            return userLikePost.build();
        }
    }
}
