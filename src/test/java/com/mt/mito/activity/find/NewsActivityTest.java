/*
 * Checks NewsActivity, the messages screen with likes, comments and notices tabs, as u1 against
 * TestServer. Two tests open it through MainActivityTest.tab and read the rows that each tab's
 * request fills in. The third opens it with orderType "2", so it lands straight on the notices.
 * Rows are read through a local text helper that looks up a TextView inside a row.
 */
package com.mt.mito.activity.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.MainActivityTest;
import com.mt.mito.activity.denseCircle.PostDetails;
import com.mt.mito.activity.login.TokenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    @Before
    public void signIn() {
        // The server is started before the token is cached and any screen asks it for data.
        TestServer.server();
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "userId", "u1");
    }

    private static NewsActivity openFromMainTab() {
        return MainActivityTest.tab(3, NewsActivity.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void likesTabShowsWhoLikedWhichPostAndARowOpensThatPost() throws Exception {
        NewsActivity news = openFromMainTab();
        ListView likes = news.findViewById(R.id.listView1);
        // The likes list is filled by an asynchronous request, so its single row is waited for.
        TestServer.until(() -> likes.getChildCount() == 1);
        View row = likes.getChildAt(0);
        assertEquals("小红", text(row, R.id.name));
        assertEquals("赞了我的动态", text(row, R.id.plContent));
        // The date shows month-day and hour-minute, without a year.
        assertEquals("05-04 21:10", text(row, R.id.date));
        assertEquals("周末打卡古宅惊魂，NPC太吓人了！", text(row, R.id.content));

        row.performClick();
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(PostDetails.class.getName(), open.getComponent().getClassName());
        // The post id travels in the "senderId" extra, and PostDetails built from this intent
        // still loads p1, as the wait below shows.
        assertEquals("p1", open.getStringExtra("senderId"));
        PostDetails post = Robolectric.buildActivity(PostDetails.class, open).setup().get();
        TestServer.until(() -> text(post.getWindow().getDecorView(), R.id.brief).equals("周末打卡古宅惊魂，NPC太吓人了！"));
    }

    @Test
    public void commentsTabShowsWhoCommentedWhat() throws Exception {
        NewsActivity news = openFromMainTab();
        ListView likes = news.findViewById(R.id.listView1);
        // switched before the likes have come: each tab's answer still fills its own list
        ((TabHost) news.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        ListView comments = news.findViewById(R.id.listView2);
        // Waiting on both lists shows that each reply landed in its own list, not in whichever tab
        // is current.
        TestServer.until(() -> comments.getChildCount() == 1 && likes.getAdapter() != null);
        assertEquals("小红", text(comments.getChildAt(0), R.id.name));
        assertEquals("下次带我一个！", text(comments.getChildAt(0), R.id.plContent));
        assertEquals("周末打卡古宅惊魂，NPC太吓人了！", text(comments.getChildAt(0), R.id.content));
        // The likes list is off screen, so its first row is built straight from the adapter
        // instead of being read from the view's children.
        assertEquals("赞了我的动态", text(likes.getAdapter().getView(0, null, likes), R.id.plContent));
    }

    @Test
    public void orderTypeTwoOpensOnTheNoticesNewestFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("orderType", "2");
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        // orderType "2" selects tab index 2, the third tab, on open.
        assertEquals(2, ((TabHost) news.findViewById(android.R.id.tabhost)).getCurrentTab());
        ListView notices = news.findViewById(R.id.listView3);
        TestServer.until(() -> notices.getChildCount() == 2);
        // Newest first: the system notice is on top and the older activity notice follows.
        assertEquals("系统通知", text(notices.getChildAt(0), R.id.noticeType));
        assertEquals("05-01 12:01", text(notices.getChildAt(0), R.id.time));
        assertEquals("您的订单o1已支付成功", text(notices.getChildAt(0), R.id.content));
        assertEquals("活动通知", text(notices.getChildAt(1), R.id.noticeType));
    }
}
