/*
 * Tests for the ZtJbLibrary screen, which is opened from home and has two RefreshListViews:
 * msListView on tab 0 and jbListView on tab 1. Rows are counted without footer views. A row count
 * of 1 after clicking bx4 or bx7 shows the filter was applied. Load-more is driven by selecting
 * the last row and reporting an idle scroll state. The drama adapter is checked for stale tags on
 * recycled rows. The search screen opened from the library is tied to the current tab. Tests that
 * add server rows remove them in finally blocks, so the five-row baseline of the other tests
 * holds.
 */
package com.mt.mito.activity.frontPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TabHost;

import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.frontPage.adapter.DmJbListAdapter;
import com.mt.mito.activity.frontPage.adapter.RefreshListView;
import com.mt.mito.activity.frontPage.bean.DmJbListBean;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 主题剧本库 (ZtJbLibrary): two tabs, the player-count filter, load-more; ZtJbSearch in the current tab's kind. */
@RunWith(RobolectricTestRunner.class)
public class ZtJbLibraryTest {
    @Before
    public void startServer() {
        // Runs before each test, so every test reads from and adds to the server's tables through
        // the same TestServer.
        TestServer.server();
    }

    private static void rows(ListView list, int rows) throws Exception {
        // Footer views are subtracted because a ListView with footers reports them in its
        // adapter's count: ten rows plus one footer count as 11, yet satisfy rows(list, 10). The
        // null check covers the moment before the list has been given its first page.
        TestServer.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == rows);
    }

    /** Scrolls a first page of 10 to its end, sees the second page's 5 rows, then picks a filter that leaves one row. */
    private static void loadMoreThenFilter(ZtJbLibrary library, RefreshListView list, String onSecondPage, int filter) throws Exception {
        rows(list, 10);
        // Position 9 is the last of the ten rows; the wait makes sure it has been laid out before
        // the idle scroll state is reported.
        list.setSelection(9);
        TestServer.until(() -> list.getLastVisiblePosition() >= 9);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // A second page of 5 appended to the first 10 gives 15, so the expected count proves rows
        // were added rather than replaced.
        rows(list, 15);
        list.setSelection(14);
        TestServer.until(() -> list.getLastVisiblePosition() >= 14);
        assertTrue(Screens.texts(list).contains(onSecondPage));

        // A single row after the click shows the list was reset for the new filter, not appended
        // to the 15 already loaded.
        library.findViewById(filter).performClick();
        rows(list, 1);
    }

    @Test
    public void bothTabsListTheirKindAndFilterByPlayerCount() throws Exception {
        ZtJbLibrary library = Screens.fromHome(R.id.ztJbLibrary, ZtJbLibrary.class);
        RefreshListView themes = library.findViewById(R.id.msListView);
        RefreshListView dramas = library.findViewById(R.id.jbListView);
        // Both lists are waited on while tab 0 is showing, so the drama list fills even though its
        // tab is hidden.
        rows(themes, 5);
        rows(dramas, 5);
        library.findViewById(R.id.bx4).performClick();
        // With bx4 selected, only one theme row remains.
        rows(themes, 1);
        assertTrue(Screens.texts(themes).contains("午夜医院|建议5-8人|"));

        ((TabHost) library.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // More than one child means the drama list has been laid out on its newly shown tab before
        // the filter is clicked.
        TestServer.until(() -> dramas.getChildCount() > 1);
        library.findViewById(R.id.bx7).performClick();
        // a layout pass before the filtered page arrives shows no row of the emptied list
        dramas.requestLayout();
        // Measuring with the list's own width and height as EXACTLY specs and laying it out at its
        // current bounds runs the layout pass at once, so the assertion below sees the views as
        // they are right after the click.
        dramas.measure(View.MeasureSpec.makeMeasureSpec(dramas.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dramas.getHeight(), View.MeasureSpec.EXACTLY));
        dramas.layout(dramas.getLeft(), dramas.getTop(), dramas.getRight(), dramas.getBottom());
        assertFalse(Screens.texts(dramas).contains("人本|"));
        // The filtered page arrives afterwards with exactly one row.
        rows(dramas, 1);
        assertTrue(Screens.texts(dramas).contains("雾都谜案|盒装|6人本|3男3女|"));
    }

    @Test
    public void loadMoreAddsAPageAndANewFilterStartsAgainFromItsFirst() throws Exception {
        // Ten added theme rows plus the five already present give 15, which is a full first page
        // of 10 and a second page of 5, as loadMoreThenFilter expects.
        Screens.addRows("theme", "t2", "themeName", 10);
        try {
            ZtJbLibrary library = Screens.fromHome(R.id.ztJbLibrary, ZtJbLibrary.class);
            loadMoreThenFilter(library, library.findViewById(R.id.msListView), "外滩钟楼|", R.id.bx4);
        } finally {
            // Removed in finally so later tests still see five theme rows even if this one fails.
            Screens.removeAddedRows("theme");
        }
    }

    @Test
    public void dramaLoadMoreAddsAPageAndANewFilterStartsAgainFromItsFirst() throws Exception {
        Screens.addRows("drama", "d3", "dramaName", 10);
        try {
            ZtJbLibrary library = Screens.fromHome(R.id.ztJbLibrary, ZtJbLibrary.class);
            ((TabHost) library.findViewById(android.R.id.tabhost)).setCurrentTab(1);
            loadMoreThenFilter(library, library.findViewById(R.id.jbListView), "星际迷航 10|", R.id.bx7);
        } finally {
            Screens.removeAddedRows("drama");
        }
    }

    @Test
    public void aRecycledDramaRowShowsOnlyItsOwnTags() {
        // The third bean has null tags, so its row must show no tags at all rather than the ones
        // left from an earlier row.
        DmJbListAdapter adapter = new DmJbListAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                new DmJbListBean("d1", "", "盒装", "6人本", "雾都谜案", "3男3女", "4小时", "推理,本格,悬疑,硬核", ""),
                new DmJbListBean("d3", "", "盒装", "4人本", "星际迷航", "2男2女", "3小时", "科幻", ""),
                new DmJbListBean("d4", "", "盒装", "5人本", "雪夜山庄", "3男2女", "4小时", null, "")));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Passing no convertView inflates a fresh row; the four comma-separated tags of d1 appear
        // as separate texts.
        View row = adapter.getView(0, null, parent);
        assertTrue(Screens.texts(row).contains("推理|本格|悬疑|硬核|"));
        for (int position = 1; position <= 2; position++) {
            // The same view is passed back as convertView for positions 1 and 2, and its texts
            // must equal those of a freshly inflated row for that position, so nothing from d1's
            // or d3's tags may remain.
            row = adapter.getView(position, row, parent);
            assertEquals(Screens.texts(adapter.getView(position, null, parent)), Screens.texts(row));
        }
    }

    @Test
    public void searchLooksInTheKindOfTheCurrentTab() throws Exception {
        ZtJbLibrary library = Screens.fromHome(R.id.ztJbLibrary, ZtJbLibrary.class);
        // Opened while tab 0 is current, so the search looks in themes, and its one hit opens
        // ZtDetailsActivity with id t1.
        ZtJbSearch search = Screens.open(ZtJbSearch.class, Screens.click(library, R.id.search, ZtJbSearch.class));
        Screens.search(search, "古宅");
        ListView found = search.findViewById(R.id.lv_main);
        rows(found, 1);
        shadowOf(found).performItemClick(0);
        assertEquals("t1", Screens.started(search, ZtDetailsActivity.class).getStringExtra("id"));

        ((TabHost) library.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        search = Screens.open(ZtJbSearch.class, Screens.click(library, R.id.search, ZtJbSearch.class));
        // After switching to tab 1, the search is opened with type "剧本库", finds two dramas for
        // "推理", and the second of them, at index 1, opens JbDetailsActivity for d4.
        assertEquals("剧本库", search.getIntent().getStringExtra("type"));
        Screens.search(search, "推理");
        ListView dramas = search.findViewById(R.id.lv_main);
        rows(dramas, 2);
        shadowOf(dramas).performItemClick(1);
        assertEquals("d4", Screens.started(search, JbDetailsActivity.class).getStringExtra("id"));
    }
}
