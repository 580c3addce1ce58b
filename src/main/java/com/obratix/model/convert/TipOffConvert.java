/*
 * Declares conversions for tip-off records between condition, DTO, entity and view forms.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.TipOffCondition;
import com.obratix.model.dto.TipOffDTO;
import com.obratix.model.entity.TipOff;
import com.obratix.model.vo.TipOffVO;

import org.mapstruct.factory.Mappers;

public interface TipOffConvert {
    /**
     * Mappers.getMapper loads this shared instance from the Impl-suffixed class.
     */
    TipOffConvert INSTANCE = Mappers.getMapper(TipOffConvert.class);
    TipOff conditionToEntityConvert(TipOffCondition tipOffCondition);
    TipOff dtoToEntityConvert(TipOffDTO tipOffDTO);
    TipOffVO entityToVoConvert(TipOff tipOff);
}
