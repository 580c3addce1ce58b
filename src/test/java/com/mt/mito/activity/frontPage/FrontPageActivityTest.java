/*
 * Runs MainActivity on its home tab against TestServer and checks what the home screen shows and
 * where its taps lead. home caches a user id, sets up MainActivity and takes tab 0 as a
 * FrontPageActivity. It then waits until each of the three galleries holds five items and the post
 * list has an adapter. Tests then read views, tap shortcuts and gallery items, and compare the
 * started intents. Expected counts come from reading the server's tables directly, and tests that
 * change rows restore them in finally.
 */
package com.mt.mito.activity.frontPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mt.mito.CitySelect.CityPickerActivity;
import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.MainActivity;
import com.mt.mito.activity.MainActivityTest;
import com.mt.mito.activity.frontPage.adapter.RefreshListView;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.Kfzx;
import com.mt.mito.httputils.Urls;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FrontPageActivityTest {
    @Before
    public void startServer() {
        // Calls server() before any screen is built, so the screens' requests have a server to
        // reach.
        TestServer.server();
    }

    /** MainActivity showing its 首页 tab, once the home screen's galleries have arrived. */
    private ActivityController<MainActivity> home(String userId) throws Exception {
        // The user id goes into the cache before setup, because the home tab's requests, including
        // the new-user check, are sent during setup.
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "userId", userId);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FrontPageActivity home = MainActivityTest.tab(controller, 0, FrontPageActivity.class);
        // The wait needs all three galleries at five items and the post adapter present, so later
        // reads never see a half-filled screen.
        TestServer.until(() -> count(home, R.id.gallery_scroll) == 5 && count(home, R.id.gallery_scroll2) == 5
                && count(home, R.id.gallery_scroll3) == 5 && ((ListView) home.findViewById(R.id.lv_doubleList)).getAdapter() != null);
        return controller;
    }

    private static FrontPageActivity front(ActivityController<MainActivity> main) {
        return MainActivityTest.tab(main, 0, FrontPageActivity.class);
    }

    private static int posts() {
        // Only posts without a parentId are counted, which leaves out replies, the same as the
        // post list.
        return (int) TestServer.server().table("post").stream().filter(post -> post.get("parentId") == null).count();
    }

    private static int count(FrontPageActivity home, int gallery) {
        return ((LinearLayout) home.findViewById(gallery)).getChildCount();
    }

    @Test
    public void homeShowsItsListsAndEachShortcutOpensItsScreen() throws Exception {
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "city", "杭州");
        FrontPageActivity home = front(home("u1"));
        ViewPager banner = (ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0);
        // The banner's first child is its ViewPager, whose adapter holds three pages once the
        // banner reply arrives.
        TestServer.until(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        assertEquals("杭州", ((TextView) home.findViewById(R.id.btn)).getText().toString());
        String texts = Screens.texts(home.getWindow().getDecorView());
        for (String shown : new String[]{"古宅惊魂", "98/人均", "盒装|雾都谜案", "迷雾密室(西湖店)|4.8", "密室 浙江省杭州市西湖区",
                "剧本 浙江省杭州市上城区", "雾都谜案复盘：凶手藏得太深了。", "周末打卡古宅惊魂，NPC太吓人了！"}) {
            // Each expected string is looked for in the joined texts of the whole window, and the
            // failure message prints those texts.
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // the posts (not the replies), two a row
        assertEquals((Math.min(posts(), 30) + 1) / 2, ((RefreshListView) home.findViewById(R.id.lv_doubleList)).getAdapter().getCount() - 1);

        // Maps each shortcut view to the screen its click must start; two of the ids lead to
        // BigBusinessActivity.
        Map<Integer, Class<?>> shortcuts = new HashMap<>();
        shortcuts.put(R.id.edit, SearchMain.class);
        shortcuts.put(R.id.btn, CityPickerActivity.class);
        shortcuts.put(R.id.toMsHall, MsHallActivity.class);
        shortcuts.put(R.id.toJbHall, JbHallActivity.class);
        shortcuts.put(R.id.toRecent, RecentActivity.class);
        shortcuts.put(R.id.toListSquare, Kfzx.class);
        shortcuts.put(R.id.toPr, PrActivity.class);
        shortcuts.put(R.id.toBigBusiness, BigBusinessActivity.class);
        shortcuts.put(R.id.select_merchants, BigBusinessActivity.class);
        shortcuts.put(R.id.all_ms, AllTopicActivity.class);
        shortcuts.put(R.id.all_jb, AllScriptsActivity.class);
        shortcuts.put(R.id.ztJbLibrary, ZtJbLibrary.class);
        for (Map.Entry<Integer, Class<?>> shortcut : shortcuts.entrySet()) {
            home.findViewById(shortcut.getKey()).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked only
            // against its own start.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(shortcut.getValue().getName(), started.getComponent().getClassName());
        }

        // gallery items: theme t1, drama d1, store s1 (密室, type 1) and s3 (剧本, type 0)
        ((LinearLayout) home.findViewById(R.id.gallery_scroll)).getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals("t1", Screens.started(home, ZtDetailsActivity.class).getStringExtra("id"));
        ((LinearLayout) home.findViewById(R.id.gallery_scroll2)).getChildAt(0).findViewById(R.id.id_index_gallery_item_image).performClick();
        assertEquals("d1", Screens.started(home, JbDetailsActivity.class).getStringExtra("id"));
        LinearLayout stores = home.findViewById(R.id.gallery_scroll3);
        stores.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals("s1", Screens.started(home, MsMerchantDetailsActivity.class).getStringExtra("id"));
        // Index 2 of the store gallery is s3, a script store, which opens MerchantDetailsActivity
        // instead of the escape-room store screen.
        stores.getChildAt(2).findViewById(R.id.image).performClick();
        assertEquals("s3", Screens.started(home, MerchantDetailsActivity.class).getStringExtra("id"));
        // u1 is not a new user, so no gift dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewUserGetsTheGiftDialogWithHerVouchersOnce() throws Exception {
        // The returned row is changed in place, so setting isNewPeople to 1 makes the server treat
        // u2 as a new user.
        Map<String, Object> u2 = TestServer.row("user", "u2");
        try {
            u2.put("isNewPeople", 1);
            home("u2");
            TestServer.until(() -> ShadowDialog.getLatestDialog() != null);
            Dialog gift = ShadowDialog.getLatestDialog();
            ListView vouchers = gift.findViewById(R.id.listView);
            // Also waits for the server to set isNewPeople to 0, which is what stops the dialog
            // from showing a second time.
            TestServer.until(() -> vouchers.getAdapter() != null && "0".equals(String.valueOf(u2.get("isNewPeople"))));
            assertEquals(1, vouchers.getAdapter().getCount());
            assertTrue(Screens.texts(gift.getWindow().getDecorView()).contains("通用代金券"));
            gift.findViewById(R.id.ok).performClick();
            assertFalse(gift.isShowing());
        } finally {
            u2.put("isNewPeople", 1);
        }
    }

    @Test
    public void aChosenCityReachesTheLabelAndTheGalleryRequestsAndPutsItsStoreFirst() throws Exception {
        ActivityController<MainActivity> controller = home("u1");
        FrontPageActivity home = front(controller);
        // Screens.click taps the city label and returns the intent it started, and the picker is
        // opened from that intent.
        CityPickerActivity picker = Screens.open(CityPickerActivity.class, Screens.click(home, R.id.btn, CityPickerActivity.class));
        ListView cities = picker.findViewById(R.id.cityList);
        // Picking position 1 finishes the picker, and after the restart the label reads 上海.
        shadowOf(cities).performItemClick(1);
        assertTrue(picker.isFinishing());

        int[] galleries = {R.id.gallery_scroll, R.id.gallery_scroll2, R.id.gallery_scroll3};
        for (int gallery : galleries) {
            ((LinearLayout) home.findViewById(gallery)).getChildAt(0).setTag("before");
        }
        // The log is cleared so only requests sent after the city change are searched.
        ShadowLog.clear();
        // Restarting and resuming the controller runs the home tab's resume path, which reads the
        // new city and reloads the galleries.
        controller.pause().stop().restart().start().resume();
        assertEquals("上海", ((TextView) home.findViewById(R.id.btn)).getText().toString());
        for (int gallery : galleries) {
            TestServer.until(() -> ((LinearLayout) home.findViewById(gallery)).getChildAt(0).getTag() == null);
            assertEquals(5, count(home, gallery));
        }
        // s5 is the one store in 上海
        ((LinearLayout) home.findViewById(R.id.gallery_scroll3)).getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals("s5", Screens.started(home, MsMerchantDetailsActivity.class).getStringExtra("id"));
        String asked = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("jhl")) {
            asked += item.msg + "\n";
        }
        for (String url : new String[]{Urls.theme, Urls.drama, Urls.store}) {
            // Each gallery request must carry the chosen city's coordinates as its first query
            // parameters.
            assertTrue(asked, asked.contains(url + "?lat=31.2304&lon=121.4737&"));
        }
    }

    @Test
    public void scrollingToTheEndOfThePostsLoadsTheNextPage() throws Exception {
        // Adds 30 post rows, so the posts fill more than one page.
        Screens.addRows("post", "p2", "content", 30);
        try {
            FrontPageActivity home = front(home("u1"));
            RefreshListView list = home.findViewById(R.id.lv_doubleList);
            // a page of 30 posts, two a row
            assertEquals(15, list.getAdapter().getCount() - 1);
            // Position 14 is the fifteenth row, the last one of a page of 30 posts shown two to a
            // row.
            TestServer.until(() -> list.getLastVisiblePosition() == 14);
            // An idle scroll state while the last row is visible loads the next page.
            list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // With 60 or more posts, the two pages give (60 + 1) / 2 = 30 rows.
            TestServer.until(() -> list.getAdapter().getCount() - 1 == (Math.min(posts(), 60) + 1) / 2);
            assertTrue(Screens.texts(list).contains("求推荐新手本~ 30|"));
        } finally {
            // The added posts are removed even when an assertion fails.
            Screens.removeAddedRows("post");
        }
    }
}
