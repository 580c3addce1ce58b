/*
 * Declares conversions for records holding an image URL and a tipOffId across condition, DTO,
 * entity and view forms.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.TipOffImgCondition;
import com.obratix.model.dto.TipOffImgDTO;
import com.obratix.model.entity.TipOffImg;
import com.obratix.model.vo.TipOffImgVO;

import org.mapstruct.factory.Mappers;

public interface TipOffImgConvert {
    /**
     * Mappers.getMapper loads this shared instance from the Impl-suffixed class.
     */
    TipOffImgConvert INSTANCE = Mappers.getMapper(TipOffImgConvert.class);
    TipOffImg conditionToEntityConvert(TipOffImgCondition tipOffImgCondition);
    TipOffImg dtoToEntityConvert(TipOffImgDTO tipOffImgDTO);
    TipOffImgVO entityToVoConvert(TipOffImg tipOffImg);
}
