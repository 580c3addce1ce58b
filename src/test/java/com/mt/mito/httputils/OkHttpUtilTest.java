package com.mt.mito.httputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.androidnetworking.error.ANError;
import com.mt.mito.TestServer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilTest {
    /**
     * reply[0] holds what onSuccess got; reply[1] holds an error or failure message. Tests poll
     * until one of them is set.
     */
    private final String[] reply = new String[2];

    private final ParsedRequestCallBack callback = new ParsedRequestCallBack() {
        @Override
        public void onFailure(ANError anError) {
            reply[1] = "failure " + anError;
        }

        @Override
        public void onError(String msg) {
            reply[1] = msg;
        }

        @Override
        public void onSuccess(String result) {
            reply[0] = result;
        }
    };

    @Before
    public void startServer() {
        TestServer.server();
    }

    @Test
    public void getHandsDataToOnSuccessAndARefusalToOnError() throws Exception {
        HashMap<String, String> query = new HashMap<>();
        query.put("id", "s1");
        new OkHttpUtil().getData(Urls.storeById, query, callback);
        TestServer.until(() -> reply[0] != null || reply[1] != null);
        assertEquals("迷雾密室(西湖店)", JSONObject.parseObject(reply[0]).getString("storeName"));

        // Only reply[0] is cleared; the first call succeeded, so reply[1] is still null.
        reply[0] = null;
        // The query is put in the URL itself, with no map.
        new OkHttpUtil().getData(Urls.storeById + "?id=none", null, callback);
        TestServer.until(() -> reply[0] != null || reply[1] != null);
        assertNull(reply[0]);
        // The message doubles as the assertion text, so a failure shows what came back.
        assertTrue(reply[1], reply[1].contains("none"));
    }

    @Test
    public void aPostAnsweredWithNoDataStillReachesOnSuccess() throws Exception {
        // u1 has no want mark for t5: code 200, data null
        org.json.JSONObject body = new org.json.JSONObject();
        body.put("userId", "u1");
        body.put("wantId", "t5");
        new OkHttpUtil().postData(Urls.findByUserIdState, body, callback);
        TestServer.until(() -> reply[0] != null || reply[1] != null);
        // With code 200 and null data, onSuccess receives the string "null".
        assertEquals("null", reply[0]);
    }

    @Test
    public void postSendsAJsonBodyThatTheServerStores() throws Exception {
        org.json.JSONObject body = new org.json.JSONObject();
        body.put("id", "u3");
        body.put("nickName", "新名字");
        new OkHttpUtil().postData(Urls.saveUser, body, callback);
        TestServer.until(() -> reply[0] != null || reply[1] != null);
        assertEquals("新名字", TestServer.row("user", "u3").get("nickName"));
    }

    @Test
    public void syncCallsReturnWhatTheServerAnswered() throws Exception {
        HashMap<String, String> query = new HashMap<>();
        query.put("id", "s3");
        String store = new OkHttpUtil().syncGetData(Urls.storeById, query);
        assertEquals(Integer.valueOf(0), JSONObject.parseObject(store).getInteger("storeType"));

        JSONObject condition = new JSONObject();
        condition.put("storeType", 1);
        condition.put("page", 1);
        condition.put("pageSize", 1);
        JSONObject page = OkHttpUtil.syncPostOneOrPage(Urls.store, condition);
        // Three stores have storeType 1; a page size of 1 returns one of them.
        assertEquals(3L, (long) page.getLong("total"));
        assertEquals(1, page.getJSONArray("list").size());
    }

    @Test
    public void aSyncQueryValueArrivesWhole() throws Exception {
        Object name = TestServer.row("user", "u3").get("nickName");
        HashMap<String, String> query = new HashMap<>();
        query.put("id", "u3");
        // & = space and + must be encoded, or the server would split the value or turn + into a
        // space.
        query.put("nickName", "A&B=C D+");
        try {
            new OkHttpUtil().syncGetData(Urls.saveUser, query);
            assertEquals("A&B=C D+", TestServer.row("user", "u3").get("nickName"));
        } finally {
            // The seed name is restored so other tests still see it.
            TestServer.row("user", "u3").put("nickName", name);
        }
    }

    @Test
    public void aSyncPostAnsweredWithoutACodeGivesNull() throws Exception {
        // Port 0 makes the system pick a free port; this server answers without any code.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", ex -> {
            byte[] bytes = (ex.getRequestURI().getPath().equals("/empty") ? "" : "{\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body; 0 would mean a chunked body of any length.
            ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        other.start();
        try {
            String url = "http://127.0.0.1:" + other.getAddress().getPort();
            // A body with data but no code gives null, and so does an empty body.
            assertNull(OkHttpUtil.syncPostOneOrPage(url + "/nocode", new JSONObject()));
            assertNull(OkHttpUtil.syncPostOneOrPage(url + "/empty", new JSONObject()));
        } finally {
            other.stop(0);
        }
    }
}
