/*
 * Tests for CouponActivity, run as one user that is given three vouchers. From 我的 the list is only
 * viewed, and clicking a voucher keeps the screen open. When opened with price and type extras, as
 * for a booking, a click checks the voucher's kind and its threshold against the price. A fitting
 * voucher finishes the screen with result code 1001 and the voucher's id and reduction. A last
 * test builds NewComerDialog and reads back its title and warning.
 */
package com.mt.mito.activity.mine;

import static com.mt.mito.activity.mine.MineActivityTest.newUser;
import static com.mt.mito.activity.mine.MineActivityTest.openFromMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.bean.Coupon;
import com.mt.mito.adapter.NewComerDialog;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The user's vouchers: only viewed from 我的, picked for a booking. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    /**
     * A user of its own keeps these vouchers apart from other users' rows.
     */
    private static final String USER = "coupon-user";

    /** A user of its own with a general, a theme and a script voucher, in that order. */
    @Before
    public void userWithVouchers() {
        TestServer.server();
        // Adding only when the user is absent keeps exactly three vouchers, even if rows from an
        // earlier test are still in the server's tables.
        if (TestServer.row("user", USER) == null) {
            newUser(USER, "13909000001");
            // The arguments are reduction, threshold and kind. The assertions below show kind -1
            // as the general voucher, 1 as the theme voucher and 0 as the script voucher, and a
            // threshold of 0 shows as "无门槛".
            voucher("coupon-v1", 10, 0, -1);
            voucher("coupon-v2", 20, 90, 1);
            voucher("coupon-v3", 15, 80, 0);
        }
    }

    @Test
    public void listsTheVouchersAndOnlyShowsThemFromMine() throws Exception {
        Activity coupons = openFromMine(USER, R.id.toCoupon);
        ListView list = coupons.findViewById(R.id.listView);
        TestServer.until(() -> list.getAdapter() != null);
        // The three vouchers appear in the order they were added.
        assertEquals(3, list.getAdapter().getCount());
        Coupon theme = (Coupon) list.getAdapter().getItem(1);
        assertEquals("20", theme.price);
        assertEquals("满90减20", theme.condition);
        assertEquals("主题代金券", theme.type);
        assertEquals("无门槛", ((Coupon) list.getAdapter().getItem(0)).condition);
        assertEquals("剧本代金券", ((Coupon) list.getAdapter().getItem(2)).type);
        // Opened from 我的, a click on a voucher does not close the screen.
        list.performItemClick(null, 1, 1);
        assertFalse(coupons.isFinishing());
    }

    @Test
    public void aBookingPicksAVoucherThatFits() throws Exception {
        // as ReserveCcActivity opens it for a theme of ￥98
        Activity coupons = forBooking("98", "主题");
        ListView list = coupons.findViewById(R.id.listView);
        // For a ￥98 theme, the script voucher at index 2 is refused as the wrong kind.
        list.performItemClick(null, 2, 2);
        assertEquals("代金券类型不匹配", ShadowToast.getTextOfLatestToast());
        assertFalse(coupons.isFinishing());
        // The theme voucher at index 1 needs 90, and 90 ≤ 98, so it is accepted and its id and 20
        // off are returned.
        list.performItemClick(null, 1, 1);
        assertTrue(coupons.isFinishing());
        ShadowActivity shadow = shadowOf(coupons);
        assertEquals(1001, shadow.getResultCode());
        assertEquals("coupon-v2", shadow.getResultIntent().getStringExtra("voucherId"));
        assertEquals("20", shadow.getResultIntent().getStringExtra("prices"));
    }

    @Test
    public void aVoucherAboveThePriceIsRefused() throws Exception {
        // as ReserveCcJbActivity opens it for a script of ￥60
        Activity coupons = forBooking("60", "剧本");
        ListView list = coupons.findViewById(R.id.listView);
        // For a ￥60 script, the script voucher needs 80, and 80 > 60, so it is refused for the
        // threshold; the general voucher at index 0 has none and is accepted.
        list.performItemClick(null, 2, 2);
        assertEquals("未达到满减金额", ShadowToast.getTextOfLatestToast());
        assertFalse(coupons.isFinishing());
        list.performItemClick(null, 0, 0);
        assertEquals("coupon-v1", shadowOf(coupons).getResultIntent().getStringExtra("voucherId"));
    }

    @Test
    public void theNewcomerGiftTakesATitleAndAWarning() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        NewComerDialog dialog = new NewComerDialog.Builder(screen).setTitle("新人专享").setWarning("7日内有效").create();
        assertEquals("新人专享", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("7日内有效", ((TextView) dialog.findViewById(R.id.warning)).getText().toString());
    }

    private static Activity forBooking(String price, String type) throws Exception {
        // The cached userId makes CouponActivity load this user's vouchers.
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "userId", USER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("type", type);
        Activity coupons = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        ListView list = coupons.findViewById(R.id.listView);
        // Clicks are only made once the adapter exists, that is, once the vouchers have been
        // loaded.
        TestServer.until(() -> list.getAdapter() != null);
        return coupons;
    }

    private static void voucher(String id, int reduction, int premise, int type) {
        Map<String, Object> voucher = new HashMap<>();
        voucher.put("id", id);
        voucher.put("userId", USER);
        voucher.put("reductionToTal", reduction);
        voucher.put("premiseToTal", premise);
        voucher.put("voucherType", type);
        voucher.put("state", 0);
        TestServer.server().table("voucher").add(voucher);
    }
}
