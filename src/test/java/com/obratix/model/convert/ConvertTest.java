package com.obratix.model.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obratix.model.condition.WantPlayCondition;
import com.obratix.model.dto.WantPlayDTO;
import com.obratix.model.entity.WantPlay;
import com.obratix.model.vo.WantPlayVO;

import org.junit.Test;

import java.util.Date;

public class ConvertTest {

    private static final Date NOW = new Date(1700000000000L);

    private final WantPlayDTO dto = WantPlayDTO.builder().id("w1").createTime(NOW).updateTime(NOW).isDelete(0).isDisable(1)
            .state(1).wantName("古堡疑云").wantId("d9").wantType(2).wantTags("推理,硬核").defaultImg("img/a.png")
            .storeId("s1").userId("u1").duration(240).minPlayerNum(5).maxPlayerNum(7).synopsis("雨夜")
            .malePlayerNum(3).femalePlayerNum(4).build();

    /** The DTO's values put into another class through its own setters, to compare field for field. */
    private <T> T sameValues(Class<T> type) {
        JSONObject json = (JSONObject) JSON.toJSON(dto);
        assertEquals(19, json.size()); // every field of the DTO (5 base + 14 own) is set
        return json.toJavaObject(type);
    }

    @Test
    public void copiesEveryFieldBetweenDtoEntityVoAndCondition() {
        WantPlay entity = WantPlayConvert.INSTANCE.dtoToEntityConvert(dto);
        assertEquals("w1", entity.getId());
        assertEquals(NOW, entity.getCreateTime());
        assertEquals(Integer.valueOf(240), entity.getDuration());
        assertEquals(sameValues(WantPlay.class), entity);

        WantPlayVO vo = WantPlayConvert.INSTANCE.entityToVoConvert(entity);
        assertEquals("d9", vo.getWantId());
        assertEquals(sameValues(WantPlayVO.class), vo);

        WantPlayCondition condition = sameValues(WantPlayCondition.class);
        assertEquals(entity, WantPlayConvert.INSTANCE.conditionToEntityConvert(condition));

        assertNull(WantPlayConvert.INSTANCE.dtoToEntityConvert(null));
        assertNull(WantPlayConvert.INSTANCE.entityToVoConvert(null));
        assertNull(WantPlayConvert.INSTANCE.conditionToEntityConvert(null));
    }
}
