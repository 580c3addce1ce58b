package com.mt.mito;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mt.mito.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app from its launcher against the API server replacement, the way a user starts it:
 * MainActivity sends a new user to Login, which signs in with the code that the SMS stand-in
 * sent, then MainActivity with its first tab (首页) embedded above the tab bar, then its 我的 tab.
 * Each screen's texts are printed and a PNG of it is saved in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void startFromTheLauncher() throws Exception {
        // Touch the server first, so its address setting is in place before MainActivity loads the
        // app's Urls class.
        TestServer.server();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no signed-in user, MainActivity starts Login. That intent is taken here and
        // launched by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        // Login is built from the exact intent MainActivity sent, so any extras it set reach the
        // screen.
        Activity login = launch(next);
        show(login, "1-login");
        ((EditText) login.findViewById(R.id.phone)).setText("13800000001");
        login.findViewById(R.id.getCode).performClick();
        // The code request is answered asynchronously. Wait until the server holds a code for this
        // number before reading it.
        TestServer.until(() -> TestServer.server().smsCode("13800000001") != null);
        ((EditText) login.findViewById(R.id.code)).setText(TestServer.server().smsCode("13800000001"));
        login.findViewById(R.id.login).performClick();
        // Use peek, not get, so the intent stays queued for the next line to take.
        TestServer.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Rebuilt from Login's intent with a user now cached, MainActivity shows the tabs instead
        // of redirecting.
        MainActivity tabs = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // the home screen's lists come from several requests: give them time to arrive
        settle(3000);
        show(tabs, "2-main-front-page");
        // Index 4 is the last tab, 我的.
        tabs.getTabWidget().getChildTabViewAt(4).performClick();
        settle(1000);
        show(tabs, "3-main-mine");
    }

    /**
     * Waits a fixed time while still draining the main looper, so replies posted meanwhile are
     * handled. until fails after 10 s, so millis must stay below 10000.
     */
    private static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        TestServer.until(() -> System.currentTimeMillis() > end);
    }

    private static Activity launch(Intent intent) throws Exception {
        // Throws a NullPointerException for an implicit intent and a ClassCastException if the
        // named class is not an Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
        // The decor view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // An existing directory is fine here. If the directory cannot be made, opening the file
        // below throws.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // Hidden and gone views are skipped with their whole subtree, which keeps texts of
        // inactive tabs out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. The rest are appended depth-first, each in brackets, e.g. "
        // [首页] [密圈]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
