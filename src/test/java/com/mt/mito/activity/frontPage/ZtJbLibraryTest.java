package com.mt.mito.activity.frontPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TabHost;

import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.frontPage.adapter.RefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 主题剧本库 (ZtJbLibrary): two tabs, the player-count filter, load-more; ZtJbSearch in the current tab's kind. */
@RunWith(RobolectricTestRunner.class)
public class ZtJbLibraryTest {
    @Before
    public void startServer() {
        TestServer.server();
    }

    private static void rows(ListView list, int rows) throws Exception {
        TestServer.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == rows);
    }

    @Test
    public void bothTabsListTheirKindAndFilterByPlayerCount() throws Exception {
        ZtJbLibrary library = Screens.fromHome(R.id.ztJbLibrary, ZtJbLibrary.class);
        RefreshListView themes = library.findViewById(R.id.msListView);
        RefreshListView dramas = library.findViewById(R.id.jbListView);
        rows(themes, 5);
        rows(dramas, 5);
        library.findViewById(R.id.bx4).performClick();
        rows(themes, 1);
        assertTrue(Screens.texts(themes).contains("午夜医院|建议5-8人|"));

        ((TabHost) library.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        library.findViewById(R.id.bx7).performClick();
        rows(dramas, 1);
        assertTrue(Screens.texts(dramas).contains("雾都谜案|盒装|6人本|3男3女|"));
    }

    @Test
    public void loadMoreAddsAPageAndANewFilterStartsAgainFromItsFirst() throws Exception {
        Screens.addRows("theme", "t2", "themeName", 10);
        try {
            ZtJbLibrary library = Screens.fromHome(R.id.ztJbLibrary, ZtJbLibrary.class);
            RefreshListView themes = library.findViewById(R.id.msListView);
            rows(themes, 10);
            themes.setSelection(9);
            TestServer.until(() -> themes.getLastVisiblePosition() >= 9);
            themes.onScrollStateChanged(themes, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            rows(themes, 15);
            themes.setSelection(14);
            TestServer.until(() -> themes.getLastVisiblePosition() >= 14);
            assertTrue(Screens.texts(themes).contains("外滩钟楼|"));

            library.findViewById(R.id.bx4).performClick();
            rows(themes, 1);
        } finally {
            Screens.removeAddedRows("theme");
        }
    }

    @Test
    public void searchLooksInTheKindOfTheCurrentTab() throws Exception {
        ZtJbLibrary library = Screens.fromHome(R.id.ztJbLibrary, ZtJbLibrary.class);
        ZtJbSearch search = Screens.open(Screens.click(library, R.id.search, ZtJbSearch.class), ZtJbSearch.class);
        Screens.search(search, "古宅");
        ListView found = search.findViewById(R.id.lv_main);
        rows(found, 1);
        shadowOf(found).performItemClick(0);
        assertEquals("t1", Screens.started(search, ZtDetailsActivity.class).getStringExtra("id"));

        ((TabHost) library.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        search = Screens.open(Screens.click(library, R.id.search, ZtJbSearch.class), ZtJbSearch.class);
        assertEquals("剧本库", search.getIntent().getStringExtra("type"));
        Screens.search(search, "推理");
        ListView dramas = search.findViewById(R.id.lv_main);
        rows(dramas, 2);
        shadowOf(dramas).performItemClick(1);
        assertEquals("d4", Screens.started(search, JbDetailsActivity.class).getStringExtra("id"));
    }
}
