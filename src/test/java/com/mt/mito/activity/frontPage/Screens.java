package com.mt.mito.activity.frontPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.login.TokenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test steps shared by the frontPage screen tests: follow a click to the screen it starts, read texts. */
final class Screens {
    private Screens() {
    }

    /** Clicks view id of from and returns the Intent it started, checking its target. */
    static Intent click(Activity from, int id, Class<? extends Activity> target) {
        from.findViewById(id).performClick();
        return started(from, target);
    }

    static Intent started(Activity from, Class<? extends Activity> target) {
        // Taking the next started Intent consumes it, so each start can be checked only once. Null
        // means the click started nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Launches the screen an opener's Intent names, as the system would. */
    static <T extends Activity> T open(Class<T> target, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, as a launch does.
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    /** The screen a home-page shortcut opens for user u1, launched with the Intent the home page builds. */
    static <T extends Activity> T fromHome(int shortcut, Class<T> target) {
        // The user id is cached before the home page is built so the shortcut reads u1.
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "userId", "u1");
        FrontPageActivity home = Robolectric.buildActivity(FrontPageActivity.class).setup().get();
        // The target gets exactly the extras the home page put on its Intent.
        return open(target, click(home, shortcut, target));
    }

    /** Types text into the search box (R.id.et_search) and presses Enter. */
    static void search(Activity screen, String text) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(text);
        box.requestFocus();
        // Robolectric's activity keeps its own focus record, which the screens' keyboard hiding reads
        shadowOf(screen).setCurrentFocus(box);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Adds n copies of a seeded row to a server table, ids "extra1".."extraN", name + " N". */
    static void addRows(String table, String copyOf, String nameField, int n) {
        List<Map<String, Object>> rows = TestServer.server().table(table);
        for (int i = 1; i <= n; i++) {
            // Each copy is a shallow copy of the seeded row, so nested lists and maps stay shared
            // with it.
            Map<String, Object> row = new HashMap<>(TestServer.row(table, copyOf));
            row.put("id", "extra" + i);
            // For n = 3 the names are "<name> 1", "<name> 2" and "<name> 3".
            row.put(nameField, row.get(nameField) + " " + i);
            rows.add(row);
        }
    }

    static void removeAddedRows(String table) {
        // Removes any row whose id starts with "extra". A null id reads as "null" and is kept.
        TestServer.server().table(table).removeIf(row -> String.valueOf(row.get("id")).startsWith("extra"));
    }

    /** The texts of the visible TextViews under view, each followed by "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons and EditTexts are TextViews too, so their texts are included.
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
