/*
 * Tests for profile editing as a user of its own, starting from the edit entry of 我的. The name and
 * introduction screens are launched from the intents the edit screen starts. Saving text finishes
 * each screen and writes nickName or brief to the user's server row. Saving empty input shows a
 * toast, keeps the screen open, and leaves the stored name unchanged.
 */
package com.mt.mito.activity.mine;

import static com.mt.mito.activity.mine.MineActivityTest.launch;
import static com.mt.mito.activity.mine.MineActivityTest.newUser;
import static com.mt.mito.activity.mine.MineActivityTest.openFromMine;
import static com.mt.mito.activity.mine.MineActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.mt.mito.R;
import com.mt.mito.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Profile editing: the nickname and the introduction saved to the user on the server. */
@RunWith(RobolectricTestRunner.class)
public class EditDataActivityTest {
    private static final String USER = "edit-user";

    @Before
    public void userOfItsOwn() {
        TestServer.server();
        // Added once, so repeated tests reuse the same user row.
        if (TestServer.row("user", USER) == null) {
            newUser(USER, "13909000003");
        }
    }

    @Test
    public void savesTheNameAndTheIntroduction() throws Exception {
        Activity edit = openFromMine(USER, R.id.edit);
        // The shown nickname must first match the stored one, which means the profile has loaded
        // before it is edited.
        TestServer.until(() -> text(edit, R.id.nickName).equals(TestServer.row("user", USER).get("nickName")));

        edit.findViewById(R.id.toName).performClick();
        Activity name = launch(shadowOf(edit).getNextStartedActivity());
        ((EditText) name.findViewById(R.id.userName)).setText("新名字");
        name.findViewById(R.id.save).performClick();
        // The row is only checked after the name screen finishes.
        TestServer.until(name::isFinishing);
        assertEquals("新名字", TestServer.row("user", USER).get("nickName"));

        edit.findViewById(R.id.toIntroduce).performClick();
        Activity introduce = launch(shadowOf(edit).getNextStartedActivity());
        ((EditText) introduce.findViewById(R.id.brief)).setText("周末剧本杀");
        introduce.findViewById(R.id.wc).performClick();
        TestServer.until(introduce::isFinishing);
        assertEquals("周末剧本杀", TestServer.row("user", USER).get("brief"));
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        Activity edit = openFromMine(USER, R.id.edit);
        Object before = TestServer.row("user", USER).get("nickName");
        edit.findViewById(R.id.toName).performClick();
        Activity name = launch(shadowOf(edit).getNextStartedActivity());
        // No text has been set, so the name field is empty when save is clicked.
        name.findViewById(R.id.save).performClick();
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());

        edit.findViewById(R.id.toIntroduce).performClick();
        Activity introduce = launch(shadowOf(edit).getNextStartedActivity());
        introduce.findViewById(R.id.wc).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(introduce.isFinishing());
        // The stored name is read after one more call to TestServer.until, and must still be the
        // one from before both refused saves.
        TestServer.until(() -> true);
        assertEquals(before, TestServer.row("user", USER).get("nickName"));
    }
}
