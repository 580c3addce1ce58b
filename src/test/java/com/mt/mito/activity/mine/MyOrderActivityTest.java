/*
 * Tests for MyOrderActivity as u1, opened from three 我的 entries. listView1 holds all orders, and
 * listView2 to listView4 hold orders in states 1, 2 and -1 on tabs 1 to 3. Each list is compared
 * with u1's orders counted from the server's order table, capped at a first page of 10. Clicking
 * an order starts OrderDetailsActivity with the serialized OrderVO, whose screen must show the
 * stored check code. The review screen from dpj maps star counts to grade texts.
 */
package com.mt.mito.activity.mine;

import static com.mt.mito.activity.mine.MineActivityTest.launch;
import static com.mt.mito.activity.mine.MineActivityTest.openFromMine;
import static com.mt.mito.activity.mine.MineActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TabHost;

import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.frontPage.OrderDetailsActivity;
import com.mt.mito.activity.mine.adapter.MyOrderAdapter;
import com.obratix.model.vo.OrderVO;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My orders: all orders and those of each state in their tabs, an order's details, and the review screen. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    @Before
    public void startServer() {
        TestServer.server();
    }

    @Test
    public void listsAllOrdersAndOpensOne() throws Exception {
        Activity orders = openFromMine("u1", R.id.toMyOrder);
        List<OrderVO> list = rows(orders, R.id.listView1);
        // A page holds at most 10 orders, so 12 of u1's orders would give 10 rows and 4 would give
        // 4.
        assertEquals(Math.min(10, ordersOfU1(null)), list.size());
        ListView listView = orders.findViewById(R.id.listView1);
        // the list is as tall as its rows, so the page scrolls through all of them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(list.size(), listView.getChildCount());
        listView.performItemClick(null, 0, 0);
        Intent started = shadowOf(orders).getNextStartedActivity();
        // The order passed in the intent is the clicked one, matched by id.
        assertEquals(list.get(0).getId(), ((OrderVO) started.getSerializableExtra("orderVO")).getId());
        assertDetailsOf(list.get(0).getId(), started);
    }

    @Test
    public void eachStateIsInItsTab() throws Exception {
        Activity orders = openFromMine("u1", R.id.dsy);
        TabHost tab = orders.findViewById(android.R.id.tabhost);
        int[] lists = {R.id.listView2, R.id.listView3, R.id.listView4};
        // States match lists by index: tab 1 has state 1, tab 2 has state 2, and tab 3 has state
        // -1.
        int[] states = {1, 2, -1};
        for (int t = 0; t < 3; t++) {
            tab.setCurrentTab(t + 1);
            List<OrderVO> list = rows(orders, lists[t]);
            assertEquals(Math.min(10, ordersOfU1(states[t])), list.size());
            for (OrderVO order : list) {
                // Every row in a state's tab must carry that state.
                assertEquals(states[t], (int) order.getOrderState());
            }
        }
        // an order awaiting review opens its own details
        tab.setCurrentTab(2);
        ListView listView = orders.findViewById(R.id.listView3);
        listView.performItemClick(null, 0, 0);
        assertDetailsOf(rows(orders, R.id.listView3).get(0).getId(), shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void theOrdersAwaitingReviewOpenTheReview() throws Exception {
        Activity orders = openFromMine("u1", R.id.dpj);
        orders.findViewById(R.id.toEvaluate).performClick();
        Activity evaluate = launch(shadowOf(orders).getNextStartedActivity());
        assertTrue(evaluate instanceof Evaluate);
        // the bar moves in whole stars, and the grade changes at 2, 3, 4 and 5 of them
        RatingBar bar = evaluate.findViewById(R.id.ratingBar1);
        // Grades are indexed by star count, so index 0 is never read because the loop stops at 1;
        // counting down from 5 makes every setRating a change.
        String[] grades = {"", "非常差", "差", "一般", "满意", "强力推荐"};
        for (int stars = 5; stars >= 1; stars--) {
            bar.setRating(stars);
            assertEquals(grades[stars], text(evaluate, R.id.txt));
        }
    }

    /** The orders a list shows once the server's reply is in. */
    private static List<OrderVO> rows(Activity orders, int listId) throws Exception {
        ListView listView = orders.findViewById(listId);
        TestServer.until(() -> listView.getAdapter() != null);
        // The rows are read from the adapter's order list, which is available as soon as the
        // adapter has been set.
        return ((MyOrderAdapter) listView.getAdapter()).getOrderVOList();
    }

    /** The started OrderDetailsActivity shows that order's check code. */
    private static void assertDetailsOf(String orderId, Intent started) throws Exception {
        assertEquals(OrderDetailsActivity.class.getName(), started.getComponent().getClassName());
        Activity details = launch(started);
        // The expected code is read from the server's row for that order, and the details screen
        // is given time until it shows it.
        String code = (String) TestServer.row("order", orderId).get("checkCode");
        TestServer.until(() -> text(details, R.id.checkId).equals(code));
    }

    private static int ordersOfU1(Integer state) {
        int n = 0;
        for (Map<String, Object> order : TestServer.server().table("order")) {
            // state.equals only matches when the stored orderState is an Integer equal to it; a
            // null state counts every one of u1's orders.
            n += "u1".equals(order.get("userId")) && (state == null || state.equals(order.get("orderState"))) ? 1 : 0;
        }
        return n;
    }
}
