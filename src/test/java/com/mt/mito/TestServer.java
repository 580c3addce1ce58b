package com.mt.mito;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import java.util.Map;
import java.util.concurrent.Callable;

/** The API server replacement for tests, and a wait for the replies that OkHttp posts to the main thread. */
public final class TestServer {
    private TestServer() {
    }

    /** Call before the app's Urls class loads: it points the mito.api.url setting at this server. */
    public static ApiServer server() {
        return ApiServer.shared();
    }

    /**
     * Runs the main looper and checks the condition every 10 ms, failing the test after 10 s. The
     * looper is idled before each check so that replies posted since the last check are seen.
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting for the server's reply", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /**
     * Returns the first row of the table whose "id" equals id, or null if none does. id must not
     * be null, and a non-String id value never matches.
     */
    public static Map<String, Object> row(String table, String id) {
        for (Map<String, Object> row : server().table(table)) {
            if (id.equals(row.get("id"))) {
                return row;
            }
        }
        return null;
    }
}
