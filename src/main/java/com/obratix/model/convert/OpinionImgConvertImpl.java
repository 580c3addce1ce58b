/*
 * Converts opinion image records, which link an image URL to an opinion through opinionId. Each
 * method returns null for null input. Otherwise it copies seven properties unchanged into a new
 * object built by the target's builder. The methods keep no state between calls.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.OpinionImgCondition;
import com.obratix.model.dto.OpinionImgDTO;
import com.obratix.model.entity.OpinionImg;
import com.obratix.model.vo.OpinionImgVO;

/**
 * OpinionImgConvert.INSTANCE looks this class up by its name.
 */
public class OpinionImgConvertImpl implements OpinionImgConvert {

    /**
     * Example: an entity with id 9 and opinionId 4 yields a VO with id 9 and opinionId 4. imgUrl
     * is passed through without being changed or checked.
     */
    @Override
    public OpinionImgVO entityToVoConvert(OpinionImg entity) {
        if ( entity == null ) {
            return null;
        }

        OpinionImgVO.OpinionImgVOBuilder<?, ?> opinionImgVO = OpinionImgVO.builder();

        opinionImgVO.imgUrl( entity.getImgUrl() );
        opinionImgVO.isDisable( entity.getIsDisable() );
        opinionImgVO.opinionId( entity.getOpinionId() );
        opinionImgVO.createTime( entity.getCreateTime() );
        opinionImgVO.isDelete( entity.getIsDelete() );
        opinionImgVO.updateTime( entity.getUpdateTime() );
        opinionImgVO.id( entity.getId() );

        return opinionImgVO.build();
    }

    /**
     * Only the seven listed properties are set. The opinion that opinionId points to is not
     * checked here.
     */
    @Override
    public OpinionImg dtoToEntityConvert(OpinionImgDTO dto) {
        if ( dto == null ) {
            return null;
        }

        OpinionImg.OpinionImgBuilder<?, ?> opinionImg = OpinionImg.builder();

        opinionImg.imgUrl( dto.getImgUrl() );
        opinionImg.isDisable( dto.getIsDisable() );
        opinionImg.opinionId( dto.getOpinionId() );
        opinionImg.createTime( dto.getCreateTime() );
        opinionImg.isDelete( dto.getIsDelete() );
        opinionImg.updateTime( dto.getUpdateTime() );
        opinionImg.id( dto.getId() );

        return opinionImg.build();
    }

    /**
     * The id, timestamps and flags come across as well, and a condition property left null stays
     * null on the entity.
     */
    @Override
    public OpinionImg conditionToEntityConvert(OpinionImgCondition condition) {
        if ( condition == null ) {
            return null;
        }

        OpinionImg.OpinionImgBuilder<?, ?> opinionImg = OpinionImg.builder();

        opinionImg.imgUrl( condition.getImgUrl() );
        opinionImg.isDisable( condition.getIsDisable() );
        opinionImg.opinionId( condition.getOpinionId() );
        opinionImg.createTime( condition.getCreateTime() );
        opinionImg.isDelete( condition.getIsDelete() );
        opinionImg.updateTime( condition.getUpdateTime() );
        opinionImg.id( condition.getId() );

        return opinionImg.build();
    }
}
