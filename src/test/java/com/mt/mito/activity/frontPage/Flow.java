package com.mt.mito.activity.frontPage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.login.TokenUtils;

import org.robolectric.RuntimeEnvironment;

/** Runs the screens as the app joins them: what one screen starts is launched with its Intent. */
final class Flow {
    private Flow() {
    }

    /** The user signed in on this device, as Login leaves the cache. */
    static void signIn(String userId, String phone) {
        // The server starts before the user is cached, as in every test's setup.
        TestServer.server();
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "userId", userId);
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "userPhone", phone);
    }

    /** Launches the screen that from started, checking it is the expected one. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Fails unless from started exactly this screen, then launches it with that Intent.
        return Screens.open(screen, Screens.started(from, screen));
    }

    /** Hands the result that callee finished with back to caller, which started it for a result. */
    static void answer(Activity caller, Activity callee) {
        // The callee's own Intent identifies which request of the caller this result answers.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // 0 before the first reply sets an adapter, so until() can poll from the start.
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Taps the button of a session row (FleetListAdapter). */
    static void book(ListView list, int row) {
        // A row view made fresh by the adapter carries the same click handler, so rows need not be
        // laid out on screen.
        list.getAdapter().getView(row, null, list).findViewById(R.id.button).performClick();
    }

    static PopupWindow popup() {
        // The popup shown most recently anywhere in the app, not only by the last screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
