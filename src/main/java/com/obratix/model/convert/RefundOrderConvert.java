/*
 * Declares the refund order mappings: DTO to entity, entity to view object, and query condition to
 * entity, one object per call.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.RefundOrderCondition;
import com.obratix.model.dto.RefundOrderDTO;
import com.obratix.model.entity.RefundOrder;
import com.obratix.model.vo.RefundOrderVO;

import org.mapstruct.factory.Mappers;

public interface RefundOrderConvert {

    /**
     * One instance shared by all callers; Mappers.getMapper resolves the implementation from this
     * interface's name with "Impl" appended.
     */
    RefundOrderConvert INSTANCE = Mappers.getMapper(RefundOrderConvert.class);

    RefundOrder dtoToEntityConvert(RefundOrderDTO dto);

    RefundOrderVO entityToVoConvert(RefundOrder entity);

    RefundOrder conditionToEntityConvert(RefundOrderCondition condition);

}
