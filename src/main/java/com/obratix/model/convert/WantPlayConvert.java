/*
 * Declares the MapStruct mapping for want-to-play records, from entity to view object and from
 * transfer object or query condition to entity. The shared INSTANCE comes from Mappers.getMapper,
 * which loads the class named WantPlayConvertImpl.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.WantPlayCondition;
import com.obratix.model.dto.WantPlayDTO;
import com.obratix.model.entity.WantPlay;
import com.obratix.model.vo.WantPlayVO;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * @description 期待玩@实体转换
 */
@Mapper
public interface WantPlayConvert {

    // 实例
    WantPlayConvert INSTANCE = Mappers.getMapper(WantPlayConvert.class);

    WantPlayVO entityToVoConvert(WantPlay entity);

    WantPlay dtoToEntityConvert(WantPlayDTO dto);

    WantPlay conditionToEntityConvert(WantPlayCondition condition);
}
