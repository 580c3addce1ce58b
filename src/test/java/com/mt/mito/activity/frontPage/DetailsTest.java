/*
 * Drives the detail screens for themes, dramas, escape-room stores, script stores and hosts
 * against TestServer, signed in as u3 before each test. Each test opens a screen with an id extra
 * through Screens.open and polls with until for the server's replies to fill its views. It then
 * checks the shown text and the rows that taps write to the server's wantPlay and collect tables.
 * Screens that a tap starts are launched with next, so a test can follow the app from details to
 * fleet, booking and payment screens. Tests that sign in as another user or change seeded rows put
 * those rows back in finally, so the marks are unchanged for later tests.
 */
package com.mt.mito.activity.frontPage;

import static com.mt.mito.TestServer.row;
import static com.mt.mito.TestServer.until;
import static com.mt.mito.activity.frontPage.Flow.book;
import static com.mt.mito.activity.frontPage.Flow.next;
import static com.mt.mito.activity.frontPage.Flow.rows;
import static com.mt.mito.activity.frontPage.Flow.text;
import static com.mt.mito.activity.frontPage.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.android.material.tabs.TabLayout;
import com.mt.mito.R;
import com.mt.mito.TestServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Theme, drama, store and host details, their want-to-play and collect marks, and sharing. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    @Before
    public void signIn() {
        // Each test starts as u3, the user that mark and wants look up; the undo test switches to
        // u1 to use that user's seeded marks.
        Flow.signIn("u3", "13800000003");
    }

    /** The user's mark of goods in table (wantPlay by wantId, collect by storeId), or null. */
    private static Map<String, Object> mark(String table, String goodsKey, String goodsId) {
        // Returns the first row in table order that matches both u3 and the goods id, so with
        // duplicates only that first row is seen. A null result means no mark exists yet, and
        // tests wait on it becoming non-null after a first tap.
        for (Map<String, Object> row : TestServer.server().table(table)) {
            if ("u3".equals(row.get("userId")) && goodsId.equals(row.get(goodsKey))) {
                return row;
            }
        }
        return null;
    }

    private static int wants() {
        int n = 0;
        // State is compared through String.valueOf, so an Integer 1 and a String "1" both count.
        // Adding a mark or setting its state back to 1 raises the count by one, and an undo lowers
        // it by one.
        for (Map<String, Object> row : TestServer.server().table("wantPlay")) {
            n += "u3".equals(row.get("userId")) && "1".equals(String.valueOf(row.get("state"))) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void themeDetailsShowTheThemeAndItsStoreMarkWantToPlayAndOpenItsSessions() throws Exception {
        // u3 has no want mark on t2, so the first tap on its box creates one.
        ZtDetailsActivity zt = open(ZtDetailsActivity.class, new Intent().putExtra("id", "t2"));
        // until polls until the address is non-empty, so the asserts below read filled views
        // rather than the empty layout.
        until(() -> text(zt, R.id.storeAddress).length() > 0);
        assertEquals("时空列车", text(zt, R.id.title));
        assertEquals("2人起拼 | 建议2-4人 | 时长60分钟", text(zt, R.id.PlayerNum));
        assertEquals("科幻|解谜", text(zt, R.id.tags));
        assertEquals("78/人", text(zt, R.id.price));
        assertEquals("西湖区文三路100号", text(zt, R.id.storeAddress));
        assertEquals(1, rows(zt.findViewById(R.id.lv)));

        // The want state's reply shows nothing new for a user without a mark: let it land before
        // the tap, or it puts back "想玩" over the tapped box.
        Thread.sleep(500);
        // Running the main looper's queued tasks here delivers the want-state reply before the
        // first click.
        shadowOf(Looper.getMainLooper()).idle();
        // The count is taken relative to its current value, so marks that other tests leave for u3
        // do not change what this test expects.
        int wanted = wants();
        zt.findViewById(R.id.wantToPlay).performClick();
        until(() -> wants() == wanted + 1);
        assertEquals("已加入想玩", text(zt, R.id.wantToPlay));
        // A second tap undoes the mark. The count drops back, and the row stays in the table with
        // state 0, where mark still finds it.
        zt.findViewById(R.id.wantToPlay).performClick();
        until(() -> wants() == wanted);
        assertEquals("0", String.valueOf(mark("wantPlay", "wantId", "t2").get("state")));

        zt.findViewById(R.id.toCreateFleet).performClick();
        CreateFleetActivity fleet = next(zt, CreateFleetActivity.class);
        assertEquals("时空列车", text(fleet, R.id.themeName));
        // The fleet screen has 15 tabs, the same number as the escape store's screen. Its list
        // shows t2's single session once the reply arrives.
        assertEquals(15, ((TabLayout) fleet.findViewById(R.id.tabLayout)).getTabCount());
        until(() -> rows(fleet.findViewById(R.id.listView)) == 1);
    }

    @Test
    public void oneTapOnAnAlreadyWantedThemeOrDramaOrCollectedStoreUndoesIt() throws Exception {
        // u1 has seeded marks in state 1: w1 and w2 in wantPlay and c1 and c2 in collect. The
        // screens show these marks when they open.
        Flow.signIn("u1", "13800000001");
        try {
            ZtDetailsActivity zt = open(ZtDetailsActivity.class, new Intent().putExtra("id", "t1"));
            // Waiting until the existing mark is shown makes the tap an undo and not a first want.
            until(() -> text(zt, R.id.wantToPlay).equals("已加入想玩"));
            zt.findViewById(R.id.wantToPlay).performClick();
            until(() -> "0".equals(String.valueOf(row("wantPlay", "w1").get("state"))));
            assertEquals("想玩", text(zt, R.id.wantToPlay));

            JbDetailsActivity jb = open(JbDetailsActivity.class, new Intent().putExtra("id", "d1"));
            until(() -> text(jb, R.id.wantToPlay).equals("已加入想玩"));
            jb.findViewById(R.id.wantToPlay).performClick();
            until(() -> "0".equals(String.valueOf(row("wantPlay", "w2").get("state"))));

            MsMerchantDetailsActivity escape = open(MsMerchantDetailsActivity.class, new Intent().putExtra("id", "s1"));
            MerchantDetailsActivity script = open(MerchantDetailsActivity.class, new Intent().putExtra("id", "s3"));
            CheckBox escapeHeart = escape.findViewById(R.id.collect);
            CheckBox scriptHeart = script.findViewById(R.id.collect);
            // Both store screens stay open at once, and the taps wait until each heart has been
            // checked from its seeded collect row.
            until(() -> escapeHeart.isChecked() && scriptHeart.isChecked());
            escapeHeart.performClick();
            scriptHeart.performClick();
            until(() -> "0".equals(String.valueOf(row("collect", "c1").get("state"))) && "0".equals(String.valueOf(row("collect", "c2").get("state"))));
        } finally {
            // Puts all four rows back to state 1 even after a failed assertion, because other
            // tests read these seeded marks.
            row("wantPlay", "w1").put("state", 1);
            row("wantPlay", "w2").put("state", 1);
            row("collect", "c1").put("state", 1);
            row("collect", "c2").put("state", 1);
        }
    }

    @Test
    public void dramaDetailsShowItsPlayersAndRolesAndLeadToBooking() throws Exception {
        // u3 has no mark on d2, so the tap below creates the first one.
        JbDetailsActivity jb = open(JbDetailsActivity.class, new Intent().putExtra("id", "d2"));
        until(() -> text(jb, R.id.title).length() > 0);
        assertEquals("长安十二时辰", text(jb, R.id.title));
        assertEquals("4人起拼 | 4男3女 | 300分钟", text(jb, R.id.PlayerNum));
        assertEquals(1, ((LinearLayout) jb.findViewById(R.id.gallery_scroll)).getChildCount());

        jb.findViewById(R.id.wantToPlay).performClick();
        // A drama's want row is found by its wantId like a theme's, and its wantType is checked as
        // 1.
        until(() -> mark("wantPlay", "wantId", "d2") != null);
        assertEquals("1", String.valueOf(mark("wantPlay", "wantId", "d2").get("wantType")));

        jb.findViewById(R.id.toCreateFleet).performClick();
        // The booking screen gets the drama's title, player counts and duration, and shows a total
        // of ￥128.
        ReserveCcJbActivity booking = next(jb, ReserveCcJbActivity.class);
        assertEquals("长安十二时辰", text(booking, R.id.title));
        assertEquals("4人起订 | 建议4-7人| 时长300分钟", text(booking, R.id.minOrMaxOrDuration));
        assertEquals("￥128", text(booking, R.id.sumPrice));
    }

    @Test
    public void aBeginnersDramaRowShowsThatOfficialDramaInDramaDetails() throws Exception {
        // Reaches the beginners' list through the home screen's toPr shortcut, the same way the
        // app does.
        PrActivity pr = Screens.fromHome(R.id.toPr, PrActivity.class);
        pr.findViewById(R.id.jbMengXin).performClick();
        JbMengxinActivity beginners = next(pr, JbMengxinActivity.class);
        ListView dramas = beginners.findViewById(R.id.jbListView);
        until(() -> dramas.getChildCount() == 3);
        // The row's texts are read before the click. The assertion needs them to start with the
        // drama's title followed by "|".
        String row = Screens.texts(dramas.getChildAt(0));
        dramas.getChildAt(0).findViewById(R.id.item).performClick();
        JbDetailsActivity jb = next(beginners, JbDetailsActivity.class);
        until(() -> text(jb, R.id.title).length() > 0);
        assertTrue(row, row.startsWith(text(jb, R.id.title) + "|"));
    }

    @Test
    public void escapeRoomStoreShowsEachThemesSessionsAndBooksOne() throws Exception {
        MsMerchantDetailsActivity store = open(MsMerchantDetailsActivity.class, new Intent().putExtra("id", "s1"));
        ListView sessions = store.findViewById(R.id.listView);
        // a date with one to three sessions shows them all: 古宅惊魂 has three a day
        until(() -> rows(sessions) == 3);
        assertEquals("迷雾密室(西湖店)", text(store, R.id.title));
        assertEquals("古宅惊魂", text(store, R.id.themeName));
        assertEquals(15, ((TabLayout) store.findViewById(R.id.tabLayout)).getTabCount());
        LinearLayout themes = store.findViewById(R.id.ztGallery_scroll);
        // The store gallery has two theme images. Tapping the second one loads 时空列车's sessions
        // into the same list.
        assertEquals(2, themes.getChildCount());
        themes.getChildAt(1).findViewById(R.id.ztImage).performClick();
        // a row of 古宅惊魂's list, tapped before 时空列车's arrives, books 古宅惊魂's session
        book(sessions, 0);
        until(() -> shadowOf(store).peekNextStartedActivity() != null);
        Intent early = Screens.started(store, ReserveCcActivity.class);
        assertEquals("古宅惊魂", early.getStringExtra("themeName"));
        // The schedule row named by the started intent belongs to theme t1. This shows the tap
        // booked from the list that was on screen, not the one still loading.
        assertEquals("t1", row("schedule", early.getStringExtra("scheduleId")).get("themeId"));
        // Once 时空列车's reply lands, the list holds its one session.
        until(() -> rows(sessions) == 1);
        assertEquals("时空列车", text(store, R.id.themeName));

        store.findViewById(R.id.collect).performClick();
        until(() -> mark("collect", "storeId", "s1") != null);
        // A store's first collect tap writes a row with state 1.
        assertEquals("1", String.valueOf(mark("collect", "storeId", "s1").get("state")));

        book(sessions, 0);
        until(() -> shadowOf(store).peekNextStartedActivity() != null);
        ReserveCcActivity booking = next(store, ReserveCcActivity.class);
        assertEquals("13:00-14:00", text(booking, R.id.time));
        booking.findViewById(R.id.toPayMent).performClick();
        until(() -> shadowOf(booking).peekNextStartedActivity() != null);
        PaymentOrderActivity payment = next(booking, PaymentOrderActivity.class);
        // orderType "1" and ￥78 are passed on from this escape-room session's booking to the
        // payment screen.
        assertEquals("1", payment.getIntent().getStringExtra("orderType"));
        assertEquals("￥78", text(payment, R.id.price));
    }

    @Test
    public void scriptStoreShowsItsDramasAndHostsAndAHostsDramas() throws Exception {
        MerchantDetailsActivity store = open(MerchantDetailsActivity.class, new Intent().putExtra("id", "s3"));
        LinearLayout hosts = store.findViewById(R.id.dmGallery_scroll);
        // Waits for both the two host images and the title, because they come from separate
        // replies.
        until(() -> hosts.getChildCount() == 2 && text(store, R.id.title).length() > 0);
        assertEquals("推理社剧本杀馆", text(store, R.id.title));
        assertEquals("12:00-02:00", text(store, R.id.time));
        assertEquals(2, ((LinearLayout) store.findViewById(R.id.jbGallery_scroll)).getChildCount());

        store.findViewById(R.id.collect).performClick();
        until(() -> mark("collect", "storeId", "s3") != null);
        // Collecting the script store records storeType 0.
        assertEquals("0", String.valueOf(mark("collect", "storeId", "s3").get("storeType")));

        hosts.getChildAt(0).findViewById(R.id.dmImage).performClick();
        HostDetailsActivity host = next(store, HostDetailsActivity.class);
        ListView dramas = host.findViewById(R.id.lv_main);
        until(() -> rows(dramas) == 2);
        assertEquals("DM老白", text(host, R.id.dmName));
        assertEquals("980", text(host, R.id.popularity));
        // Position 1 of the host's list opens the second drama, d2.
        dramas.performItemClick(null, 1, 1);
        assertEquals("d2", next(host, JbDetailsActivity.class).getIntent().getStringExtra("id"));

        // a host's screen closed before its reply arrives takes the reply without a crash
        ActivityController<HostDetailsActivity> closed = Robolectric.buildActivity(HostDetailsActivity.class, new Intent().putExtra("dmId", "dm1"));
        // The whole lifecycle runs with replies held, so only the idle below delivers them, by
        // which time the screen is destroyed; the name view stays empty.
        BookingTest.withRepliesHeld(() -> closed.setup().pause().stop().destroy());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(closed.get(), R.id.dmName));
    }

    @Test
    public void mapAndNavigationWithoutTheMapAppSayItIsMissing() throws Exception {
        // With activity checking on, starting an intent that no installed app resolves throws, so
        // each map and navigation tap ends in a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ZtDetailsActivity zt = open(ZtDetailsActivity.class, new Intent().putExtra("id", "t2"));
        until(() -> text(zt, R.id.storeAddress).length() > 0);
        MsMerchantDetailsActivity escape = open(MsMerchantDetailsActivity.class, new Intent().putExtra("id", "s1"));
        MerchantDetailsActivity script = open(MerchantDetailsActivity.class, new Intent().putExtra("id", "s3"));
        until(() -> text(escape, R.id.title).length() > 0 && text(script, R.id.title).length() > 0);
        int shown = ShadowToast.shownToastCount();
        zt.findViewById(R.id.map).performClick();
        zt.findViewById(R.id.navigation).performClick();
        escape.findViewById(R.id.navigation).performClick();
        script.findViewById(R.id.navigation).performClick();
        // Four taps give four toasts: the theme's map and navigation, and each store's navigation.
        assertEquals(shown + 4, ShadowToast.shownToastCount());
        assertEquals("未安装高德地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSheetHandsWeChatTheRequestWhichIsRefusedWithoutWeChat() throws Exception {
        ZtDetailsActivity zt = open(ZtDetailsActivity.class, new Intent().putExtra("id", "t1"));
        zt.findViewById(R.id.forward).performClick();
        PopupWindow sheet = Flow.popup();
        // While the share sheet shows, the window is dimmed to alpha 0.5; picking an option closes
        // the sheet and restores alpha 1.
        assertEquals(0.5f, zt.getWindow().getAttributes().alpha, 0f);
        sheet.getContentView().findViewById(R.id.weixinghaoyou).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(1f, zt.getWindow().getAttributes().alpha, 0f);
        // No screen is started. The request goes to the share SDK, which logs a failed sendReq
        // when WeChat is missing.
        assertNull(shadowOf(zt).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("sendReq failed")));

        zt.findViewById(R.id.forward).performClick();
        // The sheet is fetched again because the first one was dismissed; the QQ option only shows
        // its name as a toast.
        Flow.popup().getContentView().findViewById(R.id.qqhaoyou).performClick();
        assertEquals("QQ好友", ShadowToast.getTextOfLatestToast());
    }
}
