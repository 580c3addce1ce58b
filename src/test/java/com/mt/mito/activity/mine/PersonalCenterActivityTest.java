package com.mt.mito.activity.mine;

import static com.mt.mito.activity.denseCircle.DenseCircleActivityTest.row;
import static com.mt.mito.activity.denseCircle.DenseCircleActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.denseCircle.CircleRows;
import com.mt.mito.activity.denseCircle.PostDetails;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.Urls;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A user's page, as u1 (小明): another's from a post's avatar, one's own from 我的. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PersonalCenterActivityTest {
    @Rule
    public CircleRows rows = new CircleRows();

    @Before
    public void signIn() {
        // Caching userId u1 makes the screens act as the signed-in u1.
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "userId", "u1");
    }

    @Test
    public void anotherUsersPageShowsTheirProfileAndEachPostOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetails.class).putExtra("postId", "p3");
        PostDetails post = Robolectric.buildActivity(PostDetails.class, intent).setup().get();
        TestServer.until(() -> text(post.getWindow().getDecorView(), R.id.userName).equals("阿杰"));
        // Tapping the post's avatar starts the author's page.
        post.findViewById(R.id.image).performClick();
        PersonalCenterActivity page = Robolectric.buildActivity(PersonalCenterActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();

        RecyclerView list = page.findViewById(R.id.recyclerview);
        // Waiting for exactly one row with a comment count of "0" fails if the post is shown
        // twice.
        TestServer.until(() -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.plNum).equals("0"));
        View head = page.getWindow().getDecorView();
        assertEquals("阿杰", text(head, R.id.userName));
        assertEquals("累计玩过40场", text(head, R.id.msCount));
        assertEquals("累计玩过15场", text(head, R.id.jbCount));
        for (int id : new int[]{R.id.gender, R.id.msLeveL, R.id.jbLeveL, R.id.label1, R.id.label2}) {
            assertNotNull(page.findViewById(id).getBackground());
        }
        TestServer.until(() -> ((ImageView) page.findViewById(R.id.image)).getDrawable() != null);

        View p3 = list.getChildAt(0);
        assertEquals("深海实验室的机制是真的好。", text(p3, R.id.brief));
        assertNotNull(p3.findViewById(R.id.gender).getBackground());
        TestServer.until(() -> ((ImageView) p3.findViewById(R.id.image1)).getDrawable() != null);
        // Another user's post has no delete button.
        assertEquals(View.GONE, p3.findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void backFromAnotherUsersPageShowsThisUsersPostsAgain() throws Exception {
        ActivityController<PersonalCenterActivity> first = Robolectric.buildActivity(PersonalCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class).putExtra("userId", "u3")).setup();
        RecyclerView list = first.get().findViewById(R.id.recyclerview);
        TestServer.until(() -> row(list, "深海实验室的机制是真的好。") != null);
        // The first page is paused and stopped as it would be under a second page.
        first.pause().stop();
        // u2 (小红) has the one label "读本小白"
        PersonalCenterActivity second = Robolectric.buildActivity(PersonalCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class).putExtra("userId", "u2")).setup().get();
        TestServer.until(() -> text(second.getWindow().getDecorView(), R.id.userName).equals("小红"));
        // u2's single label shows as the ddxb image in the first label slot.
        assertEquals(R.mipmap.ddxb, shadowOf(second.findViewById(R.id.label1).getBackground()).getCreatedFromResId());

        // A different adapter after restart proves the list was reloaded on return, not left as it
        // was.
        RecyclerView.Adapter<?> before = list.getAdapter();
        first.restart().resume();
        TestServer.until(() -> list.getAdapter() != before && row(list, "深海实验室的机制是真的好。") != null);
        // None of u2's posts may leak into u3's list after the reload.
        assertNull(row(list, "第一次玩剧本杀，求推荐新手本~"));
    }

    @Test
    public void onesOwnPageLikesAndDeletesAndReloads() throws Exception {
        // The post is saved synchronously so it is there when the page first loads.
        OkHttpUtil.syncPostOneOrPage(Urls.postSave, JSON.parseObject("{\"userId\":\"u1\",\"content\":\"求组队\"}"));
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.toPersonalCenter).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        // One's own page is opened without a userId extra.
        assertNull(intent.getStringExtra("userId"));
        PersonalCenterActivity page = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();

        RecyclerView list = page.findViewById(R.id.recyclerview);
        TestServer.until(() -> row(list, "求组队") != null && row(list, "周末打卡古宅惊魂，NPC太吓人了！") != null);
        // getChildCount counts only laid-out rows; the tall screen config keeps every post laid
        // out, so this is the full count.
        int posts = list.getChildCount();
        assertEquals("小明", text(page.getWindow().getDecorView(), R.id.userName));
        View p1 = row(list, "周末打卡古宅惊魂，NPC太吓人了！");
        TestServer.until(() -> ((ImageView) p1.findViewById(R.id.image2)).getDrawable() != null);

        row(list, "求组队").findViewById(R.id.collect).performClick();
        // The row is looked up again on each poll, since a rebind may put the post in a different
        // view.
        TestServer.until(() -> row(list, "求组队") != null && text(row(list, "求组队"), R.id.dzNum).equals("1"));

        row(list, "求组队").findViewById(R.id.delete).performClick();
        TestServer.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Advancing main-looper time lets work posted with a delay after the toast run before the
        // list is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TestServer.until(() -> list.getChildCount() == posts - 1 && row(list, "求组队") == null);
    }
}
