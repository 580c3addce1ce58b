/*
 * Tests for MineActivity as the 我的 tab, signed in as u1 or u2. They cover the profile texts, the
 * level and progress, icons checked by the resource they were created from, counts computed from
 * the server's tables, the avatar passed to IM, copying the id, and the screen and extra each
 * entry starts. The last test checks the tab still opens quickly when one count request gets no
 * answer. The static helpers openFromMine, launch, newUser and text are used by the other 我的 tests
 * as well.
 */
package com.mt.mito.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.MainActivityTest;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.Urls;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The 我的 tab: the signed-in user's profile and counts from the server, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {
    @Before
    public void startServer() {
        TestServer.server();
    }

    @Test
    public void showsTheUserAndOpensEachEntry() throws Exception {
        // The app never signs in to IM; a session for u1 lets the stand-in keep the avatar handed to it.
        V2TIMManager.getInstance().login("u1", "", new V2TIMCallback() {
            public void onSuccess() {
            }

            public void onError(int code, String desc) {
            }
        });
        MineActivity mine;
        try {
            mine = openFromMainActivity("u1");
            TestServer.until(() -> text(mine, R.id.name).length() > 0);
        } finally {
            // The logout is in finally so the IM session for u1 ends even if opening the tab
            // fails.
            V2TIMManager.getInstance().logout(new V2TIMCallback() {
                public void onSuccess() {
                }

                public void onError(int code, String desc) {
                }
            });
        }
        assertEquals("小明", text(mine, R.id.name));
        assertEquals("ID: u1", text(mine, R.id.user_id));
        assertEquals("LV.3", text(mine, R.id.gradeNum));
        // The text "320/820" matches the progress bar's max of 820 and its progress of 320.
        assertEquals("320/820", text(mine, R.id.minOrMax));
        assertEquals(820, ((ProgressBar) mine.findViewById(R.id.progress_bar)).getMax());
        assertEquals(320, ((ProgressBar) mine.findViewById(R.id.progress_bar)).getProgress());
        assertEquals("累计玩过12场", text(mine, R.id.msCount));
        assertEquals("累计玩过8场", text(mine, R.id.jbCount));
        assertIcon(R.mipmap.grade_num3, mine, R.id.gradeNumIcon);
        assertIcon(R.mipmap.grade2, mine, R.id.msLeveL);
        assertIcon(R.mipmap.grade4, mine, R.id.jbLeveL);
        // adeptType "伪装大师,戏精"
        assertIcon(R.mipmap.xj, mine, R.id.label1);
        assertIcon(R.mipmap.wzds, mine, R.id.label2);
        // The expected counts come from the tables rather than fixed numbers. Wants and collects
        // count rows with state "1", and unused vouchers are all of u1's vouchers minus those in
        // state 1: for example, 5 with 2 used shows "3".
        String wants = count("wantPlay", "u1", "state", "1");
        String collects = count("collect", "u1", "state", "1");
        // the vouchers not used yet (state 1 is used)
        int vouchers = Integer.parseInt(count("voucher", "u1", null, null)) - Integer.parseInt(count("voucher", "u1", "state", "1"));
        TestServer.until(() -> text(mine, R.id.xwTxt).equals(wants) && text(mine, R.id.collectionNum).equals(collects)
                && text(mine, R.id.newComerNum).equals(vouchers + ""));

        // The one-element array holds the callback's list, and im[0] is read right after the call,
        // so the callback must have run by then.
        List<V2TIMUserFullInfo>[] im = new List[1];
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList("u1"), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            public void onSuccess(List<V2TIMUserFullInfo> list) {
                im[0] = list;
            }

            public void onError(int code, String desc) {
            }
        });
        assertEquals("http://" + TestServer.row("user", "u1").get("headImgUrl"), im[0].get(0).getFaceUrl());

        mine.findViewById(R.id.copy).performClick();
        ClipboardManager clip = (ClipboardManager) mine.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ID: u1", clip.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // entries and opens are matched by index. Each row of opens gives the class name within
        // the mine package, then optionally an extra's name and value: for example, dsy starts
        // MyOrderActivity with orderType "1", and kfzx starts BusinessCooperationActivity with
        // type "1".
        int[] entries = {R.id.toMyOrder, R.id.dsy, R.id.dpj, R.id.sh, R.id.toPersonalCenter, R.id.toHelp,
                R.id.toBusinessCooperation, R.id.kfzx, R.id.toSecurity, R.id.toCoupon, R.id.toWantToPlay,
                R.id.toCollection, R.id.toMyRecord, R.id.toMyRecord1, R.id.setting, R.id.edit};
        String[][] opens = {{"MyOrderActivity", "orderType", "0"}, {"MyOrderActivity", "orderType", "1"},
                {"MyOrderActivity", "orderType", "2"}, {"MyOrderActivity", "orderType", "3"},
                {"PersonalCenterActivity"}, {"HelpActivity"}, {"BusinessCooperationActivity"},
                {"BusinessCooperationActivity", "type", "1"}, {"AccountSecurityActivity"}, {"CouponActivity"},
                {"WantToPlayActivity"}, {"CollectionActivity"}, {"MyRecordActivity", "type", "0"},
                {"MyRecordActivity", "type", "1"}, {"SettingActivity"}, {"EditDataActivity"}};
        for (int i = 0; i < entries.length; i++) {
            mine.findViewById(entries[i]).performClick();
            // getNextStartedActivity takes each intent off the queue, so the next click is checked
            // against its own intent.
            Intent started = shadowOf(mine).getNextStartedActivity();
            assertEquals("com.mt.mito.activity.mine." + opens[i][0], started.getComponent().getClassName());
            if (opens[i].length > 1) {
                assertEquals(opens[i][2], started.getStringExtra(opens[i][1]));
            } else {
                // An entry listed without an extra must start its screen with no extras at all.
                assertNull(started.getExtras());
            }
        }
    }

    @Test
    public void aSingleLabelIsShown() throws Exception {
        // u2's adeptType is the one label "读本小白"
        Activity mine = openFromMainActivity("u2");
        TestServer.until(() -> text(mine, R.id.name).length() > 0);
        assertIcon(R.mipmap.ddxb, mine, R.id.label1);
        // With only one label, the second label view has no background.
        assertNull(mine.findViewById(R.id.label2).getBackground());
    }

    @Test
    public void aSlowCountDoesNotHoldUpTheTab() throws Exception {
        // a server that takes the want count's request and never answers
        String countUrl = Urls.findWantByCountNum;
        // Port 0 picks a free loopback port. The socket accepts connections into its backlog of 50
        // but nothing ever reads or answers, so the count request is left waiting.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Urls.findWantByCountNum = "http://127.0.0.1:" + silent.getLocalPort() + "/count";
            long start = System.currentTimeMillis();
            openFromMainActivity("u1");
            // The tab has to open in under 5000 ms while that request is still waiting.
            assertTrue(System.currentTimeMillis() - start < 5000);
        } finally {
            Urls.findWantByCountNum = countUrl;
        }
    }

    /** MainActivity's 我的 tab, as the user with that id. */
    private static MineActivity openFromMainActivity(String userId) {
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "userId", userId);
        return MainActivityTest.tab(4, MineActivity.class);
    }

    /** MineActivity as the user with that id, one of its entries clicked, and the screen it starts. */
    static Activity openFromMine(String userId, int entry) {
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "userId", userId);
        // Built directly rather than as a tab of MainActivity, then one entry is clicked and the
        // screen it starts is launched.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(entry).performClick();
        return launch(shadowOf(mine).getNextStartedActivity());
    }

    static Activity launch(Intent intent) {
        try {
            // The class is found from the intent's component name and built with that same intent,
            // so its extras reach the screen; an unknown class fails the test with an
            // AssertionError.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A user of the server with its own phone, copied from u2, for jobs that change or delete it. */
    static String newUser(String id, String phone) {
        // A HashMap copy of u2's row, so putting the new id and phone does not change u2 itself.
        Map<String, Object> user = new HashMap<>(TestServer.row("user", "u2"));
        user.put("id", id);
        user.put("phone", phone);
        TestServer.server().table("user").add(user);
        return id;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String count(String table, String userId, String field, String value) {
        int n = 0;
        for (Map<String, Object> row : TestServer.server().table(table)) {
            // A null field counts all of the user's rows. Values are compared through
            // String.valueOf, so a stored 1 and a stored "1" both match "1".
            if (userId.equals(row.get("userId")) && (field == null || value.equals(String.valueOf(row.get(field))))) {
                n++;
            }
        }
        return n + "";
    }

    private static void assertIcon(int mipmap, Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view.getBackground());
        // Compares the resource id the background drawable was created from, so the right mipmap
        // is checked and not only that some background is set.
        assertEquals(mipmap, shadowOf(view.getBackground()).getCreatedFromResId());
    }
}
