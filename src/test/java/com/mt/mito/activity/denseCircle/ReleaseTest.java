/*
 * Exercises Release, the post-writing screen, opened from the feed's publish button as u1 against
 * TestServer. One test picks a file through the system content picker and lets the screen upload
 * it. It also visits the compress and camera screens and checks that the saved post keeps exactly
 * one source. Another test points the upload URL at an address that refuses it, to see the failure
 * toast. The rest cover the disabled publish button on empty text and a text-only post that then
 * heads the feed. Activity results are delivered while the screen is stopped and handled on
 * restart, which is what starts an upload.
 */
package com.mt.mito.activity.denseCircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.guoxiaoxing.phoenix.picker.ui.camera.CameraActivity;
import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.denseCircle.adapter.PictureDemoActivity;
import com.mt.mito.activity.denseCircle.adapter.VideoDemoActivity;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.Urls;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Writing a post as u1, opened from the 密圈 feed's 发布 button. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseTest {
    @Rule
    public CircleRows rows = new CircleRows();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void signIn() {
        TokenUtils.cacheToken(RuntimeEnvironment.getApplication(), "userId", "u1");
    }

    /**
     * Building Release from the intent the feed started, not a fresh one, keeps whatever extras
     * the feed's button puts on it.
     */
    private static ActivityController<Release> openFromTheFeed() {
        DenseCircleActivity feed = Robolectric.buildActivity(DenseCircleActivity.class).setup().get();
        feed.findViewById(R.id.release).performClick();
        return Robolectric.buildActivity(Release.class, shadowOf(feed).getNextStartedActivity()).setup();
    }

    private static Map<String, Object> saved(String content) {
        // Looks a post up by its exact text; it is null when none was saved, so a missing post
        // fails at the get that follows.
        return TestServer.server().table("post").stream().filter(p -> content.equals(p.get("content"))).findFirst().orElse(null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPictureIsPickedAndUploadedThenThePostIsSavedWithItsUrl() throws Exception {
        // A small real file in a temporary folder gives the picker result a file URI that the
        // upload can read.
        File picture = folder.newFile("room.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ActivityController<Release> controller = openFromTheFeed();
        Release release = controller.get();
        ((EditText) release.findViewById(R.id.content)).setText("新开的密室，灯光一绝");
        // Publish turns on once the text box has content.
        assertTrue(release.findViewById(R.id.fb).isEnabled());

        RecyclerView grid = release.findViewById(R.id.recycler_view);
        // With no pictures yet, the grid's first cell is the add cell, and tapping it asks for an
        // ACTION_GET_CONTENT result.
        grid.getChildAt(0).performClick();
        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The result is handed over while the screen is stopped, as it would be with the picker on
        // top; restart and resume then process it and start the upload.
        controller.pause().stop();
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        controller.restart().resume();
        // postSources grows only after the upload answers, so this waits for the server rather
        // than for the result delivery.
        TestServer.until(() -> release.postSources.size() == 1);
        // One picture plus the add cell makes two grid items.
        assertEquals(2, grid.getAdapter().getItemCount());

        // the picture- and video-compress screens and the camera open; coming back uploads nothing again
        int[] buttons = {R.id.btn_compress_picture, R.id.btn_compress_video, R.id.btn_take_picture};
        Class<?>[] screens = {PictureDemoActivity.class, VideoDemoActivity.class, CameraActivity.class};
        // Each button is paired with the screen at the same index, and getNextStartedActivity
        // consumes each intent, so every tap is read fresh.
        for (int i = 0; i < buttons.length; i++) {
            release.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(release).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // Coming back from those screens runs the resume path again; the one-second wait gives any
        // repeated upload time to land, so the single-source check below would catch it.
        controller.pause().stop().restart().resume();
        long end = System.currentTimeMillis() + 1000;
        TestServer.until(() -> System.currentTimeMillis() > end);

        release.findViewById(R.id.fb).performClick();
        // Publishing finishes the screen only after the server has answered.
        TestServer.until(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> sources = (List<Map<String, Object>>) saved("新开的密室，灯光一绝").get("sourceList");
        assertEquals(1, sources.size());
        // The stored URL ends with the picked file's name after a dash.
        assertTrue(((String) sources.get(0).get("sourceUrl")).endsWith("-room.png"));
    }

    @Test
    public void aPictureWhoseUploadFailsIsToldToTheUser() throws Exception {
        File picture = folder.newFile("room.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ActivityController<Release> controller = openFromTheFeed();
        Release release = controller.get();
        ((RecyclerView) release.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        controller.pause().stop();
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Urls.userDataFileUpload is a static field, so it is swapped to a local address on port 1
        // only for this upload and put back in finally; otherwise later tests would upload to that
        // address too.
        String upload = Urls.userDataFileUpload;
        Urls.userDataFileUpload = "http://127.0.0.1:1/file/userDataFileUpload";
        try {
            controller.restart().resume();
            TestServer.until(() -> "图片上传失败，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Urls.userDataFileUpload = upload;
        }
        // A failed upload adds nothing to postSources.
        assertTrue(release.postSources.isEmpty());
    }

    @Test
    public void anEmptyTextIsRefused() throws Exception {
        Release release = openFromTheFeed().get();
        // The post count taken before the tap shows that the refused click saves nothing.
        int posts = TestServer.server().table("post").size();
        EditText content = release.findViewById(R.id.content);
        assertFalse(release.findViewById(R.id.fb).isEnabled());
        // Typing and then clearing checks that the button turns off again, not only that it starts
        // off.
        content.setText("x");
        content.setText("");
        assertFalse(release.findViewById(R.id.fb).isEnabled());

        // performClick runs the listener even on a disabled button; the listener refuses empty
        // text with a toast and keeps the screen open.
        release.findViewById(R.id.fb).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());
        assertEquals(posts, TestServer.server().table("post").size());
    }

    @Test
    public void aTextOnlyPostIsSavedAndShowsFirstInTheFeed() throws Exception {
        ActivityController<DenseCircleActivity> feed = Robolectric.buildActivity(DenseCircleActivity.class).setup();
        feed.get().findViewById(R.id.release).performClick();
        Release release = Robolectric.buildActivity(Release.class, shadowOf(feed.get()).getNextStartedActivity()).setup().get();
        // The feed is stopped while Release is on top, so its later restart goes through the path
        // that reloads the list.
        feed.pause().stop();
        ((EditText) release.findViewById(R.id.content)).setText("今晚八点开车");
        release.findViewById(R.id.fb).performClick();
        // the post is sent off the UI thread: the click returns before the answer
        assertFalse(release.isFinishing());
        TestServer.until(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // A text-only post is saved with an empty sourceList, not a missing one.
        assertTrue(((List<?>) saved("今晚八点开车").get("sourceList")).isEmpty());

        // Restarting the feed reloads it, and the new post is expected as the first row.
        feed.restart().resume();
        RecyclerView list = feed.get().findViewById(R.id.recyclerView);
        TestServer.until(() -> list.getChildCount() > 0 && DenseCircleActivityTest.text(list.getChildAt(0), R.id.brief).equals("今晚八点开车"));
    }
}
