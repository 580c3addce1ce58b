/*
 * Tests for MessageActivity, opened as tab 2 of the main screen while signed in as u1. It has a
 * store list per tab: listView on tab 0 and listView1 on tab 1. The tests read the store titles
 * laid out in each list, the detail screen each tab opens, the double back press that leads home,
 * and paging. The paging test adds stores with ids starting with "more", and dropAddedStores
 * removes them after every test.
 */
package com.mt.mito.activity.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.MainActivityTest;
import com.mt.mito.activity.frontPage.MerchantDetailsActivity;
import com.mt.mito.activity.frontPage.MsMerchantDetailsActivity;
import com.mt.mito.activity.frontPage.adapter.RefreshListView;
import com.mt.mito.activity.login.TokenUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Before
    public void signIn() {
        TestServer.server();
        // The cached userId makes each opening of the tab run as u1.
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "userId", "u1");
    }

    @After
    public void dropAddedStores() {
        // String.valueOf turns a missing id into "null" instead of throwing, so rows without an id
        // survive. Only the paging test's stores start with "more".
        TestServer.server().table("store").removeIf(s -> String.valueOf(s.get("id")).startsWith("more"));
    }

    private static MessageActivity openFromMainTab() {
        // Index 2 of the main screen's tabs is the store list.
        return MainActivityTest.tab(2, MessageActivity.class);
    }

    /** The store titles the list has laid out, in order. */
    private static String titles(RefreshListView list) {
        // Only laid-out children are read, and each title is followed by ';', for example "a;b;".
        // Comparisons can therefore use equals for a whole list or endsWith for its last row.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            // Children without an R.id.title view add nothing, so rows that are not stores do not
            // disturb the string.
            if (title != null) {
                out.append(title.getText()).append(';');
            }
        }
        return out.toString();
    }

    @Test
    public void eachTabListsItsKindOfStoreAndBackTwiceGoesHome() throws Exception {
        MessageActivity stores = openFromMainTab();
        RefreshListView escape = stores.findViewById(R.id.listView);
        RefreshListView script = stores.findViewById(R.id.listView1);
        // The escape-room tab shows three stores in this order once the reply is in.
        TestServer.until(() -> titles(escape).equals("迷雾密室(西湖店);逃出生天密室;外滩谜城密室;"));
        View first = escape.getChildAt(0);
        assertEquals("4.8分", ((TextView) first.findViewById(R.id.score)).getText().toString());
        assertEquals("西湖区文三路100号", ((TextView) first.findViewById(R.id.adress)).getText().toString());
        ((TabHost) stores.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        TestServer.until(() -> titles(script).equals("推理社剧本杀馆;长夜剧本杀;"));

        // The first back press only shows the toast and starts nothing; the second starts the home
        // screen with ACTION_MAIN and CATEGORY_HOME.
        stores.onBackPressed();
        assertEquals("再点击一次返回退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(stores).getNextStartedActivity());
        stores.onBackPressed();
        Intent home = shadowOf(stores).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void aStoreRowOpensItsStoreOfItsTabsKind() throws Exception {
        MessageActivity stores = openFromMainTab();
        RefreshListView escape = stores.findViewById(R.id.listView);
        TestServer.until(() -> titles(escape).equals("迷雾密室(西湖店);逃出生天密室;外滩谜城密室;"));
        // Each tab opens a different details screen: the second escape row opens
        // MsMerchantDetailsActivity for s2, and the second script row opens
        // MerchantDetailsActivity for s4.
        shadowOf(escape).performItemClick(1);
        Intent store = shadowOf(stores).getNextStartedActivity();
        assertEquals(MsMerchantDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("s2", store.getStringExtra("id"));
        ((TabHost) stores.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        RefreshListView script = stores.findViewById(R.id.listView1);
        TestServer.until(() -> titles(script).equals("推理社剧本杀馆;长夜剧本杀;"));
        shadowOf(script).performItemClick(1);
        store = shadowOf(stores).getNextStartedActivity();
        assertEquals(MerchantDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("s4", store.getStringExtra("id"));
    }

    @Test
    public void scrollingToTheEndShowsTheNextPageInBothTabs() throws Exception {
        // Nine stores are added for each storeType 0 and 1, with ids more01 to more09 and more11
        // to more19. Tab 0 then has 3 + 9 = 12 stores and tab 1 has 2 + 9 = 11, so each exceeds a
        // first page of 10.
        for (int i = 1; i <= 9; i++) {
            for (int type = 0; type <= 1; type++) {
                Map<String, Object> store = new HashMap<>();
                store.put("id", "more" + type + i);
                store.put("storeType", type);
                store.put("storeName", "新店" + type + "-" + i);
                store.put("storeAddress", "浙江省杭州市余杭区新店路" + i + "号");
                store.put("headImgUrl", "127.0.0.1/none.png");
                TestServer.server().table("store").add(store);
            }
        }
        MessageActivity stores = openFromMainTab();
        int[] lists = {R.id.listView, R.id.listView1};
        for (int tab = 0; tab < 2; tab++) {
            ((TabHost) stores.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
            RefreshListView list = stores.findViewById(lists[tab]);
            // The tab's list must have an adapter and at least one laid-out row before it is
            // scrolled.
            TestServer.until(() -> list.getAdapter() != null && list.getChildCount() > 0);
            // the user scrolls to the end of the first page of 10 and lets go
            list.setSelection(10);
            // With ten rows at positions 0 to 9, position 10 is the one just past the last row.
            TestServer.until(() -> list.getLastVisiblePosition() == 10);
            list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // Tab 0 must end with a storeType 1 store and tab 1 with a storeType 0 store: for tab
            // 0, 1 - 0 gives "新店1-9;", and for tab 1 it gives "新店0-9;".
            String last = "新店" + (1 - tab) + "-9;";
            TestServer.until(() -> titles(list).endsWith(last));
        }
    }
}
