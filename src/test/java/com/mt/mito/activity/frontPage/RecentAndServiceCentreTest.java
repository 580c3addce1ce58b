/*
 * Checks two home-page shortcuts: RecentActivity lists dramas newest first on a page of 20, and
 * Kfzx shows its service hours and closes on back. The drama test copies d3 twenty times and gives
 * extra20 and d2 creation times, expecting them on top. Its finally block removes the copies and
 * d2's time.
 */
package com.mt.mito.activity.frontPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.mine.Kfzx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 最新剧本 (RecentActivity) and 客服中心 (Kfzx), as the home page's shortcuts open them. */
@RunWith(RobolectricTestRunner.class)
public class RecentAndServiceCentreTest {
    @Before
    public void startServer() {
        TestServer.server();
    }

    @Test
    public void recentListsTheNewestDramasOfAllFirstAndOpensOne() throws Exception {
        // more dramas than its page of 20, the newest at the end of the table
        Screens.addRows("drama", "d3", "dramaName", 20);
        TestServer.row("drama", "extra20").put("createTime", "2024-06-01 10:00:00");
        TestServer.row("drama", "d2").put("createTime", "2024-03-01 10:00:00");
        try {
            RecentActivity recent = Screens.fromHome(R.id.toRecent, RecentActivity.class);
            ListView list = recent.findViewById(R.id.listView);
            // A child count of at least 2 waits for the first two rows to be laid out, since they
            // are read by index next.
            TestServer.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20 && list.getChildCount() >= 2);
            // extra20, then d2, then those without a creation time
            String shown = Screens.texts(list.getChildAt(0)) + Screens.texts(list.getChildAt(1));
            // "星际迷航 20" is extra20, the copy of d3 with " 20" appended by addRows.
            assertTrue(shown, shown.startsWith("星际迷航 20|") && shown.contains("|长安十二时辰|"));
            list.getChildAt(0).findViewById(R.id.item).performClick();
            assertEquals("extra20", Screens.started(recent, JbDetailsActivity.class).getStringExtra("id"));
        } finally {
            Screens.removeAddedRows("drama");
            TestServer.row("drama", "d2").remove("createTime");
        }
    }

    @Test
    public void theServiceCentreShowsItsHoursAndGoesBack() {
        Kfzx kfzx = Screens.fromHome(R.id.toListSquare, Kfzx.class);
        // The home shortcut passes type "1" to the service centre.
        assertEquals("1", kfzx.getIntent().getStringExtra("type"));
        assertTrue(Screens.texts(kfzx.getWindow().getDecorView()).contains("客服服务时间"));
        kfzx.findViewById(R.id.back).performClick();
        assertTrue(kfzx.isFinishing());
    }
}
