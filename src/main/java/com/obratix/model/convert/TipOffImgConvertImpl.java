/*
 * Copies records holding an image URL and a tipOffId between condition, DTO, entity and view
 * forms. Each method returns null for a null source; otherwise it passes the seven values to a new
 * builder under the same names and builds. The URL is not checked or rewritten, and tipOffId is
 * not matched against any tip-off.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.TipOffImgCondition;
import com.obratix.model.dto.TipOffImgDTO;
import com.obratix.model.entity.TipOffImg;
import com.obratix.model.vo.TipOffImgVO;

public class TipOffImgConvertImpl implements TipOffImgConvert {

    /**
     * Returns a view with the entity's seven values; for example, tipOffId 8 on the entity is
     * tipOffId 8 on the view.
     */
    @Override
    public TipOffImgVO entityToVoConvert(TipOffImg tipOffImg) {
        // A null entity returns null.
        if ( tipOffImg == null ) {
            return null;
        }

        TipOffImgVO.TipOffImgVOBuilder<?, ?> tipOffImgVO = TipOffImgVO.builder();

        tipOffImgVO.imgUrl( tipOffImg.getImgUrl() );
        tipOffImgVO.isDisable( tipOffImg.getIsDisable() );
        tipOffImgVO.tipOffId( tipOffImg.getTipOffId() );
        tipOffImgVO.createTime( tipOffImg.getCreateTime() );
        tipOffImgVO.isDelete( tipOffImg.getIsDelete() );
        tipOffImgVO.updateTime( tipOffImg.getUpdateTime() );
        tipOffImgVO.id( tipOffImg.getId() );

        return tipOffImgVO.build();
    }

    /**
     * Copies a DTO into an entity; id and the timestamps come from the DTO rather than being set
     * here.
     */
    @Override
    public TipOffImg dtoToEntityConvert(TipOffImgDTO tipOffImgDTO) {
        if ( tipOffImgDTO == null ) {
            return null;
        }

        TipOffImg.TipOffImgBuilder<?, ?> tipOffImg = TipOffImg.builder();

        tipOffImg.imgUrl( tipOffImgDTO.getImgUrl() );
        tipOffImg.isDisable( tipOffImgDTO.getIsDisable() );
        tipOffImg.tipOffId( tipOffImgDTO.getTipOffId() );
        tipOffImg.createTime( tipOffImgDTO.getCreateTime() );
        tipOffImg.isDelete( tipOffImgDTO.getIsDelete() );
        tipOffImg.updateTime( tipOffImgDTO.getUpdateTime() );
        tipOffImg.id( tipOffImgDTO.getId() );

        return tipOffImg.build();
    }

    /**
     * Copies a query condition into an entity with the same seven fields.
     */
    @Override
    public TipOffImg conditionToEntityConvert(TipOffImgCondition tipOffImgCondition) {
        if ( tipOffImgCondition == null ) {
            return null;
        }

        TipOffImg.TipOffImgBuilder<?, ?> tipOffImg = TipOffImg.builder();

        tipOffImg.imgUrl( tipOffImgCondition.getImgUrl() );
        tipOffImg.isDisable( tipOffImgCondition.getIsDisable() );
        tipOffImg.tipOffId( tipOffImgCondition.getTipOffId() );
        tipOffImg.createTime( tipOffImgCondition.getCreateTime() );
        tipOffImg.isDelete( tipOffImgCondition.getIsDelete() );
        tipOffImg.updateTime( tipOffImgCondition.getUpdateTime() );
        tipOffImg.id( tipOffImgCondition.getId() );

        return tipOffImg.build();
    }
}
