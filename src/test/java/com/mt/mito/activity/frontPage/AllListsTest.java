/*
 * Covers two list screens reached from the home page, AllTopicActivity and AllScriptsActivity,
 * which share a RefreshListView. The tests cover a first page of ten, a second page on scrolling
 * to the end, a tap on a theme row, a drag that uncovers a partly scrolled first row, and the
 * share popup. The paging tests add ten rows to the server's table for the run and remove them in
 * finally, so other tests see the stock data.
 */
package com.mt.mito.activity.frontPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.PopupWindow;

import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.frontPage.adapter.RefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 全部主题 (AllTopicActivity) and 全部剧本 (AllScriptsActivity): a page, the next page on load-more, the share popup. */
@RunWith(RobolectricTestRunner.class)
public class AllListsTest {
    @Before
    public void startServer() {
        // Starts the server before any screen is opened.
        TestServer.server();
    }

    /** Waits for page 1 (10 of 15 rows), scrolls to its end and waits for the other 5 to show. */
    private static void pageThenNextPage(Activity screen, String lastRow) throws Exception {
        RefreshListView list = screen.findViewById(R.id.listview);
        TestServer.until(() -> list.getAdapter() != null);
        // The adapter counts one item beyond the data rows, so eleven items means a first page of
        // ten.
        assertEquals(10, list.getAdapter().getCount() - 1);
        // Showing row 9 and then reporting an idle scroll is what makes the list ask for the next
        // page.
        list.setSelection(9);
        TestServer.until(() -> list.getLastVisiblePosition() >= 9);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // After the second page there are fifteen data rows: ten plus five.
        TestServer.until(() -> list.getAdapter().getCount() - 1 == 15);
        list.setSelection(14);
        TestServer.until(() -> list.getLastVisiblePosition() >= 14);
        // Row 14 is brought into view so its text can be found among the rows shown.
        assertTrue(Screens.texts(list).contains(lastRow));
    }

    @Test
    public void allThemesShowAPageAndTheNextOnLoadMore() throws Exception {
        // Ten extra theme rows, modelled on t2 and keyed by themeName, make the fifteen that the
        // paging check counts on.
        Screens.addRows("theme", "t2", "themeName", 10);
        try {
            pageThenNextPage(Screens.fromHome(R.id.all_ms, AllTopicActivity.class), "外滩钟楼|");
        } finally {
            Screens.removeAddedRows("theme");
        }
    }

    @Test
    public void aThemeRowOpensTheThemesDetails() throws Exception {
        AllTopicActivity screen = Screens.fromHome(R.id.all_ms, AllTopicActivity.class);
        RefreshListView list = screen.findViewById(R.id.listview);
        TestServer.until(() -> list.getChildCount() > 1);
        list.getChildAt(0).findViewById(R.id.item).performClick();
        assertEquals("t1", Screens.started(screen, ZtDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void aDragDownBringsBackAPartlyHiddenFirstRow() throws Exception {
        AllTopicActivity screen = Screens.fromHome(R.id.all_ms, AllTopicActivity.class);
        RefreshListView list = screen.findViewById(R.id.listview);
        TestServer.until(() -> list.getChildCount() > 1);
        // Scrolling the first row up by 40 pixels leaves it partly hidden, which is the case the
        // drag should undo.
        list.setSelectionFromTop(0, -40);
        TestServer.until(() -> list.getChildAt(0).getTop() == -40);
        // A down event at y 100 followed by moves in steps of 10 up to 200 is a 100-pixel drag
        // downward, more than the 40 hidden, after which the first row's top is back at 0.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 110; y <= 200; y += 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertEquals(0, list.getChildAt(0).getTop());
    }

    @Test
    public void allDramasShowAPageAndTheNextOnLoadMore() throws Exception {
        Screens.addRows("drama", "d3", "dramaName", 10);
        try {
            pageThenNextPage(Screens.fromHome(R.id.all_jb, AllScriptsActivity.class), "星际迷航 10|");
        } finally {
            Screens.removeAddedRows("drama");
        }
    }

    @Test
    public void theSharePopupOpensAndClosesOnAChoice() {
        AllScriptsActivity screen = Screens.fromHome(R.id.all_jb, AllScriptsActivity.class);
        screen.findViewById(R.id.foward).performClick();
        // Flow.popup gives back the popup that the tap opened.
        PopupWindow share = Flow.popup();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.qqhaoyou).performClick();
        assertFalse(share.isShowing());
        assertEquals("QQ好友", ShadowToast.getTextOfLatestToast());
        // Choosing a share target closes the popup and puts the window alpha back to fully opaque.
        assertEquals(1f, screen.getWindow().getAttributes().alpha, 0f);
    }
}
