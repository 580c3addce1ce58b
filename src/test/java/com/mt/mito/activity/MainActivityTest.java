package com.mt.mito.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void startServer() {
        TestServer.server();
    }

    @Test
    public void withNoUserTheLauncherOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginSignsInWithTheSmsCodeAndRefusesAWrongOne() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13900000009");
        login.findViewById(R.id.getCode).performClick();
        TestServer.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = TestServer.server().smsCode("13900000009");

        ((EditText) login.findViewById(R.id.code)).setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login).performClick();
        TestServer.until(() -> ShadowToast.getLatestToast() != null && !"验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TokenUtils.getCachedToken(login, "userId"));
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.code)).setText(code);
        login.findViewById(R.id.login).performClick();
        TestServer.until(() -> TokenUtils.getCachedToken(login, "userId") != null);
        assertEquals("13900000009", TokenUtils.getCachedToken(login, "userPhone"));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAUserEachTabStartsItsScreen() {
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "userId", "u1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.tab_front_page, R.id.tab_dense_circle, R.id.tab_message, R.id.tab_news, R.id.tab_mine};
        Class<?>[] screens = {FrontPageActivity.class, DenseCircleActivity.class, MessageActivity.class, NewsActivity.class, MineActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            assertNotNull(screen.getWindow().getDecorView());
        }
    }
}
