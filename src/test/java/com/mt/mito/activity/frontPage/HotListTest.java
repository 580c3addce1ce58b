/*
 * Checks the hot tiles of PrActivity: its two lists each load one row, and tapping a tile opens
 * JbRecommendDetailsActivity for that hot. The beginner screens gather the themes and dramas the
 * hots carry. A direct test of HotMyAdapter, given 1 to 7 hots, checks that rows pack three tiles
 * each and hide the unused slots of the last row. rows and openFirstTile wait on a list before it
 * is read.
 */
package com.mt.mito.activity.frontPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.frontPage.adapter.HotMyAdapter;
import com.mt.mito.activity.frontPage.bean.HotPayment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 私享会 (PrActivity) with its hot tiles (HotMyAdapter, HotItem), the two 萌新 lists and a hot's details. */
@RunWith(RobolectricTestRunner.class)
public class HotListTest {
    @Before
    public void startServer() {
        TestServer.server();
    }

    /**
     * Polls until the adapter exists and holds exactly rows items, returning the same list for
     * chaining.
     */
    private static ListView rows(ListView list, int rows) throws Exception {
        TestServer.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    /** Taps the first tile of a hot list and opens the details screen it starts. */
    private static JbRecommendDetailsActivity openFirstTile(ListView hots) throws Exception {
        // The adapter count alone does not mean a row view exists, so this waits for the first
        // child before reading a tile from it.
        TestServer.until(() -> hots.getChildCount() == 1);
        // The click goes to the image inside the first tile, hotItem1, so the started screen comes
        // from that image's listener.
        hots.getChildAt(0).findViewById(R.id.hotItem1).findViewById(R.id.image).performClick();
        // Reads the application's shadow, so the start is found whichever context the tile's
        // listener used.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JbRecommendDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Screens.open(JbRecommendDetailsActivity.class, intent);
    }

    @Test
    public void theHotListsOpenTheirHotsDetails() throws Exception {
        PrActivity pr = Screens.fromHome(R.id.toPr, PrActivity.class);
        // One row per list means 1 to 3 hots each, since a row holds three tiles.
        ListView dramaHots = rows(pr.findViewById(R.id.listview1), 1);
        ListView themeHots = rows(pr.findViewById(R.id.listview2), 1);

        JbRecommendDetailsActivity dramas = openFirstTile(dramaHots);
        // The first drama tile is hot h2, and its details list the two dramas it holds.
        assertEquals("h2", dramas.getIntent().getStringExtra("hotId"));
        assertTrue(Screens.texts(dramas.getWindow().getDecorView()).startsWith("本周热门剧本|大家都在玩|"));
        String shown = Screens.texts(rows(dramas.findViewById(R.id.listView), 2));
        assertTrue(shown, shown.contains("第七封信|") && shown.contains("红楼残梦|"));

        JbRecommendDetailsActivity themes = openFirstTile(themeHots);
        shown = Screens.texts(rows(themes.findViewById(R.id.listView), 2));
        assertTrue(shown, shown.contains("古宅惊魂|") && shown.contains("深海实验室|"));
    }

    @Test
    public void aHotWithoutALabelStillFillsBothLists() throws Exception {
        Map<String, Object> h2 = TestServer.row("hot", "h2");
        // Removes h2's label and restores it in finally; if h2 had no label, put stores null under
        // the key.
        Object label = h2.remove("label");
        try {
            PrActivity pr = Screens.fromHome(R.id.toPr, PrActivity.class);
            rows(pr.findViewById(R.id.listview1), 1);
            rows(pr.findViewById(R.id.listview2), 1);
        } finally {
            h2.put("label", label);
        }
    }

    @Test
    public void theBeginnerListsGatherTheThemesAndDramasOfTheHots() throws Exception {
        PrActivity pr = Screens.fromHome(R.id.toPr, PrActivity.class);
        MsMengxinActivity themes = Screens.open(MsMengxinActivity.class, Screens.click(pr, R.id.msMengXin, MsMengxinActivity.class));
        assertTrue(Screens.texts(rows(themes.findViewById(R.id.msListView), 3)).startsWith("时空列车|"));
        JbMengxinActivity dramas = Screens.open(JbMengxinActivity.class, Screens.click(pr, R.id.jbMengXin, JbMengxinActivity.class));
        String shown = Screens.texts(rows(dramas.findViewById(R.id.jbListView), 3));
        // The three checks use contains, so the order of the dramas is not checked.
        assertTrue(shown, shown.contains("新手村的秘密|") && shown.contains("第七封信|") && shown.contains("红楼残梦|"));
    }

    @Test
    public void hotRowsHoldThreeTilesAndAShortLastRowHidesTheRest() {
        // n from 1 to 7 covers a single short row, full rows at 3 and 6, and last rows with one or
        // two spare slots.
        for (int n = 1; n <= 7; n++) {
            List<HotPayment> hots = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                HotPayment hot = new HotPayment();
                hot.setTitle1("热门" + i);
                hots.add(hot);
            }
            HotMyAdapter adapter = new HotMyAdapter(hots, RuntimeEnvironment.getApplication(), null);
            // The row count is n divided by 3, rounded up: 1 to 3 give 1, 4 gives 2, 7 gives 3.
            assertEquals((n + 2) / 3, adapter.getCount());
            StringBuilder tiles = new StringBuilder();
            for (int row = 0; row < adapter.getCount(); row++) {
                // A new FrameLayout serves as parent, and a null convertView makes the adapter
                // build a fresh row each time.
                View view = adapter.getView(row, null, new FrameLayout(RuntimeEnvironment.getApplication()));
                for (int tile : new int[]{R.id.hotItem1, R.id.hotItem2, R.id.hotItem3}) {
                    HotItem item = view.findViewById(tile);
                    // A visible tile adds its label and a hidden one adds "-", so for n = 4 the
                    // second row reads "热门3 - - ".
                    tiles.append(item.getVisibility() == View.VISIBLE ? item.getLabel() : "-").append(' ');
                }
            }
            StringBuilder expected = new StringBuilder();
            // The expected string has three slots per row, with slot i holding 热门i while i < n and
            // "-" after that.
            for (int i = 0; i < adapter.getCount() * 3; i++) {
                expected.append(i < n ? "热门" + i : "-").append(' ');
            }
            assertEquals(expected.toString(), tiles.toString());
        }
    }
}
