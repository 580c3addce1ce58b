/*
 * Robolectric tests of the circle feed, opened through MainActivity's tab 1 while signed in as u1
 * and run against the test server's data. Each test polls through TestServer.until, because the
 * feed, its pictures, likes and deletes all answer asynchronously on the main looper. row finds a
 * feed row by its brief text and text reads a TextView in it. The CircleRows rule restores the
 * post, like and notice tables after each test.
 */
package com.mt.mito.activity.denseCircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.MainActivityTest;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.Urls;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 密圈 as u1 (小明): the feed, liking and unliking, deleting one's own post, and what it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DenseCircleActivityTest {
    /**
     * As a rule, CircleRows takes its snapshot before each test and restores it afterwards, even
     * when the test fails. Its before step also starts the server ahead of any activity.
     */
    @Rule
    public CircleRows rows = new CircleRows();

    @Before
    public void signIn() {
        // Runs after the rule's before step and before any activity is built. The feed therefore
        // loads as u1, and u1's posts get a delete button.
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "userId", "u1");
    }

    /**
     * Tab index 1 holds the circle screen. MainActivityTest.tab builds a new MainActivity on each
     * call.
     */
    static DenseCircleActivity openFromMainTab() {
        return MainActivityTest.tab(1, DenseCircleActivity.class);
    }

    /** The feed's row showing the post with this text, or null. */
    public static View row(RecyclerView list, String text) {
        // Only children the RecyclerView has laid out are scanned, so a post scrolled out of view
        // reads as null. The tall w360dp-h1600dp screen set on the class leaves room for more
        // rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(text(row, R.id.brief))) {
                return row;
            }
        }
        return null;
    }

    public static String text(View view, int id) {
        // Throws NullPointerException when the view has no child with this id, and
        // ClassCastException when that child isn't a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theFeedShowsEachPostAndOpensItAndRelease() throws Exception {
        DenseCircleActivity feed = openFromMainTab();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        // The feed starts empty and fills when the reply arrives, so the row is awaited before it
        // is read.
        TestServer.until(() -> row(list, "周末打卡古宅惊魂，NPC太吓人了！") != null);
        View mine = row(list, "周末打卡古宅惊魂，NPC太吓人了！");
        // The expected values come from the test server's data for this post: 2 for each count,
        // and the date shown as yyyy-MM-dd.
        assertEquals("2", text(mine, R.id.plNum));
        assertEquals("小明", text(mine, R.id.userName));
        assertEquals("周末打卡古宅惊魂，NPC太吓人了！", text(mine, R.id.brief));
        assertEquals("2024-05-04", text(mine, R.id.time));
        assertEquals("2", text(mine, R.id.dzNum));
        assertNotNull(mine.findViewById(R.id.gender).getBackground());
        // Pictures load separately from the text, so both image slots are awaited.
        TestServer.until(() -> ((ImageView) mine.findViewById(R.id.image1)).getDrawable() != null
                && ((ImageView) mine.findViewById(R.id.image2)).getDrawable() != null);
        // own post versus another's: only one's own post has the delete button
        assertEquals(View.VISIBLE, mine.findViewById(R.id.delete).getVisibility());
        View another = row(list, "雾都谜案复盘：凶手藏得太深了。");
        assertEquals(View.GONE, another.findViewById(R.id.delete).getVisibility());
        // a post without pictures shows none
        assertNull(((ImageView) another.findViewById(R.id.image1)).getDrawable());

        // Clicking the row starts the next screen with this post's id, p1, as the postId extra.
        mine.performClick();
        assertEquals("p1", shadowOf(feed).getNextStartedActivity().getStringExtra("postId"));
        feed.findViewById(R.id.release).performClick();
        assertEquals(Release.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHeartLikesAndUnlikesWithTheStateFromTheServer() throws Exception {
        DenseCircleActivity feed = openFromMainTab();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        // The heart's checked state comes from the server's like data, so the wait includes it. u1
        // already likes this post and not the other one.
        TestServer.until(() -> row(list, "深海实验室的机制是真的好。") != null
                && ((CheckBox) row(list, "深海实验室的机制是真的好。").findViewById(R.id.collect)).isChecked());
        assertFalse(((CheckBox) row(list, "雾都谜案复盘：凶手藏得太深了。").findViewById(R.id.collect)).isChecked());

        row(list, "雾都谜案复盘：凶手藏得太深了。").findViewById(R.id.collect).performClick();
        // The count reaching 1 shows that the server's answer to the like has reached the row.
        TestServer.until(() -> text(row(list, "雾都谜案复盘：凶手藏得太深了。"), R.id.dzNum).equals("1"));

        row(list, "深海实验室的机制是真的好。").findViewById(R.id.collect).performClick();
        TestServer.until(() -> text(row(list, "深海实验室的机制是真的好。"), R.id.dzNum).equals("0"));
        // Unliking keeps u1's like record l3 but sets its state to 0, and after the reply the
        // heart shows that state.
        assertEquals(0, TestServer.row("userLikePost", "l3").get("state"));
        assertFalse(((CheckBox) row(list, "深海实验室的机制是真的好。").findViewById(R.id.collect)).isChecked());
    }

    @Test
    public void deletingOnesOwnPostRefreshesTheFeed() throws Exception {
        // The post is created with a synchronous request before the feed opens, so it is part of
        // the feed's first load. CircleRows removes it after the test.
        assertNotNull(OkHttpUtil.syncPostOneOrPage(Urls.postSave, JSON.parseObject("{\"userId\":\"u1\",\"content\":\"今晚谁来拼车？\"}")));
        DenseCircleActivity feed = openFromMainTab();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        TestServer.until(() -> row(list, "今晚谁来拼车？") != null);
        View post = row(list, "今晚谁来拼车？");
        assertEquals(View.VISIBLE, post.findViewById(R.id.delete).getVisibility());

        // Waiting for this picture ensures that a row bound with an image exists before the delete
        // shifts the rows.
        TestServer.until(() -> ((ImageView) row(list, "深海实验室的机制是真的好。").findViewById(R.id.image1)).getDrawable() != null);

        post.findViewById(R.id.delete).performClick();
        // the delete is sent off the UI thread: its answer comes through the main looper
        assertNull(ShadowToast.getLatestToast());
        // The success toast is awaited first; the next step then lets delayed work run.
        TestServer.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Advances the main looper's clock by one second, so tasks posted with a delay after the
        // delete also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.until(() -> row(list, "今晚谁来拼车？") == null);
        // The server's table, not only the list, must no longer hold the post.
        assertTrue(TestServer.server().table("post").stream().noneMatch(p -> "今晚谁来拼车？".equals(p.get("content"))));
        // the rows move up one: a post without pictures now bound where one with a picture was shows none
        View noPictures = row(list, "第一次玩剧本杀，求推荐新手本~");
        assertNull(((ImageView) noPictures.findViewById(R.id.image1)).getDrawable());
        // A WRAP_CONTENT height on the picture container means it collapses for this post instead
        // of keeping the size of the row bound there before.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, noPictures.findViewById(R.id.linear).getLayoutParams().height);
    }
}
