/*
 * Walks the booking screens against TestServer, signed in through Flow. The cases are a theme
 * session picked from date tabs, a hall team session picked in a popup, and a drama booked with a
 * store found by search, a time slot and a voucher. Each ends at PaymentOrderActivity. There,
 * paying asks the server for pay parameters, and without WeChat installed it starts nothing and
 * leaves the order unpaid. afterPayment then marks the order paid on the server and hands an OK
 * result to WXPayEntryActivity to reach FleetDetails. Taps made while replies are held show that a
 * late reply never overwrites the list picked after it.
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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.google.android.material.tabs.TabLayout;
import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.CouponActivity;
import com.mt.mito.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Choosing a session, booking a theme or a drama, paying (which stays unpaid here) and WeChat's pay result. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * Today's date in the month-day form the screens print, such as 05月04日 for the fourth of May.
     */
    private static final String TODAY = new SimpleDateFormat("MM月dd日").format(new Date());

    @After
    public void giveTheVoucherBack() {
        // The drama test uses voucher v4; setting its state back to 0 after each test keeps it
        // usable the next time.
        row("voucher", "v4").put("state", 0);
    }

    @Before
    public void signIn() {
        // The booking screens read the phone number and nickname of this signed-in account.
        Flow.signIn("u1", "13800000001");
    }

    /** Taps pay on PaymentOrderActivity: the server makes the pay parameters, WeChat is not installed. */
    static Map<String, Object> payWithoutWeChat(PaymentOrderActivity payment) throws Exception {
        // The order map is the one the server changes, so the wait below sees prepayId appear in
        // it.
        Map<String, Object> order = row("order", payment.getIntent().getStringExtra("orderId"));
        payment.findViewById(R.id.topPaymentSuccessful).performClick();
        // Paying counts as done only when both the server's prepayId and the cached orderId are
        // present.
        until(() -> order.get("prepayId") != null && TokenUtils.getCachedToken(payment, "orderId") != null);
        // With WeChat absent no activity starts, and orderState stays 0.
        assertNull(shadowOf(payment).getNextStartedActivity());
        assertEquals(0, order.get("orderState"));
        return order;
    }

    /** WeChat's answer to the payment, as a test hands it to WXPayEntryActivity. */
    static WXPayEntryActivity payResult(int errCode) {
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, new Intent());
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // onResp is called directly with the code, as WeChat's callback would call it; every
        // result finishes the entry screen.
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        return entry;
    }

    /**
     * Runs steps while the server holds back its replies (it locks its state map, kept in a system
     * property, for each request), then waits until the first reply is posted, not yet handled.
     */
    static void withRepliesHeld(Runnable steps) throws Exception {
        synchronized (System.getProperties().get("apiserver.state")) {
            steps.run();
            // Idling the main looper inside the lock runs the UI work the steps queued, so each
            // request they send blocks behind the lock.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once the lock is released the held requests go through; the loop polls every 10 ms until
        // the main looper has a task waiting, meaning a reply has been posted, and fails with "no
        // reply" after ten seconds.
        for (long end = System.currentTimeMillis() + 10000; shadowOf(Looper.getMainLooper()).isIdle(); Thread.sleep(10)) {
            assertTrue("no reply", System.currentTimeMillis() < end);
        }
    }

    static <T extends Activity> T afterPayment(PaymentOrderActivity payment, Class<T> screen) throws Exception {
        // The server marks the order paid in place of WeChat, and the OK result then leads to the
        // given screen.
        TestServer.server().markPaid(payWithoutWeChat(payment).get("id").toString());
        return next(payResult(BaseResp.ErrCode.ERR_OK), screen);
    }

    @Test
    public void themeSessionFromTheDateTabsIsOrderedAndStaysUnpaid() throws Exception {
        // The extras are what a theme row's tap passes: theme t1 with its players, duration and
        // tags.
        CreateFleetActivity fleet = open(CreateFleetActivity.class, new Intent().putExtra("id", "t1")
                .putExtra("image", "img").putExtra("themeName", "古宅惊魂").putExtra("minPlayerNum", "4")
                .putExtra("maxPlayerNum", "6").putExtra("duration", "90").putExtra("tags", "恐怖,古风,沉浸"));
        ListView sessions = fleet.findViewById(R.id.listView);
        // t1 has three sessions on the first date tab.
        until(() -> rows(sessions) == 3);
        // The current adapter is kept so a later check can tell whether a reply replaced it.
        ListAdapter today = sessions.getAdapter();
        TabLayout tabs = fleet.findViewById(R.id.tabLayout);
        withRepliesHeld(() -> {
            tabs.getTabAt(1).select();
            // a row of today's list, tapped before the next day's arrives, books today
            book(sessions, 0);
        });
        // The booking started by the held tap carries the first tab's date, and its schedule falls
        // on that date.
        Intent early = Screens.started(fleet, ReserveCcActivity.class);
        assertEquals(tabs.getTabAt(0).getText().toString(), early.getStringExtra("date"));
        assertTrue(row("schedule", early.getStringExtra("scheduleId")).get("theDate").toString().startsWith(early.getStringExtra("date")));
        // the next day's reply, handled after a third day is picked, leaves the list alone
        TabLayout.Tab day = tabs.getTabAt(2);
        day.select();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertSame(today, sessions.getAdapter());
        // Only the third tab's own reply replaces the adapter.
        until(() -> sessions.getAdapter() != today && rows(sessions) == 3);
        book(sessions, 2);

        ReserveCcActivity booking = next(fleet, ReserveCcActivity.class);
        until(() -> text(booking, R.id.phone).equals("13800000001"));
        // The tab text has its first five characters dropped and its dash turned into 月 with 日
        // added, so a tab ending in 05-06 reads 05月06日 here.
        assertEquals(day.getText().toString().substring(5).replace("-", "月") + "日", text(booking, R.id.date));
        assertEquals("19:00-20:30", text(booking, R.id.time));
        assertEquals("￥118", text(booking, R.id.sumPrice));
        // The payment screen starts only after the server answers, so the test waits for it.
        booking.findViewById(R.id.toPayMent).performClick();
        until(() -> shadowOf(booking).peekNextStartedActivity() != null);

        PaymentOrderActivity payment = next(booking, PaymentOrderActivity.class);
        assertEquals("￥118", text(payment, R.id.price));
        Map<String, Object> order = payWithoutWeChat(payment);
        assertEquals(1, order.get("orderType"));
        assertEquals("小明", order.get("userNickName"));
        assertEquals(new BigDecimal("118"), order.get("total"));
        assertTrue(row("schedule", (String) order.get("scheduleId")).get("theDate").toString().startsWith(day.getText().toString()));
        // Caching fleetType 0 here is what, in the last test, makes an OK pay result open
        // FleetDetails.
        assertEquals("0", TokenUtils.getCachedToken(payment, "fleetType"));
        assertEquals("1", TokenUtils.getCachedToken(payment, "orderType"));
        assertEquals(order.get("scheduleId"), TokenUtils.getCachedToken(payment, "scheduleId"));
    }

    @Test
    public void hallTeamTakesTheSessionPickedInThePopupAndCreatesTheTeamWhenPaid() throws Exception {
        MsHallCreateFleetActivity hall = open(MsHallCreateFleetActivity.class, new Intent().putExtra("id", "t3")
                .putExtra("themeName", "深海实验室").putExtra("storeId", "s2").putExtra("price", "88"));
        // The title fills from the server, which shows the screen has loaded before the session
        // popup opens.
        until(() -> text(hall, R.id.title).length() > 0);
        hall.findViewById(R.id.selectSession).performClick();
        PopupWindow window = Flow.popup();
        ListView sessions = window.getContentView().findViewById(R.id.listView);
        until(() -> rows(sessions) == 1);
        // a row of today's list, tapped before the next day's arrives, is today's session
        ((TabLayout) window.getContentView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        sessions.performItemClick(null, 0, 0);
        assertFalse(window.isShowing());
        assertEquals(TODAY + " 15:00-16:30", text(hall, R.id.time));
        assertEquals("88", text(hall, R.id.sumPrice));

        hall.findViewById(R.id.toPayMent).performClick();
        until(() -> shadowOf(hall).peekNextStartedActivity() != null);
        PaymentOrderActivity payment = next(hall, PaymentOrderActivity.class);
        // The hall booking passes orderType "1" and the cached scheduleId on to payment.
        assertEquals("1", payment.getIntent().getStringExtra("orderType"));
        assertEquals(TokenUtils.getCachedToken(hall, "scheduleId"), payment.getIntent().getStringExtra("scheduleId"));

        FleetDetails team = afterPayment(payment, FleetDetails.class);
        // 完成 appears once the team has loaded.
        until(() -> text(team, R.id.toOrderDetails).equals("完成"));
        assertEquals("深海实验室", text(team, R.id.title));
        // The paid booking made a team of one, out of five places.
        assertEquals("1/5", text(team, R.id.minOrMaxNum));
        Map<String, Object> order = row("order", payment.getIntent().getStringExtra("orderId"));
        assertEquals("u1", order.get("userId"));
        // The team is created for the session chosen in the popup.
        assertEquals(TokenUtils.getCachedToken(hall, "scheduleId"), row("team", (String) order.get("teamId")).get("scheduleId"));
    }

    @Test
    public void dramaTakesTheStoreFromSearchTheSessionAndAVoucherAndMakesADramaTeamWhenPaid() throws Exception {
        // Signs in as u2 instead, whose nickname and phone the order must carry.
        Flow.signIn("u2", "13800000002");
        ReserveCcJbActivity booking = open(ReserveCcJbActivity.class, new Intent().putExtra("dramaId", "d1")
                .putExtra("img", "https://img").putExtra("dramaName", "雾都谜案").putExtra("minNum", "3")
                .putExtra("maxNum", "6").putExtra("time", "240").putExtra("price", "98").putExtra("storeId", "s3")
                .putExtra("tags", "推理,本格"));
        // Paying before a store and a slot are chosen is refused with a toast.
        booking.findViewById(R.id.toPayMent).performClick();
        assertEquals("请选择店家或场次", ShadowToast.getTextOfLatestToast());

        booking.findViewById(R.id.choiceStore).performClick();
        ChoiceStore stores = next(booking, ChoiceStore.class);
        until(() -> rows(stores.findViewById(R.id.listView)) == 1);
        stores.findViewById(R.id.edit).performClick();
        SearchStore search = next(stores, SearchStore.class);
        EditText key = search.findViewById(R.id.et_search);
        // Pressing Enter while the search box has focus runs the search for 长夜.
        key.setText("长夜");
        shadowOf(search).setCurrentFocus(key);
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView found = search.findViewById(R.id.lv_main);
        until(() -> rows(found) == 1);
        found.performItemClick(null, 0, 0);
        // Flow.answer hands each finished screen's result back one level: search to the store
        // list, which then finishes, and the store list to the booking screen.
        Flow.answer(stores, search);
        assertTrue(stores.isFinishing());
        Flow.answer(booking, stores);
        // The store picked by search now shows, not the s3 from the extras.
        assertEquals("长夜剧本杀", text(booking, R.id.storeAddress));

        booking.findViewById(R.id.count).performClick();
        PopupWindow times = Flow.popup();
        RadioButton first = times.getContentView().findViewById(R.id.radioButton1);
        first.performClick();
        RadioButton slot = times.getContentView().findViewById(R.id.radioButton9);
        slot.performClick();
        // The slots act as one group: checking radioButton9 unchecks radioButton1.
        assertFalse(first.isChecked());
        times.getContentView().findViewById(R.id.toCreateFleet).performClick();
        // The date and the slot text are joined with a space.
        assertEquals(TODAY + " " + slot.getText(), text(booking, R.id.dateTime));

        booking.findViewById(R.id.yhq).performClick();
        CouponActivity coupons = next(booking, CouponActivity.class);
        until(() -> rows(coupons.findViewById(R.id.listView)) == 1);
        ((ListView) coupons.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        Flow.answer(booking, coupons);
        // The voucher takes 10 off the price of 98, leaving 88.
        assertEquals("-￥10", text(booking, R.id.discountPrice));
        assertEquals("￥88", text(booking, R.id.sumPrice));

        booking.findViewById(R.id.toPayMent).performClick();
        until(() -> shadowOf(booking).peekNextStartedActivity() != null);
        PaymentOrderActivity payment = next(booking, PaymentOrderActivity.class);
        assertEquals("0", payment.getIntent().getStringExtra("orderType"));
        Map<String, Object> order = row("order", payment.getIntent().getStringExtra("orderId"));
        // s4, the store found by search, replaces s3 from the intent.
        assertEquals("s4", order.get("storeId"));
        assertEquals("v4", order.get("voucherId"));
        assertEquals("小红", order.get("userNickName"));
        assertEquals("13800000002", order.get("userPhone"));
        assertEquals(new BigDecimal("88"), order.get("payTotal"));

        FleetDetails team = afterPayment(payment, FleetDetails.class);
        until(() -> text(team, R.id.toOrderDetails).equals("完成"));
        assertEquals("雾都谜案", text(team, R.id.title));
        // With six places and one taken, five more players are needed before the room is locked.
        assertEquals("再加入5人即可锁场", text(team, R.id.surplusNum));
        Map<String, Object> made = row("team", (String) order.get("teamId"));
        // The team is made with teamType 1, and its start time is the chosen slot's text.
        assertEquals(1, made.get("teamType"));
        assertEquals(slot.getText().toString(), made.get("startTime"));
    }

    @Test
    public void weChatsPayResultOpensTheTeamOrTheSuccessPageOrJustCloses() {
        // With fleetType cached, an OK result opens FleetDetails; with it cleared, it opens
        // PaymentSuccessfulActivity.
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "fleetType", "0");
        assertEquals(FleetDetails.class.getName(),
                shadowOf(payResult(BaseResp.ErrCode.ERR_OK)).getNextStartedActivity().getComponent().getClassName());
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "fleetType", null);
        assertEquals(PaymentSuccessfulActivity.class.getName(),
                shadowOf(payResult(BaseResp.ErrCode.ERR_OK)).getNextStartedActivity().getComponent().getClassName());

        // Cancel and failure start nothing and show only a toast.
        assertNull(shadowOf(payResult(BaseResp.ErrCode.ERR_USER_CANCEL)).getNextStartedActivity());
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(payResult(BaseResp.ErrCode.ERR_COMM)).getNextStartedActivity());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
