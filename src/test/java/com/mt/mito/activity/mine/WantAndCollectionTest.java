package com.mt.mito.activity.mine;

import static com.mt.mito.activity.mine.MineActivityTest.newUser;
import static com.mt.mito.activity.mine.MineActivityTest.openFromMine;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.frontPage.MerchantDetailsActivity;
import com.mt.mito.activity.frontPage.MsMerchantDetailsActivity;
import com.mt.mito.activity.frontPage.ZtDetailsActivity;
import com.mt.mito.activity.frontPage.bean.DmJbListBean;
import com.mt.mito.activity.frontPage.bean.MessageListBean;
import com.mt.mito.activity.mine.adapter.WantThemeAdapter;
import com.mt.mito.adapter.ZtItemBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The themes and dramas the user wants to play, and the stores the user collected. */
@RunWith(RobolectricTestRunner.class)
public class WantAndCollectionTest {
    private static final String USER = "marks-user";

    /** A user of its own who wants theme t1 and drama d1, no longer t4, and collected stores s1 and s3. */
    @Before
    public void userWithMarks() {
        TestServer.server();
        // Marks are only added with a new user, so repeated setups on the same server add no
        // duplicate rows.
        if (TestServer.row("user", USER) == null) {
            newUser(USER, "13909000002");
            mark("wantPlay", "wantId", "t1", "wantType", 0, 1);
            // state 0 marks a theme no longer wanted; it must not appear in the list.
            mark("wantPlay", "wantId", "t4", "wantType", 0, 0);
            mark("wantPlay", "wantId", "d1", "wantType", 1, 1);
            // storeType 1 is a room store shown in listView1, storeType 0 a script store shown in
            // listView2.
            mark("collect", "storeId", "s1", "storeType", 1, 1);
            mark("collect", "storeId", "s3", "storeType", 0, 1);
        }
    }

    @Test
    public void wantsListThemesAndDramasAndOpenATheme() throws Exception {
        Activity wants = openFromMine(USER, R.id.toWantToPlay);
        ListView themes = loaded(wants, R.id.msListView);
        ListView dramas = loaded(wants, R.id.jbListView);
        // Only t1 is counted; t4 is left out by its state of 0.
        assertEquals(1, themes.getAdapter().getCount());
        assertEquals("古宅惊魂", ((ZtItemBean) themes.getAdapter().getItem(0)).itemTitle);
        assertEquals(1, dramas.getAdapter().getCount());
        assertEquals("雾都谜案", ((DmJbListBean) dramas.getAdapter().getItem(0)).dramaName);
        themes.performItemClick(null, 0, 0);
        Intent started = shadowOf(wants).getNextStartedActivity();
        assertEquals(ZtDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("t1", started.getStringExtra("id"));
    }

    @Test
    public void aReusedThemeRowShowsOnlyItsOwnTags() throws Exception {
        Activity wants = openFromMine(USER, R.id.toWantToPlay);
        ListView themes = loaded(wants, R.id.msListView);
        // The adapter is built directly with two themes; the loaded list is only the parent view.
        WantThemeAdapter adapter = new WantThemeAdapter(wants, Arrays.asList(
                new ZtItemBean("t1", null, "古宅惊魂", "", "", "恐怖,古风,沉浸", "", ""),
                new ZtItemBean("t2", null, "时空列车", "", "", "科幻", "", "")));
        // Position 1 reuses the row made for position 0 with three tags; the one-tag theme must
        // hide the second and third labels again.
        View row = adapter.getView(1, adapter.getView(0, null, themes), themes);
        assertEquals("科幻", ((TextView) row.findViewById(R.id.label)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.label2).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.label3).getVisibility());
    }

    @Test
    public void favouritesListStoresAndOpenTheirDetails() throws Exception {
        Activity favourites = openFromMine(USER, R.id.toCollection);
        ListView rooms = loaded(favourites, R.id.listView1);
        ListView scripts = loaded(favourites, R.id.listView2);
        assertEquals(1, rooms.getAdapter().getCount());
        assertEquals("迷雾密室(西湖店)", ((MessageListBean) rooms.getAdapter().getItem(0)).title);
        assertEquals(1, scripts.getAdapter().getCount());
        assertEquals("推理社剧本杀馆", ((MessageListBean) scripts.getAdapter().getItem(0)).title);
        rooms.performItemClick(null, 0, 0);
        Intent started = shadowOf(favourites).getNextStartedActivity();
        assertEquals(MsMerchantDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("s1", started.getStringExtra("id"));
        scripts.performItemClick(null, 0, 0);
        started = shadowOf(favourites).getNextStartedActivity();
        assertEquals(MerchantDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("s3", started.getStringExtra("id"));
    }

    private static ListView loaded(Activity activity, int id) throws Exception {
        ListView list = activity.findViewById(id);
        TestServer.until(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Adds a row straight to the server's table.
     */
    private static void mark(String table, String goodsKey, String goodsId, String typeKey, int type, int state) {
        Map<String, Object> row = new HashMap<>();
        // The id joins user and goods id, so it is unique per user and goods.
        row.put("id", USER + "-" + goodsId);
        row.put("userId", USER);
        row.put(goodsKey, goodsId);
        row.put(typeKey, type);
        row.put("state", state);
        TestServer.server().table(table).add(row);
    }
}
