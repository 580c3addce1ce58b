package com.mt.mito.activity.denseCircle;

import com.mt.mito.TestServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.junit.rules.ExternalResource;

/**
 * Starts the test server and puts the circle's rows (posts, likes, notices) back as they were after
 * each test, so the posts, likes and replies a test makes don't reach the other tests of the JVM.
 */
public class CircleRows extends ExternalResource {
    private static final String[] TABLES = {"post", "userLikePost", "inform"};
    private final Map<String, List<Map<String, Object>>> rows = new HashMap<>();
    /**
     * Keyed by identity: two rows with equal fields are still restored one by one, and a row's
     * hash would change when a test edits it.
     */
    private final Map<Map<String, Object>, Map<String, Object>> values = new IdentityHashMap<>();

    @Override
    protected void before() {
        for (String table : TABLES) {
            List<Map<String, Object>> live = TestServer.server().table(table);
            // A copy, because after() clears and refills the live list itself.
            rows.put(table, new ArrayList<>(live));
            for (Map<String, Object> row : live) {
                values.put(row, new HashMap<>(row));
            }
        }
    }

    @Override
    protected void after() {
        for (String table : TABLES) {
            List<Map<String, Object>> live = TestServer.server().table(table);
            // Rows a test added go and rows it removed come back, in their old order.
            live.clear();
            live.addAll(rows.get(table));
        }
        // A row edited in place is the same object as the one put back above, so its fields are
        // reset as well.
        for (Map.Entry<Map<String, Object>, Map<String, Object>> row : values.entrySet()) {
            row.getKey().clear();
            row.getKey().putAll(row.getValue());
        }
    }
}
