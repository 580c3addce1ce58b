/*
 * Carries store comments between condition, DTO, entity and view forms, along with their author
 * details, score, tags, parent link, and reply and selection flags. All three methods null-check
 * the source, pass each of the fifteen values to a new builder under the same name, and build.
 * Nothing is trimmed, filtered or looked up on the way. The user's nickname and head image travel
 * as the source holds them, and parentId is copied without checking what it refers to.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.StoreCommentCondition;
import com.obratix.model.dto.StoreCommentDTO;
import com.obratix.model.entity.StoreComment;
import com.obratix.model.vo.StoreCommentVO;

public class StoreCommentConvertImpl implements StoreCommentConvert {

    /**
     * Returns a view holding the entity's fifteen values, so a comment with score 4 and isReplied
     * set gives a view with score 4 and isReplied set.
     */
    @Override
    public StoreCommentVO entityToVoConvert(StoreComment storeComment) {
        // A null entity gives null, not an empty view.
        if ( storeComment == null ) {
            return null;
        }

        StoreCommentVO.StoreCommentVOBuilder<?, ?> storeCommentVO = StoreCommentVO.builder();

        storeCommentVO.isReplied( storeComment.getIsReplied() );
        storeCommentVO.isDelete( storeComment.getIsDelete() );
        storeCommentVO.updateTime( storeComment.getUpdateTime() );
        storeCommentVO.storeId( storeComment.getStoreId() );
        storeCommentVO.userId( storeComment.getUserId() );
        storeCommentVO.content( storeComment.getContent() );
        // parentId goes across as is; nothing here examines whether it links to another comment.
        storeCommentVO.parentId( storeComment.getParentId() );
        // tags is passed to the builder as the getter returned it, with no splitting or joining
        // here.
        storeCommentVO.tags( storeComment.getTags() );
        storeCommentVO.userHeadImg( storeComment.getUserHeadImg() );
        storeCommentVO.isDisable( storeComment.getIsDisable() );
        storeCommentVO.score( storeComment.getScore() );
        storeCommentVO.createTime( storeComment.getCreateTime() );
        storeCommentVO.isSelected( storeComment.getIsSelected() );
        storeCommentVO.id( storeComment.getId() );
        storeCommentVO.userNickName( storeComment.getUserNickName() );

        return storeCommentVO.build();
    }

    /**
     * Turns a DTO into an entity by the same fifteen copies; id and the timestamps are not filled
     * in when the DTO lacks them.
     */
    @Override
    public StoreComment dtoToEntityConvert(StoreCommentDTO storeCommentDTO) {
        if ( storeCommentDTO == null ) {
            return null;
        }

        StoreComment.StoreCommentBuilder<?, ?> storeComment = StoreComment.builder();

        storeComment.isReplied( storeCommentDTO.getIsReplied() );
        storeComment.isDelete( storeCommentDTO.getIsDelete() );
        storeComment.updateTime( storeCommentDTO.getUpdateTime() );
        storeComment.storeId( storeCommentDTO.getStoreId() );
        storeComment.userId( storeCommentDTO.getUserId() );
        storeComment.content( storeCommentDTO.getContent() );
        storeComment.parentId( storeCommentDTO.getParentId() );
        storeComment.tags( storeCommentDTO.getTags() );
        storeComment.userHeadImg( storeCommentDTO.getUserHeadImg() );
        storeComment.isDisable( storeCommentDTO.getIsDisable() );
        storeComment.score( storeCommentDTO.getScore() );
        storeComment.createTime( storeCommentDTO.getCreateTime() );
        storeComment.isSelected( storeCommentDTO.getIsSelected() );
        storeComment.id( storeCommentDTO.getId() );
        storeComment.userNickName( storeCommentDTO.getUserNickName() );

        return storeComment.build();
    }

    /**
     * Turns a query condition into an entity the same way. For example, a condition with storeId 9
     * and isSelected set gives an entity with storeId 9 and isSelected set.
     */
    @Override
    public StoreComment conditionToEntityConvert(StoreCommentCondition storeCommentCondition) {
        if ( storeCommentCondition == null ) {
            return null;
        }

        StoreComment.StoreCommentBuilder<?, ?> storeComment = StoreComment.builder();

        storeComment.isReplied( storeCommentCondition.getIsReplied() );
        storeComment.isDelete( storeCommentCondition.getIsDelete() );
        storeComment.updateTime( storeCommentCondition.getUpdateTime() );
        storeComment.storeId( storeCommentCondition.getStoreId() );
        storeComment.userId( storeCommentCondition.getUserId() );
        storeComment.content( storeCommentCondition.getContent() );
        storeComment.parentId( storeCommentCondition.getParentId() );
        storeComment.tags( storeCommentCondition.getTags() );
        storeComment.userHeadImg( storeCommentCondition.getUserHeadImg() );
        storeComment.isDisable( storeCommentCondition.getIsDisable() );
        storeComment.score( storeCommentCondition.getScore() );
        storeComment.createTime( storeCommentCondition.getCreateTime() );
        storeComment.isSelected( storeCommentCondition.getIsSelected() );
        storeComment.id( storeCommentCondition.getId() );
        storeComment.userNickName( storeCommentCondition.getUserNickName() );

        return storeComment.build();
    }
}
