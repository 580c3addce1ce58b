/*
 * Drives the two team halls and their theme and drama pickers under Robolectric against
 * TestServer, checking what each list shows and which screen each tap starts. Each test opens a
 * hall through Screens.fromHome and uses rows to wait until the list's adapter holds the expected
 * count. It then reads the visible texts joined by "|" and checks the extras of the next started
 * Intent. The teams helper takes the expected hall count from the server's team table, so the
 * checks follow the seed data. A test that changes a seeded row undoes the change in finally,
 * leaving the table as it found it.
 */
package com.mt.mito.activity.frontPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.mt.mito.R;
import com.mt.mito.TestServer;
import com.mt.mito.activity.frontPage.bean.ChoicJbActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The team halls (密室大厅 MsHallActivity, 剧本大厅 JbHallActivity) and their pickers ChoiceZtActivity, ChoicJbActivity. */
@RunWith(RobolectricTestRunner.class)
public class HallsTest {
    @Before
    public void startServer() {
        // Runs before every test so the server exists before any screen loads; the returned server
        // is not used.
        TestServer.server();
    }

    /**
     * Waits through TestServer.until for the list to have an adapter holding exactly rows items,
     * then returns the same list so a caller can wait and read in one expression. The null check
     * comes first because the list may have no adapter yet.
     */
    private static ListView rows(ListView list, int rows) throws Exception {
        TestServer.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    /**
     * Gives the expected row count of a hall: the team rows whose teamType, compared as text,
     * equals type, capped at 10. String.valueOf matches a type stored as either number or string,
     * and a missing teamType becomes "null", which matches no type. For example, 12 teams of type
     * 0 give 10.
     */
    private static int teams(int type) {
        // a page holds at most 10
        return (int) Math.min(10, TestServer.server().table("team").stream()
                .filter(team -> String.valueOf(type).equals(String.valueOf(team.get("teamType")))).count());
    }

    /** Checks the radio button of group whose tag is tag, as a tap does. */
    private static void choose(Activity screen, int group, String tag) {
        ((RadioGroup) screen.findViewById(group)).findViewWithTag(tag).performClick();
    }

    /** Taps row of list with a finger: down and up at its middle, then the press time passes. */
    private static void tap(ListView list, int row) {
        // getChildAt indexes only the visible children, so the adapter position is shifted by the
        // first visible position; a row scrolled out of view gives null here.
        View child = list.getChildAt(row - list.getFirstVisiblePosition());
        // Touches the row's centre in list coordinates; a row spanning top 100 to bottom 200 is
        // touched at y 150.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 10 ms after down at the same point, which makes a tap rather than a drag or a
        // long press.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the main looper by one second lets the list's queued click handling run before
        // the caller checks what started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void quickMatchingInEitherHallShowsItsPopupAndCancelClosesIt() {
        // Both halls go through the same steps, each opened fresh from the home page.
        for (Activity hall : new Activity[]{Screens.fromHome(R.id.toMsHall, MsHallActivity.class), Screens.fromHome(R.id.toJbHall, JbHallActivity.class)}) {
            hall.findViewById(R.id.fastMatching).performClick();
            PopupWindow matching = Flow.popup();
            assertTrue(matching instanceof FastMatching && matching.isShowing());
            // An alpha of 0.5 is the dimming that comes with the open popup, and 1 after cancel
            // shows it was restored; a delta of 0 demands exact values.
            assertEquals(0.5f, hall.getWindow().getAttributes().alpha, 0f);
            matching.getContentView().findViewById(R.id.cancel).performClick();
            assertFalse(matching.isShowing());
            assertEquals(1f, hall.getWindow().getAttributes().alpha, 0f);
        }
    }

    @Test
    public void theThemeHallListsTeamsWithTheSeatsStillNeededAndOpensThem() throws Exception {
        // tm2 (at least 3 players) gets a fourth: a team past its minimum is locked, not "再加入-1人"
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> players = (List<Map<String, Object>>) TestServer.row("team", "tm2").get("teamPlayers");
        // The players list taken from the row is changed in place, and the finally block removes
        // the same map again.
        Map<String, Object> extra = new HashMap<>();
        extra.put("userId", "u9");
        players.add(extra);
        try {
            MsHallActivity hall = Screens.fromHome(R.id.toMsHall, MsHallActivity.class);
            // teams(0) is the theme hall's expected count: type 0 teams, at most 10.
            ListView teams = rows(hall.findViewById(R.id.listView), teams(0));
            String texts = Screens.texts(teams);
            // Texts follow the row's visible TextViews in order: name, state, date, time,
            // joined/max, tags, then the seats line. The first row has 2 of 6 joined and needs 2
            // more.
            assertTrue(texts, texts.startsWith("古宅惊魂|可拼场|06月01日|14:00|2/6|恐怖,古风,沉浸|再加入2人即可锁场|"));
            assertTrue(texts, texts.contains("深海实验室|已锁场|06月02日|15:00|4/5|科幻,机制,沉浸|已锁场|"));
            assertFalse(texts, texts.contains("-1"));
            // Position 1 is tm2 in the list's order, so clicking it must start the join screen
            // with teamId tm2.
            shadowOf(teams).performItemClick(1);
            assertEquals("tm2", Screens.started(hall, JoinFleetDetails.class).getStringExtra("teamId"));
            assertEquals("主题库", Screens.click(hall, R.id.search, ZtJbSearch.class).getStringExtra("type"));
            // The create button only has to start the theme picker; its extras are not checked.
            Screens.click(hall, R.id.createFleet, ChoiceZtActivity.class);
        } finally {
            players.remove(extra);
        }
    }

    @Test
    public void choosingAThemeFiltersThemesAndOpensTeamCreationForTheOneTapped() throws Exception {
        MsHallActivity hall = Screens.fromHome(R.id.toMsHall, MsHallActivity.class);
        ChoiceZtActivity choice = Screens.open(ChoiceZtActivity.class, Screens.click(hall, R.id.createFleet, ChoiceZtActivity.class));
        // The picker starts with all 5 seeded themes.
        ListView themes = rows(choice.findViewById(R.id.msListView), 5);
        // "=0" in group5 leaves 1 theme, and adding "=8" in group2 leaves none. Resetting group5
        // with "=" keeps only the group2 filter, which leaves 1 again, so the groups combine
        // rather than replace each other.
        choose(choice, R.id.group5, "=0");
        rows(themes, 1);
        choose(choice, R.id.group2, "=8");
        rows(themes, 0);
        choose(choice, R.id.group5, "=");
        rows(themes, 1);
        assertTrue(Screens.texts(themes).contains("午夜医院|"));
        // tap sends real touch events through the list instead of calling performItemClick.
        tap(themes, 0);
        Intent create = Screens.started(choice, MsHallCreateFleetActivity.class);
        // The create screen receives the tapped theme's id, name, store and price, all as strings;
        // price 108 arrives as text.
        assertEquals("t4", create.getStringExtra("id"));
        assertEquals("午夜医院", create.getStringExtra("themeName"));
        assertEquals("s2", create.getStringExtra("storeId"));
        assertEquals("108", create.getStringExtra("price"));
    }

    @Test
    public void theDramaHallListsTeamsAndItsFilterOpensADrama() throws Exception {
        JbHallActivity hall = Screens.fromHome(R.id.toJbHall, JbHallActivity.class);
        ListView teams = rows(hall.findViewById(R.id.listView), teams(1));
        // A drama team row also shows its store with the distance, and the team id.
        assertTrue(Screens.texts(teams).startsWith("雾都谜案|可拼场|06月03日|14:00|1/6|推理,本格|再加入5人即可锁场|示例推理馆 · 1.3km|车队ID tm3|"));
        shadowOf(teams).performItemClick(0);
        assertEquals("tm3", Screens.started(hall, JoinFleetDetails.class).getStringExtra("teamId"));
        assertEquals("剧本库", Screens.click(hall, R.id.search, ZtJbSearch.class).getStringExtra("type"));

        // The picker is launched from the Intent the hall's create button built, so it sees the
        // same extras.
        ChoicJbActivity choice = Screens.open(ChoicJbActivity.class, Screens.click(hall, R.id.createFleet, ChoicJbActivity.class));
        ListView dramas = rows(choice.findViewById(R.id.jbListView), 5);
        // "=独家" in group9 leaves one of the 5 dramas.
        choose(choice, R.id.group9, "=独家");
        rows(dramas, 1);
        assertTrue(Screens.texts(dramas).contains("长安十二时辰|"));
        shadowOf(dramas).performItemClick(0);
        // A drama pick opens that drama's details screen with id d2.
        assertEquals("d2", Screens.started(choice, JbDetailsActivity.class).getStringExtra("id"));
    }
}
