/*
 * Converts hot item records between layers, one property at a time. Each method returns null for
 * null input. Otherwise it copies ten properties, among them hotType, sort, label and describe,
 * unchanged into a new object built by the target's builder. The methods keep no state between
 * calls.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.HotCondition;
import com.obratix.model.dto.HotDTO;
import com.obratix.model.entity.Hot;
import com.obratix.model.vo.HotVO;

/**
 * HotConvert.INSTANCE finds this class through its name, so the class must keep the interface name
 * with "Impl" appended.
 */
public class HotConvertImpl implements HotConvert {

    /**
     * sort is copied as read. Example: an entity with sort 3 gives a VO with sort 3, and no
     * renumbering or ordering happens here.
     */
    @Override
    public HotVO entityToVoConvert(Hot entity) {
        if ( entity == null ) {
            return null;
        }

        HotVO.HotVOBuilder<?, ?> hotVO = HotVO.builder();

        hotVO.imgUrl( entity.getImgUrl() );
        hotVO.isDisable( entity.getIsDisable() );
        hotVO.createTime( entity.getCreateTime() );
        hotVO.isDelete( entity.getIsDelete() );
        hotVO.updateTime( entity.getUpdateTime() );
        hotVO.id( entity.getId() );
        hotVO.hotType( entity.getHotType() );
        hotVO.sort( entity.getSort() );
        hotVO.label( entity.getLabel() );
        hotVO.describe( entity.getDescribe() );

        return hotVO.build();
    }

    /**
     * Only the ten listed properties are set. Any other property on the entity is never assigned
     * by this method.
     */
    @Override
    public Hot dtoToEntityConvert(HotDTO dto) {
        if ( dto == null ) {
            return null;
        }

        Hot.HotBuilder<?, ?> hot = Hot.builder();

        hot.imgUrl( dto.getImgUrl() );
        hot.isDisable( dto.getIsDisable() );
        hot.createTime( dto.getCreateTime() );
        hot.isDelete( dto.getIsDelete() );
        hot.updateTime( dto.getUpdateTime() );
        hot.id( dto.getId() );
        hot.hotType( dto.getHotType() );
        hot.sort( dto.getSort() );
        hot.label( dto.getLabel() );
        hot.describe( dto.getDescribe() );

        return hot.build();
    }

    /**
     * The condition's id, timestamps and flags are copied too, and a null condition property stays
     * null on the entity.
     */
    @Override
    public Hot conditionToEntityConvert(HotCondition condition) {
        if ( condition == null ) {
            return null;
        }

        Hot.HotBuilder<?, ?> hot = Hot.builder();

        hot.imgUrl( condition.getImgUrl() );
        hot.isDisable( condition.getIsDisable() );
        hot.createTime( condition.getCreateTime() );
        hot.isDelete( condition.getIsDelete() );
        hot.updateTime( condition.getUpdateTime() );
        hot.id( condition.getId() );
        hot.hotType( condition.getHotType() );
        hot.sort( condition.getSort() );
        hot.label( condition.getLabel() );
        hot.describe( condition.getDescribe() );

        return hot.build();
    }
}
