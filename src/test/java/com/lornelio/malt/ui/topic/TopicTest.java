/*
 * Robolectric tests of the topic screens for a logged-in parent, where StandIn rules provide the
 * server once per class and the login before each test. Screens opens each activity either from a
 * route given a subjectId Bundle or from the intent that a tap started. Screens.waitFor polls
 * wherever texts arrive from the server after the screen is already showing. The checks read the
 * texts on screen, apart from one check of the feeds' height.
 */
package com.lornelio.malt.ui.topic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.lornelio.malt.R;
import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.tabs.MyTabNewAct;
import com.lornelio.malt.testing.Screens;
import com.solnorio.android.common.SpHelper;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Topics as a parent reaches them: Mine's topic-square entry lists the joined topics, which open
 * their clock-in themes; a clock-in theme (its route) shows its header, whose owners and rank open
 * their lists; a topic (its route) shows its title, follow button and feeds.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    /**
     * As a class rule, this serves one server to every test in the class.
     */
    @ClassRule
    public static final ExternalResource SERVER = StandIn.server();
    /**
     * As a per-test rule, this logs the parent in again before each test.
     */
    @Rule
    public final ExternalResource parent = StandIn.loggedIn();

    @Test
    public void minesTopicSquareRowListsTheJoinedTopics() throws Exception {
        // Mine is a tab of the main page, which it reaches as its parent (past the first start's permission guide)
        SpHelper.put("permission_guide_key", true);
        MainTabAct main = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MainTabAct.class));
        // Built but not yet set up, so that its parent can be set before onCreate runs.
        ActivityController<MyTabNewAct> tab = Robolectric.buildActivity(MyTabNewAct.class);
        // The tab reaches the main page as its parent, so the main page is attached before setup.
        shadowOf(tab.get()).setParent(main);
        MyTabNewAct mine = tab.setup().get();
        Screens.tap(mine, "话题广场");
        Activity joined = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(joined).containsAll(Arrays.asList(
                "打卡", "话题", "Read a book every day", "Weekend trips", "Home cooking"))));

        Screens.tap(joined, "Read a book every day");
        Activity theme = Screens.open(Screens.nextStarted());
        Screens.assertShows(theme, "Read a book every day", "Day 12: the moon book");
        // The tab was built directly, so its lifecycle is ended here.
        tab.pause().stop().destroy();
    }

    @Test
    public void aClockInThemeShowsItsFeedsAndLeadsToItsOwnersAndRank() throws Exception {
        Bundle theme = new Bundle();
        theme.putString("subjectId", "s-9");
        Activity detail = Screens.open(Screens.route("/lib/topic/punch", theme));
        assertTrue(Screens.waitFor(() -> Screens.texts(detail).containsAll(Arrays.asList(
                "Read a book every day", "Day 12: the moon book", "Day 9: three short stories"))));
        Screens.assertShows(detail, "关注");

        // ll_more opens the owners list and card_punch opens the rank, each as a new activity
        // started from the detail screen.
        detail.findViewById(R.id.ll_more).performClick();
        Activity owners = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(owners).containsAll(Arrays.asList("Sunflower reading club", "Story corner"))));

        detail.findViewById(R.id.card_punch).performClick();
        Activity rank = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(rank).containsAll(Arrays.asList("Tom's mum", "Lily's dad"))));
    }

    @Test
    public void aFollowedClockInThemeAsksBeforeItIsUnfollowed() throws Exception {
        Bundle theme = new Bundle();
        theme.putString("subjectId", "s-9");
        Activity detail = Screens.open(Screens.route("/lib/topic/punch", theme));
        Screens.assertShows(detail, "Read a book every day", "关注");
        // Following changes the button text to 已关注, and tapping it again asks for confirmation
        // before unfollowing rather than unfollowing at once.
        Screens.tap(detail, "关注");
        Screens.assertShows(detail, "已关注");

        Screens.tap(detail, "已关注");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The message explains the failure if no dialog was shown at all.
        assertNotNull("no unfollow confirmation", confirm);
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("确认不再关注此话题？"));
    }

    @Test
    public void aTopicShowsItsTitleAndFeeds() throws Exception {
        Bundle topic = new Bundle();
        topic.putString("subjectId", "s-9");
        Activity detail = Screens.open(Screens.route("/lib/topic/detail", topic));
        assertTrue(Screens.waitFor(() -> Screens.texts(detail).containsAll(Arrays.asList(
                "Read a book every day", "热门", "最新", "We read a dinosaur book", "Ten minutes before bed"))));
        // the feeds have the height left under the header and tabs
        assertTrue(detail.findViewById(R.id.vp).getHeight() > 0);
        // Following works on this plain topic screen as well as on the clock-in theme.
        Screens.tap(detail, "关注");
        Screens.assertShows(detail, "已关注");
    }
}
