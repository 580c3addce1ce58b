/*
 * Follows a team from a paid session through joining and refund. payAndOpenTeam waits for the
 * booking form and pays, then lands on FleetDetails through BookingTest.afterPayment once its
 * button reads 完成. join signs a user in, logs into IM, and opens a hall team screen. It then books
 * a seat with fleetType 1 through the same payment path. The main test creates a team as u1, adds
 * u2 and u3, blocks a repeat join and refunds u3. The other tests check that a cached unpaid order
 * makes no team and that FastMatching dims the hall.
 */
package com.mt.mito.activity.frontPage;

import static com.mt.mito.TestServer.row;
import static com.mt.mito.TestServer.until;
import static com.mt.mito.activity.frontPage.BookingTest.afterPayment;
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
import android.widget.ListView;

import com.mt.mito.R;
import com.mt.mito.activity.login.TokenUtils;
import com.tencent.imsdk.group.GroupManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Teams after a paid order: created with their IM group or joined from the hall, seats left, refund. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    /** Pays the booking and returns the team screen WeChat's success leads to, once the team is shown. */
    private static FleetDetails payAndOpenTeam(ReserveCcActivity booking) throws Exception {
        // The phone field filling in marks the booking form as loaded.
        until(() -> text(booking, R.id.phone).length() > 0);
        booking.findViewById(R.id.toPayMent).performClick();
        // Payment starts its screen asynchronously, so this waits for a started activity before
        // next takes it.
        until(() -> shadowOf(booking).peekNextStartedActivity() != null);
        FleetDetails team = afterPayment(next(booking, PaymentOrderActivity.class), FleetDetails.class);
        // 完成 on the button is the sign that the team has been built or joined.
        until(() -> text(team, R.id.toOrderDetails).equals("完成"));
        // The team screen must stay open after payment.
        assertFalse(team.isFinishing());
        return team;
    }

    private static FleetDetails join(String userId, String phone, String teamId) throws Exception {
        Flow.signIn(userId, phone);
        // signed in to IM as well (the app never does this), so that the stand-in records who joins the group
        V2TIMManager.getInstance().login(userId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // Opened by teamId alone, as a hall row's click sends it.
        JoinFleetDetails hallTeam = open(JoinFleetDetails.class, new Intent().putExtra("teamId", teamId));
        until(() -> text(hallTeam, R.id.title).length() > 0);
        hallTeam.findViewById(R.id.toOrderDetails).performClick();
        ReserveCcActivity booking = next(hallTeam, ReserveCcActivity.class);
        // A seat booked from a hall team carries fleetType 1, while the cached unpaid booking in
        // anUnpaidOrderGetsNoTeam uses 0.
        assertEquals("1", booking.getIntent().getStringExtra("fleetType"));
        return payAndOpenTeam(booking);
    }

    @Test
    public void paidSessionCreatesTheTeamAndItsImGroupOthersJoinPastTheMinimumAndARefundLeaves() throws Exception {
        Flow.signIn("u1", "13800000001");
        // These are the extras a theme pick sends to team creation, with a minimum of 2 and a
        // maximum of 4 players.
        CreateFleetActivity fleet = open(CreateFleetActivity.class, new Intent().putExtra("id", "t2")
                .putExtra("image", "img").putExtra("themeName", "时空列车").putExtra("minPlayerNum", "2")
                .putExtra("maxPlayerNum", "4").putExtra("duration", "60").putExtra("tags", "科幻,解谜"));
        ListView sessions = fleet.findViewById(R.id.listView);
        until(() -> rows(sessions) == 1);
        book(sessions, 0);
        FleetDetails created = payAndOpenTeam(next(fleet, ReserveCcActivity.class));
        assertEquals("时空列车", text(created, R.id.title));
        // u1 alone is 1 of max 4; with a minimum of 2, one more player is needed.
        assertEquals("1/4", text(created, R.id.minOrMaxNum));
        assertEquals("再加入1人即可锁场", text(created, R.id.surplusNum));
        // The new team is found through the order id the payment cached.
        String teamId = (String) row("order", TokenUtils.getCachedToken(created, "orderId")).get("teamId");
        String group = (String) row("team", teamId).get("imHomeId");
        // FleetDetails.groupId must match the team's imHomeId.
        assertEquals(FleetDetails.groupId, group);
        // the IM group was created and handed to the store
        assertEquals("s1", GroupManager.getInstance().getOwner(group));

        FleetDetails second = join("u2", "13800000002", teamId);
        assertEquals("2/4", text(second, R.id.minOrMaxNum));
        // With u2 the team reaches its minimum of 2, so it shows 已锁场 although 2 seats remain.
        assertEquals("已锁场", text(second, R.id.surplusNum));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        FleetDetails third = join("u3", "13800000003", teamId);
        assertEquals("3/4", text(third, R.id.minOrMaxNum));
        assertEquals("已锁场", text(third, R.id.surplusNum));
        // One member row per player.
        assertEquals(3, rows(third.findViewById(R.id.listView)));
        // containsAll leaves any other group members unchecked.
        assertTrue(GroupManager.getInstance().getMembers(group).containsAll(Arrays.asList("s1", "u2", "u3")));

        JoinFleetDetails again = open(JoinFleetDetails.class, new Intent().putExtra("teamId", teamId));
        until(() -> text(again, R.id.minOrMaxNum).equals("3/4"));
        again.findViewById(R.id.toOrderDetails).performClick();
        // A user already in the team gets this toast, and no booking screen starts.
        assertEquals("您已加入此车队,请勿重复加入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());

        third.findViewById(R.id.toOrderDetails).performClick();
        OrderDetailsActivity order = next(third, OrderDetailsActivity.class);
        until(() -> text(order, R.id.themeName).length() > 0);
        assertEquals("时空列车", text(order, R.id.themeName));
        order.findViewById(R.id.tk).performClick();
        until(() -> text(order, R.id.state).equals("已退款"));
        // Refunding sets orderState to -1; the unpaid o4 keeps 0, as the next test checks.
        assertEquals(-1, row("order", TokenUtils.getCachedToken(order, "orderId")).get("orderState"));
        List<?> players = (List<?>) row("team", teamId).get("teamPlayers");
        // Refunding u3 takes the team from 3 players to 2.
        assertEquals(2, players.size());
    }

    @Test
    public void anUnpaidOrderGetsNoTeam() throws Exception {
        // the cache PaymentOrderActivity and ReserveCcActivity leave for the seeded unpaid order o4
        Flow.signIn("u1", "13800000001");
        for (String[] kv : Arrays.asList(new String[][]{{"orderId", "o4"}, {"scheduleId", "sc1"}, {"fleetType", "0"},
                {"orderType", "1"}, {"storeId", "s1"}, {"storeName", "06-01 14:00-15:30 古宅惊..."}})) {
            TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), kv[0], kv[1]);
        }
        // Clearing the log first means the wait below sees only a "not paid" message logged by
        // this screen.
        ShadowLog.clear();
        FleetDetails team = open(FleetDetails.class, new Intent());
        // The log line is the sign that the screen has handled the unpaid order, so the asserts
        // after it do not race the load.
        until(() -> ShadowLog.getLogsForTag("").stream().anyMatch(log -> log.msg.contains("not paid")));
        // o4 stays at state 0 and gets no teamId.
        assertEquals(0, row("order", "o4").get("orderState"));
        assertNull(row("order", "o4").get("teamId"));
        assertFalse(text(team, R.id.toOrderDetails).equals("完成"));
    }

    @Test
    public void fastMatchingSheetDimsTheHallUntilCancelled() throws Exception {
        MsHallActivity hall = open(MsHallActivity.class, new Intent());
        // The sheet is built directly with a null second argument instead of through the hall's
        // button, so only its own dimming is tested.
        FastMatching sheet = new FastMatching(hall, null);
        // Gravity 0 at 0,0: the position is irrelevant, only that the sheet shows over the hall's
        // decor view.
        sheet.showAtLocation(hall.getWindow().getDecorView(), 0, 0, 0);
        assertEquals(0.5f, hall.getWindow().getAttributes().alpha, 0f);
        sheet.getContentView().findViewById(R.id.cancel).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(1f, hall.getWindow().getAttributes().alpha, 0f);
    }
}
