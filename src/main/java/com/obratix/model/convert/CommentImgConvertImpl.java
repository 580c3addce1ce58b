/*
 * Copies comment image data between layers, one property at a time through builders. Each method
 * returns null for null input. Otherwise it reads the same seven properties from its source and
 * hands each value unchanged to the target's builder. The methods keep no state between calls.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.CommentImgCondition;
import com.obratix.model.dto.CommentImgDTO;
import com.obratix.model.entity.CommentImg;
import com.obratix.model.vo.CommentImgVO;

/**
 * CommentImgConvert.INSTANCE finds this class by its name and package, so renaming or moving it
 * breaks that lookup.
 */
public class CommentImgConvertImpl implements CommentImgConvert {

    /**
     * Example: an entity with id 7 and commentId 3 becomes a VO with id 7 and commentId 3. The
     * order of the setter calls does not matter because each one sets a different property.
     */
    @Override
    public CommentImgVO entityToVoConvert(CommentImg entity) {
        if ( entity == null ) {
            return null;
        }

        CommentImgVO.CommentImgVOBuilder<?, ?> commentImgVO = CommentImgVO.builder();

        commentImgVO.imgUrl( entity.getImgUrl() );
        commentImgVO.isDisable( entity.getIsDisable() );
        commentImgVO.createTime( entity.getCreateTime() );
        commentImgVO.isDelete( entity.getIsDelete() );
        commentImgVO.commentId( entity.getCommentId() );
        commentImgVO.updateTime( entity.getUpdateTime() );
        commentImgVO.id( entity.getId() );

        return commentImgVO.build();
    }

    /**
     * This method sets only the seven properties named here. A property added to the entity stays
     * unset until a matching line is added to all three methods.
     */
    @Override
    public CommentImg dtoToEntityConvert(CommentImgDTO dto) {
        if ( dto == null ) {
            return null;
        }

        CommentImg.CommentImgBuilder<?, ?> commentImg = CommentImg.builder();

        commentImg.imgUrl( dto.getImgUrl() );
        commentImg.isDisable( dto.getIsDisable() );
        commentImg.createTime( dto.getCreateTime() );
        commentImg.isDelete( dto.getIsDelete() );
        commentImg.commentId( dto.getCommentId() );
        commentImg.updateTime( dto.getUpdateTime() );
        commentImg.id( dto.getId() );

        return commentImg.build();
    }

    /**
     * The id, the timestamps and both flags pass through along with the rest. A condition property
     * left null reaches the entity as null.
     */
    @Override
    public CommentImg conditionToEntityConvert(CommentImgCondition condition) {
        if ( condition == null ) {
            return null;
        }

        CommentImg.CommentImgBuilder<?, ?> commentImg = CommentImg.builder();

        commentImg.imgUrl( condition.getImgUrl() );
        commentImg.isDisable( condition.getIsDisable() );
        commentImg.createTime( condition.getCreateTime() );
        commentImg.isDelete( condition.getIsDelete() );
        commentImg.commentId( condition.getCommentId() );
        commentImg.updateTime( condition.getUpdateTime() );
        commentImg.id( condition.getId() );

        return commentImg.build();
    }
}
