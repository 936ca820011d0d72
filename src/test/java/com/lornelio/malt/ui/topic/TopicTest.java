package com.lornelio.malt.ui.topic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lornelio.malt.R;
import com.lornelio.malt.g4.StandIn;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.tabs.MyTabNewAct;
import com.lornelio.malt.testing.Screens;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * Topics as a parent reaches them: Mine's topic-square entry lists the joined and the square's
 * topics, whose "more" opens the joined topics; a clock-in theme (its route) shows its header,
 * whose owners and rank open their lists; a topic (its route) shows its title.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server();
    @Rule
    public final ExternalResource parent = StandIn.loggedIn();

    @Test
    public void theTopicSquareListsJoinedAndSquareTopics() throws Exception {
        // Mine is a tab of the main page, which it reaches as its parent
        MainTabAct main = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MainTabAct.class));
        ActivityController<MyTabNewAct> tab = Robolectric.buildActivity(MyTabNewAct.class);
        shadowOf(tab.get()).setParent(main);
        MyTabNewAct mine = tab.setup().get();
        mine.findViewById(R.id.ll_my_spread_topic_square).performClick();
        Activity square = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(square).containsAll(Arrays.asList(
                "Read a book every day", "Weekend trips", "  Home cooking", "  Jump rope"))));

        square.findViewById(R.id.tv_topic_my_join_more).performClick();
        Activity joined = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(joined).containsAll(Arrays.asList(
                "打卡", "话题", "Read a book every day", "Weekend trips", "Home cooking"))));
        tab.pause().stop().destroy();
    }

    @Test
    public void aClockInThemeShowsItsFeedsAndLeadsToItsOwnersAndRank() throws Exception {
        Bundle theme = new Bundle();
        theme.putString("subjectId", "s-9");
        Activity detail = Screens.open(Screens.route("/lib/topic/punch", theme));
        assertTrue(Screens.waitFor(() -> Screens.texts(detail).containsAll(Arrays.asList(
                "Read a book every day", "Day 12: the moon book", "Day 9: three short stories"))));

        detail.findViewById(R.id.ll_more).performClick();
        Activity owners = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(owners).containsAll(Arrays.asList("Sunflower reading club", "Story corner"))));

        detail.findViewById(R.id.card_punch).performClick();
        Activity rank = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(rank).containsAll(Arrays.asList("Tom's mum", "Lily's dad"))));
    }

    @Test
    public void aTopicShowsItsTitleAndFeeds() throws Exception {
        Bundle topic = new Bundle();
        topic.putString("subjectId", "s-9");
        Activity detail = Screens.open(Screens.route("/lib/topic/detail", topic));
        assertTrue(Screens.waitFor(() -> Screens.texts(detail).containsAll(Arrays.asList(
                "Read a book every day", "We read a dinosaur book", "Ten minutes before bed"))));
    }
}
