/*
 * Drives PostDetails through Robolectric against the in-process TestServer, signed in as u1. Each
 * test opens a post by id and waits with TestServer.until for the asynchronous load. It then
 * checks what the screen shows, or what a tap left in the server's tables. The first test reads
 * the header, the reply list and the picture grid, and follows the picture and avatar taps to the
 * activities they start; the others cover a post without pictures, sending a reply and toggling
 * the like heart. Server-state checks read rows that the screen's requests change, so each one
 * waits before it reads.
 */
package com.mt.mito.activity.denseCircle;

import static com.mt.mito.activity.denseCircle.DenseCircleActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.ImagePreviewActivity;

import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.PersonalCenterActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A post as u1 (小明), opened as a feed row opens it: with extra "postId". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PostDetailsTest {
    @Rule
    public CircleRows rows = new CircleRows();

    @Before
    public void signIn() {
        // The cached userId is who the screen acts as, so the reply below is saved under 小明 and
        // likes are matched against u1.
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "userId", "u1");
    }

    private static PostDetails open(String postId) {
        // Only the postId extra is set, as a feed row's tap would set it; setup() runs create
        // through resume, so loading has started when this returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetails.class).putExtra("postId", postId);
        return Robolectric.buildActivity(PostDetails.class, intent).setup().get();
    }

    private static long replies(String postId) {
        // Replies are rows of the post table itself, linked to their parent by parentId, so
        // counting those rows shows whether a reply reached the server.
        return TestServer.server().table("post").stream().filter(p -> postId.equals(p.get("parentId"))).count();
    }

    @Test
    public void aPostShowsItsPicturesAndRepliesAndOpensTheAuthorsPage() throws Exception {
        PostDetails post = open("p1");
        ListView replies = post.findViewById(R.id.listView);
        // The list fills only after the server answers, so reading children before both rows exist
        // would fail at random.
        TestServer.until(() -> replies.getChildCount() == 2);
        View page = post.getWindow().getDecorView();
        assertEquals("小明", text(page, R.id.userName));
        assertEquals("周末打卡古宅惊魂，NPC太吓人了！", text(page, R.id.brief));
        assertEquals("2", text(page, R.id.dzNum));
        assertEquals("2", text(page, R.id.plNum));
        assertEquals("下次带我一个！", text(replies.getChildAt(0), R.id.content));
        assertEquals("阿杰", text(replies.getChildAt(1), R.id.userName));
        // two pictures fill the first row of the grid only
        assertEquals(200, post.findViewById(R.id.linear1).getLayoutParams().height);
        assertEquals(0, post.findViewById(R.id.linear2).getLayoutParams().height);

        // Tapping a picture hands its URL to the image preview screen instead of enlarging it in
        // place.
        post.findViewById(R.id.image2).performClick();
        Intent preview = shadowOf(post).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra(ImagePreview.EXTRA_URL).endsWith("/file/grey.png"));

        // The avatar opens the author's personal page with the author's id, which for p1 is the
        // signed-in user.
        post.findViewById(R.id.image).performClick();
        Intent author = shadowOf(post).getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("u1", author.getStringExtra("userId"));
    }

    @Test
    public void aPostWithoutPicturesLeavesTheGridEmpty() throws Exception {
        PostDetails post = open("p2");
        // Waiting on the brief text shows the post itself has been bound before the grid height
        // and reply count are read.
        TestServer.until(() -> text(post.getWindow().getDecorView(), R.id.brief).equals("第一次玩剧本杀，求推荐新手本~"));
        assertEquals(0, post.findViewById(R.id.linear1).getLayoutParams().height);
        assertEquals("0", text(post.getWindow().getDecorView(), R.id.plNum));
    }

    @Test
    public void aReplyIsSavedAndTheListReloads() throws Exception {
        PostDetails post = open("p2");
        ListView list = post.findViewById(R.id.listView);
        // The adapter is set once the empty reply list has loaded, so the send below cannot race
        // that first load.
        TestServer.until(() -> list.getAdapter() != null);
        EditText content = post.findViewById(R.id.content);

        content.setText("推荐《雾都谜案》");
        // Sending saves the text, shows a toast, clears the box and reloads the list, which is why
        // the new reply appears as the only row.
        post.findViewById(R.id.fs).performClick();
        TestServer.until(() -> list.getChildCount() == 1);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", content.getText().toString());
        assertEquals("推荐《雾都谜案》", text(list.getChildAt(0), R.id.content));
        assertEquals("小明", text(list.getChildAt(0), R.id.userName));
        assertEquals(1, replies("p2"));
    }

    @Test
    public void theHeartStartsFromTheServersStateAndLikesOrUnlikes() throws Exception {
        PostDetails liked = open("p3");
        CheckBox heart = liked.findViewById(R.id.collect);
        // Waiting for the heart to become checked shows that its state comes from the server, and
        // that p3 is already liked by u1.
        TestServer.until(heart::isChecked);
        heart.performClick();
        // Unliking keeps like row l3 and sets its state to 0 instead of deleting it.
        TestServer.until(() -> Integer.valueOf(0).equals(TestServer.row("userLikePost", "l3").get("state")));

        PostDetails notLiked = open("p4");
        CheckBox other = notLiked.findViewById(R.id.collect);
        // Waiting until the post's content shows means the screen has loaded before the unchecked
        // heart is trusted.
        TestServer.until(() -> text(notLiked.getWindow().getDecorView(), R.id.brief).equals(TestServer.row("post", "p4").get("content")));
        assertFalse(other.isChecked());
        other.performClick();
        // Liking p4 must leave a like row for u1 and p4 with state 1.
        TestServer.until(() -> TestServer.server().table("userLikePost").stream()
                .anyMatch(l -> "p4".equals(l.get("postId")) && "u1".equals(l.get("userId")) && Integer.valueOf(1).equals(l.get("state"))));
    }
}
