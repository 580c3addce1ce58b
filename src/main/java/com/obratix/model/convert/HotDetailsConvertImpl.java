/*
 * Converts hot detail records between DTO, entity, view object and condition types. Each method
 * returns null for null input. Otherwise it copies eleven properties through the target's builder.
 * These include the hotId link, the goods id, name and type, the store name and sort. Names are
 * carried as stored values and are not looked up from any other record. The methods keep no state
 * between calls.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.HotDetailsCondition;
import com.obratix.model.dto.HotDetailsDTO;
import com.obratix.model.entity.HotDetails;
import com.obratix.model.vo.HotDetailsVO;

/**
 * HotDetailsConvert.INSTANCE loads this class by its name and package.
 */
public class HotDetailsConvertImpl implements HotDetailsConvert {

    /**
     * Example: hotId 5 with goodsId 12 comes out as hotId 5 and goodsId 12. The link to the parent
     * hot entry is copied and not checked.
     */
    @Override
    public HotDetailsVO entityToVoConvert(HotDetails entity) {
        if ( entity == null ) {
            return null;
        }

        HotDetailsVO.HotDetailsVOBuilder<?, ?> hotDetailsVO = HotDetailsVO.builder();

        hotDetailsVO.isDisable( entity.getIsDisable() );
        hotDetailsVO.createTime( entity.getCreateTime() );
        hotDetailsVO.hotId( entity.getHotId() );
        hotDetailsVO.isDelete( entity.getIsDelete() );
        hotDetailsVO.goodsId( entity.getGoodsId() );
        hotDetailsVO.updateTime( entity.getUpdateTime() );
        hotDetailsVO.storeName( entity.getStoreName() );
        hotDetailsVO.id( entity.getId() );
        hotDetailsVO.sort( entity.getSort() );
        hotDetailsVO.goodsName( entity.getGoodsName() );
        hotDetailsVO.goodsType( entity.getGoodsType() );

        return hotDetailsVO.build();
    }

    /**
     * goodsName and storeName come straight from the DTO, so this method does not keep them in
     * step with the goods or store they refer to.
     */
    @Override
    public HotDetails dtoToEntityConvert(HotDetailsDTO dto) {
        if ( dto == null ) {
            return null;
        }

        HotDetails.HotDetailsBuilder<?, ?> hotDetails = HotDetails.builder();

        hotDetails.isDisable( dto.getIsDisable() );
        hotDetails.createTime( dto.getCreateTime() );
        hotDetails.hotId( dto.getHotId() );
        hotDetails.isDelete( dto.getIsDelete() );
        hotDetails.goodsId( dto.getGoodsId() );
        hotDetails.updateTime( dto.getUpdateTime() );
        hotDetails.storeName( dto.getStoreName() );
        hotDetails.id( dto.getId() );
        hotDetails.sort( dto.getSort() );
        hotDetails.goodsName( dto.getGoodsName() );
        hotDetails.goodsType( dto.getGoodsType() );

        return hotDetails.build();
    }

    /**
     * All eleven properties pass through, including the id, timestamps and flags. A condition
     * property left null stays null on the entity.
     */
    @Override
    public HotDetails conditionToEntityConvert(HotDetailsCondition condition) {
        if ( condition == null ) {
            return null;
        }

        HotDetails.HotDetailsBuilder<?, ?> hotDetails = HotDetails.builder();

        hotDetails.isDisable( condition.getIsDisable() );
        hotDetails.createTime( condition.getCreateTime() );
        hotDetails.hotId( condition.getHotId() );
        hotDetails.isDelete( condition.getIsDelete() );
        hotDetails.goodsId( condition.getGoodsId() );
        hotDetails.updateTime( condition.getUpdateTime() );
        hotDetails.storeName( condition.getStoreName() );
        hotDetails.id( condition.getId() );
        hotDetails.sort( condition.getSort() );
        hotDetails.goodsName( condition.getGoodsName() );
        hotDetails.goodsType( condition.getGoodsType() );

        return hotDetails.build();
    }
}
