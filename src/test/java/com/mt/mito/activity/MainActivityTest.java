/*
 * Robolectric tests of how the app starts. With no cached user, MainActivity forwards to Login and
 * finishes. Login asks the test server for an SMS code and caches the user only when the right
 * code is entered. With a cached user, MainActivity hosts five tab screens, each embedded under
 * the tab bar. The two tab helpers build MainActivity and return the activity embedded in a chosen
 * tab, for other screens' tests.
 */
package com.mt.mito.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.denseCircle.DenseCircleActivity;
import com.mt.mito.activity.find.NewsActivity;
import com.mt.mito.activity.frontPage.FrontPageActivity;
import com.mt.mito.activity.information.MessageActivity;
import com.mt.mito.activity.login.Login;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.MineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void startServer() {
        // Touching the server first creates it before the app's Urls class loads, which is what
        // points the app's requests at it. So this must run before any activity is built.
        TestServer.server();
    }

    @Test
    public void withNoUserTheLauncherOpensLogin() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a cached userId, setup ends with Login queued as the next started activity and
        // MainActivity finishing.
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginSignsInWithTheSmsCodeAndRefusesAWrongOne() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13900000009");
        login.findViewById(R.id.getCode).performClick();
        // The code request is asynchronous. The wait polls the main looper until the confirmation
        // toast appears, and only then does the server hold a code for this phone.
        TestServer.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code typed next is derived from this one so that it can never match: a real
        // code 000000 gets 111111, and any other, say 482913, gets 000000.
        String code = TestServer.server().smsCode("13900000009");

        ((EditText) login.findViewById(R.id.code)).setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login).performClick();
        // Any toast newer than the send confirmation counts as the refusal. The test then checks
        // the outcome rather than the wording: nothing is cached and no screen is started.
        TestServer.until(() -> ShadowToast.getLatestToast() != null && !"验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TokenUtils.getCachedToken(login, "userId"));
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.code)).setText(code);
        login.findViewById(R.id.login).performClick();
        // The right code caches userId and userPhone and starts MainActivity. The phone assertion
        // ties the cached user to the number typed above.
        TestServer.until(() -> TokenUtils.getCachedToken(login, "userId") != null);
        assertEquals("13900000009", TokenUtils.getCachedToken(login, "userPhone"));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAUserEachTabShowsItsScreenUnderTheTabBar() {
        // Caching u1 before the build keeps MainActivity from forwarding to Login, as it does in
        // the first test.
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "userId", "u1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] labels = {"首页", "密圈", "门店", "消息", "我的"};
        // screens[i] is the activity expected under labels[i], in tab order. Index 2 (门店) maps to
        // MessageActivity and index 3 (消息) to NewsActivity, as asserted below.
        Class<?>[] screens = {FrontPageActivity.class, DenseCircleActivity.class, MessageActivity.class, NewsActivity.class, MineActivity.class};
        TabWidget bar = main.getTabHost().getTabWidget();
        assertEquals(labels.length, bar.getTabCount());
        for (int i = 0; i < labels.length; i++) {
            View indicator = bar.getChildTabViewAt(i);
            assertEquals(labels[i], ((TextView) indicator.findViewById(android.R.id.title)).getText().toString());
            // Tab 0 is already current after setup. Later tabs are switched by clicking their
            // indicator, which goes through the real TabWidget click path.
            if (i > 0) {
                indicator.performClick();
            }
            Activity screen = main.getLocalActivityManager().getCurrentActivity();
            assertEquals(screens[i], screen.getClass());
            ViewGroup content = main.getTabHost().getTabContentView();
            assertEquals(View.VISIBLE, screen.getWindow().getDecorView().getVisibility());
            // The screen's decor view must be a child of the tab content view; this is what 'under
            // the tab bar' means here. A screen shown in a window of its own would fail this
            // check.
            assertSame(content, screen.getWindow().getDecorView().getParent());
        }
        // The fifth screen is looked up by its tab tag tab4 and must have been started with the
        // orderType extra set to 0.
        assertEquals("0", main.getLocalActivityManager().getActivity("tab4").getIntent().getStringExtra("orderType"));
    }

    /** The screen that MainActivity, as the launcher starts it, embeds in tab i (0 首页 … 4 我的). */
    public static <T extends Activity> T tab(int i, Class<T> screen) {
        // Each call builds a fresh MainActivity, so a user must already be cached; without one,
        // MainActivity forwards to Login instead.
        return tab(Robolectric.buildActivity(MainActivity.class).setup(), i, screen);
    }

    /** The screen that main embeds in tab i, after switching to it. */
    public static <T extends Activity> T tab(ActivityController<MainActivity> main, int i, Class<T> screen) {
        // setCurrentTab switches without clicking the indicator. The cast throws
        // ClassCastException when the embedded screen isn't of the given class, so a wrong index
        // fails at once.
        main.get().getTabHost().setCurrentTab(i);
        return screen.cast(main.get().getLocalActivityManager().getCurrentActivity());
    }
}
