/*
 * Declares mappings among the condition, DTO, entity and view forms of statistical records.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.StatisticalCondition;
import com.obratix.model.dto.StatisticalDTO;
import com.obratix.model.entity.Statistical;
import com.obratix.model.vo.StatisticalVO;

import org.mapstruct.factory.Mappers;

public interface StatisticalConvert {
    /**
     * Mappers.getMapper loads this shared instance from the class named after this interface with
     * an Impl suffix.
     */
    StatisticalConvert INSTANCE = Mappers.getMapper(StatisticalConvert.class);
    Statistical conditionToEntityConvert(StatisticalCondition statisticalCondition);
    Statistical dtoToEntityConvert(StatisticalDTO statisticalDTO);
    StatisticalVO entityToVoConvert(Statistical statistical);
}
