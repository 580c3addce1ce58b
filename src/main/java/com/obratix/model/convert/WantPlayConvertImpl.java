/*
 * Copies want-to-play records between their shapes: the entity to a view object, and a transfer
 * object or a query condition to the entity. Each method returns null for null input. Otherwise it
 * fills a new builder with the same nineteen values, from player counts, tags and image to id,
 * state and the audit flags and times, and then builds it. The methods share no state, so any call
 * order works.
 */
package com.obratix.model.convert;

import com.obratix.model.condition.WantPlayCondition;
import com.obratix.model.dto.WantPlayDTO;
import com.obratix.model.entity.WantPlay;
import com.obratix.model.vo.WantPlayVO;

/**
 * This is the class that WantPlayConvert.INSTANCE resolves to, because MapStruct finds the
 * implementation by the interface name plus Impl.
 */
public class WantPlayConvertImpl implements WantPlayConvert {

    @Override
    public WantPlayVO entityToVoConvert(WantPlay wantPlay) {
        // A null entity gives a null view object, not an empty one, so callers must null-check
        // what comes back.
        if (wantPlay == null) {
            return null;
        } else {
            // The wildcard builder type is needed because the builder extends the base class
            // builder that holds id and the audit fields.
            WantPlayVO.WantPlayVOBuilder<?, ?> wantPlayVO = WantPlayVO.builder();
            // Each value is passed on unchanged, nulls included. The min, max, male and female
            // player counts are copied with no range check between them.
            wantPlayVO.femalePlayerNum(wantPlay.getFemalePlayerNum());
            wantPlayVO.wantType(wantPlay.getWantType());
            wantPlayVO.synopsis(wantPlay.getSynopsis());
            wantPlayVO.storeId(wantPlay.getStoreId());
            wantPlayVO.userId(wantPlay.getUserId());
            wantPlayVO.wantTags(wantPlay.getWantTags());
            wantPlayVO.minPlayerNum(wantPlay.getMinPlayerNum());
            wantPlayVO.wantId(wantPlay.getWantId());
            wantPlayVO.duration(wantPlay.getDuration());
            wantPlayVO.defaultImg(wantPlay.getDefaultImg());
            wantPlayVO.malePlayerNum(wantPlay.getMalePlayerNum());
            wantPlayVO.maxPlayerNum(wantPlay.getMaxPlayerNum());
            // The id and the audit fields are set through the part of the builder inherited from
            // the base class. They are set the same way as the record's own fields.
            wantPlayVO.id(wantPlay.getId());
            wantPlayVO.state(wantPlay.getState());
            wantPlayVO.wantName(wantPlay.getWantName());
            wantPlayVO.createTime(wantPlay.getCreateTime());
            wantPlayVO.isDisable(wantPlay.getIsDisable());
            wantPlayVO.isDelete(wantPlay.getIsDelete());
            wantPlayVO.updateTime(wantPlay.getUpdateTime());
            return wantPlayVO.build();
        }
    }

    /**
     * Id, createTime and updateTime are taken from the DTO as well. A DTO without an id gives an
     * entity with a null id, and this method sets no timestamps of its own.
     */
    @Override
    public WantPlay dtoToEntityConvert(WantPlayDTO wantPlayDTO) {
        if (wantPlayDTO == null) {
            return null;
        } else {
            WantPlay.WantPlayBuilder<?, ?> wantPlay = WantPlay.builder();
            wantPlay.femalePlayerNum(wantPlayDTO.getFemalePlayerNum());
            wantPlay.wantType(wantPlayDTO.getWantType());
            wantPlay.synopsis(wantPlayDTO.getSynopsis());
            wantPlay.storeId(wantPlayDTO.getStoreId());
            wantPlay.userId(wantPlayDTO.getUserId());
            wantPlay.wantTags(wantPlayDTO.getWantTags());
            wantPlay.minPlayerNum(wantPlayDTO.getMinPlayerNum());
            wantPlay.wantId(wantPlayDTO.getWantId());
            wantPlay.duration(wantPlayDTO.getDuration());
            wantPlay.defaultImg(wantPlayDTO.getDefaultImg());
            wantPlay.malePlayerNum(wantPlayDTO.getMalePlayerNum());
            wantPlay.maxPlayerNum(wantPlayDTO.getMaxPlayerNum());
            wantPlay.id(wantPlayDTO.getId());
            wantPlay.state(wantPlayDTO.getState());
            wantPlay.wantName(wantPlayDTO.getWantName());
            wantPlay.createTime(wantPlayDTO.getCreateTime());
            wantPlay.isDisable(wantPlayDTO.getIsDisable());
            wantPlay.isDelete(wantPlayDTO.getIsDelete());
            wantPlay.updateTime(wantPlayDTO.getUpdateTime());
            return wantPlay.build();
        }
    }

    /**
     * Condition fields the caller left unset stay null in the entity. The entity therefore carries
     * only the filled-in criteria, such as a storeId or wantType to filter on.
     */
    @Override
    public WantPlay conditionToEntityConvert(WantPlayCondition wantPlayCondition) {
        if (wantPlayCondition == null) {
            return null;
        } else {
            WantPlay.WantPlayBuilder<?, ?> wantPlay = WantPlay.builder();
            wantPlay.femalePlayerNum(wantPlayCondition.getFemalePlayerNum());
            wantPlay.wantType(wantPlayCondition.getWantType());
            wantPlay.synopsis(wantPlayCondition.getSynopsis());
            wantPlay.storeId(wantPlayCondition.getStoreId());
            wantPlay.userId(wantPlayCondition.getUserId());
            wantPlay.wantTags(wantPlayCondition.getWantTags());
            wantPlay.minPlayerNum(wantPlayCondition.getMinPlayerNum());
            wantPlay.wantId(wantPlayCondition.getWantId());
            wantPlay.duration(wantPlayCondition.getDuration());
            wantPlay.defaultImg(wantPlayCondition.getDefaultImg());
            wantPlay.malePlayerNum(wantPlayCondition.getMalePlayerNum());
            wantPlay.maxPlayerNum(wantPlayCondition.getMaxPlayerNum());
            wantPlay.id(wantPlayCondition.getId());
            wantPlay.state(wantPlayCondition.getState());
            wantPlay.wantName(wantPlayCondition.getWantName());
            wantPlay.createTime(wantPlayCondition.getCreateTime());
            wantPlay.isDisable(wantPlayCondition.getIsDisable());
            wantPlay.isDelete(wantPlayCondition.getIsDelete());
            wantPlay.updateTime(wantPlayCondition.getUpdateTime());
            return wantPlay.build();
        }
    }
}
