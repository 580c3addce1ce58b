package com.mt.mito.activity.mine;

import static com.mt.mito.activity.mine.MineActivityTest.launch;
import static com.mt.mito.activity.mine.MineActivityTest.newUser;
import static com.mt.mito.activity.mine.MineActivityTest.openFromMine;
import static com.mt.mito.activity.mine.MineActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.login.Login;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.adapter.MyOrderAdapter;
import com.obratix.model.vo.OrderVO;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, account security and cancellation, and the screens of records. */
@RunWith(RobolectricTestRunner.class)
public class SettingAndSecurityTest {
    @Before
    public void startServer() {
        TestServer.server();
    }

    @Test
    public void logoutClearsTheCacheAndOpensLogin() {
        Activity setting = openFromMine("u1", R.id.setting);
        setting.findViewById(R.id.logout).performClick();
        assertNull(TokenUtils.getCachedToken(setting, "userId"));
        Intent started = shadowOf(setting).getNextStartedActivity();
        assertEquals(Login.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so back cannot return to the
        // signed-in screens.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void cancellationChecksTheSmsCodeAndDeletesTheUser() throws Exception {
        String phone = "13909000004";
        // The user row can still exist from an earlier test on the same server, so it is created
        // only when missing.
        String user = TestServer.row("user", "cancel-user") == null ? newUser("cancel-user", phone) : "cancel-user";
        // The security screen shows the cached phone, which must match the one checked below.
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "userPhone", phone);
        Activity security = openFromMine(user, R.id.toSecurity);
        assertEquals(phone, text(security, R.id.phone));
        security.findViewById(R.id.toCancellation).performClick();
        Activity cancellation = launch(shadowOf(security).getNextStartedActivity());

        cancellation.findViewById(R.id.agreement).performClick();
        assertEquals(AccountCancellationAgreement.class.getName(), shadowOf(cancellation).getNextStartedActivity().getComponent().getClassName());
        // the agreement must be ticked first
        cancellation.findViewById(R.id.confirmCancellation).performClick();
        assertEquals("请先同意用户注销协议", ShadowToast.getTextOfLatestToast());
        // Without the agreement no confirmation dialog may appear.
        assertNull(ShadowDialog.getLatestDialog());
        cancellation.findViewById(R.id.radio_button).performClick();
        cancellation.findViewById(R.id.confirmCancellation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.phone)).setText(phone);
        dialog.findViewById(R.id.fs).performClick();
        // The server records the sent code per phone; wait until the send has reached it.
        TestServer.until(() -> TestServer.server().smsCode(phone) != null);
        String code = TestServer.server().smsCode(phone);

        // a wrong code is refused
        ((EditText) dialog.findViewById(R.id.code)).setText(code.equals("000000") ? "111111" : "000000");
        dialog.findViewById(R.id.confirm).performClick();
        TestServer.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // String.valueOf compares isDelete whether it is stored as a number or a string; "0" means
        // the user is still present.
        assertEquals("0", String.valueOf(TestServer.row("user", user).get("isDelete")));
        assertNull(shadowOf(cancellation).getNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.code)).setText(code);
        dialog.findViewById(R.id.confirm).performClick();
        TestServer.until(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", String.valueOf(TestServer.row("user", user).get("isDelete")));
        assertEquals(Login.class.getName(), shadowOf(cancellation).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordsListTheUsedOrdersOfEachKind() throws Exception {
        int[] entries = {R.id.toMyRecord, R.id.toMyRecord1};
        String[] titles = {"密室足迹", "剧本足迹"};
        for (int kind = 0; kind < 2; kind++) {
            Activity records = openFromMine("u1", entries[kind]);
            assertEquals(titles[kind], text(records, R.id.title));
            ListView list = records.findViewById(R.id.listView);
            TestServer.until(() -> list.getAdapter() != null);
            // 密室 are theme orders (orderType 1), 剧本 drama orders (0); both used (orderState 2)
            int orderType = 1 - kind;
            int used = 0;
            for (Map<String, Object> order : TestServer.server().table("order")) {
                // Integer.valueOf(...).equals matches only values stored as Integer.
                used += "u1".equals(order.get("userId")) && Integer.valueOf(orderType).equals(order.get("orderType"))
                        && Integer.valueOf(2).equals(order.get("orderState")) ? 1 : 0;
            }
            // The expected count comes from the server table, so changes to the seed orders need
            // no change here.
            assertEquals(used, list.getAdapter().getCount());
            for (OrderVO order : ((MyOrderAdapter) list.getAdapter()).getOrderVOList()) {
                assertEquals(orderType, (int) order.getOrderType());
                assertEquals(2, (int) order.getOrderState());
            }
        }
    }
}
