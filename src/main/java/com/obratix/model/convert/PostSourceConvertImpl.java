/*
 * Converts post source records, where each record holds a URL, a source type, a sort position and
 * the id of its post. Each method returns null for null input. Otherwise it copies nine properties
 * unchanged through the target's builder. The methods keep no state between calls and do not look
 * at sourceType to decide anything.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.PostSourceCondition;
import com.obratix.model.dto.PostSourceDTO;
import com.obratix.model.entity.PostSource;
import com.obratix.model.vo.PostSourceVO;

/**
 * PostSourceConvert.INSTANCE finds this class through its name and package.
 */
public class PostSourceConvertImpl implements PostSourceConvert {

    /**
     * sort and postId are copied as read. Example: postId 21 with sort 2 gives a VO with postId 21
     * and sort 2, and no reordering happens here.
     */
    @Override
    public PostSourceVO entityToVoConvert(PostSource entity) {
        if ( entity == null ) {
            return null;
        }

        PostSourceVO.PostSourceVOBuilder<?, ?> postSourceVO = PostSourceVO.builder();

        postSourceVO.sourceUrl( entity.getSourceUrl() );
        postSourceVO.isDisable( entity.getIsDisable() );
        postSourceVO.createTime( entity.getCreateTime() );
        postSourceVO.sourceType( entity.getSourceType() );
        postSourceVO.isDelete( entity.getIsDelete() );
        postSourceVO.updateTime( entity.getUpdateTime() );
        postSourceVO.id( entity.getId() );
        postSourceVO.postId( entity.getPostId() );
        postSourceVO.sort( entity.getSort() );

        return postSourceVO.build();
    }

    /**
     * sourceUrl and sourceType are copied as they are, and this method does not check them against
     * each other.
     */
    @Override
    public PostSource dtoToEntityConvert(PostSourceDTO dto) {
        if ( dto == null ) {
            return null;
        }

        PostSource.PostSourceBuilder<?, ?> postSource = PostSource.builder();

        postSource.sourceUrl( dto.getSourceUrl() );
        postSource.isDisable( dto.getIsDisable() );
        postSource.createTime( dto.getCreateTime() );
        postSource.sourceType( dto.getSourceType() );
        postSource.isDelete( dto.getIsDelete() );
        postSource.updateTime( dto.getUpdateTime() );
        postSource.id( dto.getId() );
        postSource.postId( dto.getPostId() );
        postSource.sort( dto.getSort() );

        return postSource.build();
    }

    /**
     * All nine properties pass through, including the id and timestamps. A condition property left
     * null reaches the entity as null.
     */
    @Override
    public PostSource conditionToEntityConvert(PostSourceCondition condition) {
        if ( condition == null ) {
            return null;
        }

        PostSource.PostSourceBuilder<?, ?> postSource = PostSource.builder();

        postSource.sourceUrl( condition.getSourceUrl() );
        postSource.isDisable( condition.getIsDisable() );
        postSource.createTime( condition.getCreateTime() );
        postSource.sourceType( condition.getSourceType() );
        postSource.isDelete( condition.getIsDelete() );
        postSource.updateTime( condition.getUpdateTime() );
        postSource.id( condition.getId() );
        postSource.postId( condition.getPostId() );
        postSource.sort( condition.getSort() );

        return postSource.build();
    }
}
