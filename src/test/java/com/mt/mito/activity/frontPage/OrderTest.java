/*
 * Opens OrderDetailsActivity in two ways. From the payment success page, it reads the order id
 * left in the token cache; directly, it takes an Intent carrying orderType and orderId. Each test
 * waits for the theme name to fill, since the order loads after setup, then compares the fields
 * with seeded orders o1, o2 and o4. Every test signs in as u1 first, and the phone field shows
 * that user's number.
 */
package com.mt.mito.activity.frontPage;

import static com.mt.mito.TestServer.until;
import static com.mt.mito.activity.frontPage.Flow.next;
import static com.mt.mito.activity.frontPage.Flow.text;
import static com.mt.mito.activity.frontPage.Screens.open;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.mt.mito.R;
import com.mt.mito.activity.login.TokenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** OrderDetailsActivity shows the order its opener names; refunding is in TeamTest, after a team is joined. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    @Before
    public void signIn() {
        Flow.signIn("u1", "13800000001");
    }

    @Test
    public void theSuccessPageOpensTheCachedThemeOrder() throws Exception {
        // PaymentOrderActivity caches the order it asked WeChat to pay
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "orderId", "o4");
        // The Intent is empty, so the success page takes the order from the cache alone.
        PaymentSuccessfulActivity success = open(PaymentSuccessfulActivity.class, new Intent());
        success.findViewById(R.id.toOrderDetails).performClick();
        OrderDetailsActivity order = next(success, OrderDetailsActivity.class);
        // A non-empty theme name marks the load as done; the other fields are read after it.
        until(() -> text(order, R.id.themeName).length() > 0);
        assertEquals("古宅惊魂", text(order, R.id.themeName));
        assertEquals("45097312", text(order, R.id.checkId));
        assertEquals("2024-05-03", text(order, R.id.time));
        assertEquals("￥98", text(order, R.id.price));
        assertEquals("13800000001", text(order, R.id.phone));
        // For unpaid order o4, the start time field shows 订单已失效 instead of a time.
        assertEquals("订单已失效", text(order, R.id.startTime));
    }

    @Test
    public void anOrderNamedByItsIdShowsItsDramaOrItsTeamsSession() throws Exception {
        // the extras FleetDetails and MyOrderActivity's tabs send
        OrderDetailsActivity drama = open(OrderDetailsActivity.class, new Intent().putExtra("orderType", "0").putExtra("orderId", "o2"));
        until(() -> text(drama, R.id.themeName).length() > 0);
        assertEquals("星际迷航", text(drama, R.id.themeName));
        assertEquals("科幻,欢乐", text(drama, R.id.tags));
        assertEquals("￥88", text(drama, R.id.price));
        // price and price1 hold two different amounts, 88 and 78.
        assertEquals("￥78", text(drama, R.id.price1));

        OrderDetailsActivity theme = open(OrderDetailsActivity.class, new Intent().putExtra("orderType", "0").putExtra("orderId", "o1"));
        until(() -> text(theme, R.id.themeName).length() > 0);
        assertEquals("深海实验室", text(theme, R.id.themeName));
        // For o1 the start time is the session's date and time.
        assertEquals("06月02日 15:00", text(theme, R.id.startTime));
    }
}
