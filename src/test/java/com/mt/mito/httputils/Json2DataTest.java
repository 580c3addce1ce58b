package com.mt.mito.httputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obratix.model.common.PageResult;
import com.obratix.model.vo.ScheduleVO;
import com.obratix.model.vo.StoreVO;
import com.obratix.model.vo.ThemeVO;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class Json2DataTest {

    @Test
    public void parsesPageListAndSingleObject() {
        PageResult<StoreVO> page = new Json2Data<>(StoreVO.class).getPage("{\"total\":12,\"list\":["
                + "{\"id\":\"s1\",\"storeName\":\"迷雾\",\"storeType\":1,\"score\":4.5,\"sourceList\":[{\"sourceUrl\":\"a.png\"}]},"
                + "{\"id\":\"s2\",\"storeName\":\"古堡\",\"storeType\":0}]}");
        // total is read as a Long.
        assertEquals(Long.valueOf(12), page.getTotal());
        assertEquals(2, page.getList().size());
        StoreVO store = page.getList().get(0);
        assertEquals("s1", store.getId());
        assertEquals(Integer.valueOf(1), store.getStoreType());
        // BigDecimal.equals also compares scale, so 4.5 must parse as "4.5".
        assertEquals(new BigDecimal("4.5"), store.getScore());
        assertEquals("a.png", store.getSourceList().get(0).getSourceUrl());
        assertEquals("古堡", page.getList().get(1).getStoreName());
        // A field missing from the JSON stays null.
        assertNull(page.getList().get(1).getScore());

        List<ScheduleVO> schedules = new Json2Data<>(ScheduleVO.class)
                .getList("[{\"id\":\"p1\",\"startTime\":\"10:00\",\"isLocked\":0},{\"id\":\"p2\",\"isLocked\":1}]");
        assertEquals(2, schedules.size());
        assertEquals("10:00", schedules.get(0).getStartTime());
        assertEquals(Integer.valueOf(1), schedules.get(1).getIsLocked());

        ThemeVO theme = new Json2Data<>(ThemeVO.class).get("{\"id\":\"t1\",\"themeName\":\"深海\",\"price\":88.00,"
                + "\"createTime\":1700000000000,\"storeVO\":{\"id\":\"s1\",\"storeName\":\"迷雾\"}}");
        assertEquals("深海", theme.getThemeName());
        // The scale of 88.00 is kept; "88" would not be equal.
        assertEquals(new BigDecimal("88.00"), theme.getPrice());
        // A number of epoch milliseconds becomes a Date.
        assertEquals(new Date(1700000000000L), theme.getCreateTime());
        assertEquals("迷雾", theme.getStoreVO().getStoreName());
    }
}
