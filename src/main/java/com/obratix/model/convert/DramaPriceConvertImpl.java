/*
 * Moves drama price records between the DTO, entity, view object and condition types. Each method
 * returns null for null input. Otherwise it copies twelve properties through the target's builder:
 * six prices, the store id, both flags, both timestamps and the id. Values are passed through as
 * read. Nothing is computed, checked or defaulted. The methods keep no state between calls.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.DramaPriceCondition;
import com.obratix.model.dto.DramaPriceDTO;
import com.obratix.model.entity.DramaPrice;
import com.obratix.model.vo.DramaPriceVO;

/**
 * INSTANCE in DramaPriceConvert looks up this class by its name, so the name and package must stay
 * as they are.
 */
public class DramaPriceConvertImpl implements DramaPriceConvert {

    /**
     * No price is derived here. If soleWorkPrice is 88 and soleWeekendPrice is 98, the VO shows
     * exactly 88 and 98, and a weekend price never falls back to a workday price.
     */
    @Override
    public DramaPriceVO entityToVoConvert(DramaPrice entity) {
        if ( entity == null ) {
            return null;
        }

        DramaPriceVO.DramaPriceVOBuilder<?, ?> dramaPriceVO = DramaPriceVO.builder();

        dramaPriceVO.cityLimitWorkDayPrice( entity.getCityLimitWorkDayPrice() );
        dramaPriceVO.isDelete( entity.getIsDelete() );
        dramaPriceVO.soleWeekendPrice( entity.getSoleWeekendPrice() );
        dramaPriceVO.updateTime( entity.getUpdateTime() );
        dramaPriceVO.boxedWorkPrice( entity.getBoxedWorkPrice() );
        dramaPriceVO.storeId( entity.getStoreId() );
        dramaPriceVO.boxedWeekendPrice( entity.getBoxedWeekendPrice() );
        dramaPriceVO.isDisable( entity.getIsDisable() );
        dramaPriceVO.createTime( entity.getCreateTime() );
        dramaPriceVO.soleWorkPrice( entity.getSoleWorkPrice() );
        dramaPriceVO.cityLimitWeekendPrice( entity.getCityLimitWeekendPrice() );
        dramaPriceVO.id( entity.getId() );

        return dramaPriceVO.build();
    }

    /**
     * The DTO's id and timestamps reach the entity unchanged, so whatever the caller put in them
     * is kept. This method does not overwrite them.
     */
    @Override
    public DramaPrice dtoToEntityConvert(DramaPriceDTO dto) {
        if ( dto == null ) {
            return null;
        }

        DramaPrice.DramaPriceBuilder<?, ?> dramaPrice = DramaPrice.builder();

        dramaPrice.cityLimitWorkDayPrice( dto.getCityLimitWorkDayPrice() );
        dramaPrice.isDelete( dto.getIsDelete() );
        dramaPrice.soleWeekendPrice( dto.getSoleWeekendPrice() );
        dramaPrice.updateTime( dto.getUpdateTime() );
        dramaPrice.boxedWorkPrice( dto.getBoxedWorkPrice() );
        dramaPrice.storeId( dto.getStoreId() );
        dramaPrice.boxedWeekendPrice( dto.getBoxedWeekendPrice() );
        dramaPrice.isDisable( dto.getIsDisable() );
        dramaPrice.createTime( dto.getCreateTime() );
        dramaPrice.soleWorkPrice( dto.getSoleWorkPrice() );
        dramaPrice.cityLimitWeekendPrice( dto.getCityLimitWeekendPrice() );
        dramaPrice.id( dto.getId() );

        return dramaPrice.build();
    }

    /**
     * The same twelve properties are copied as in the DTO mapping. A condition property left null
     * reaches the entity as null rather than a default.
     */
    @Override
    public DramaPrice conditionToEntityConvert(DramaPriceCondition condition) {
        if ( condition == null ) {
            return null;
        }

        DramaPrice.DramaPriceBuilder<?, ?> dramaPrice = DramaPrice.builder();

        dramaPrice.cityLimitWorkDayPrice( condition.getCityLimitWorkDayPrice() );
        dramaPrice.isDelete( condition.getIsDelete() );
        dramaPrice.soleWeekendPrice( condition.getSoleWeekendPrice() );
        dramaPrice.updateTime( condition.getUpdateTime() );
        dramaPrice.boxedWorkPrice( condition.getBoxedWorkPrice() );
        dramaPrice.storeId( condition.getStoreId() );
        dramaPrice.boxedWeekendPrice( condition.getBoxedWeekendPrice() );
        dramaPrice.isDisable( condition.getIsDisable() );
        dramaPrice.createTime( condition.getCreateTime() );
        dramaPrice.soleWorkPrice( condition.getSoleWorkPrice() );
        dramaPrice.cityLimitWeekendPrice( condition.getCityLimitWeekendPrice() );
        dramaPrice.id( condition.getId() );

        return dramaPrice.build();
    }
}
