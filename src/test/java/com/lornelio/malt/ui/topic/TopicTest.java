package com.lornelio.malt.ui.topic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lornelio.malt.R;
import com.lornelio.malt.g4.StandIn;
import com.lornelio.malt.g5.Pages;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.tabs.MyTabNewAct;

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
        MainTabAct main = Pages.open(new Intent(RuntimeEnvironment.getApplication(), MainTabAct.class));
        ActivityController<MyTabNewAct> tab = Robolectric.buildActivity(MyTabNewAct.class);
        shadowOf(tab.get()).setParent(main);
        MyTabNewAct mine = tab.setup().get();
        mine.findViewById(R.id.ll_my_spread_topic_square).performClick();
        Activity square = Pages.open(Pages.next(mine));
        assertTrue(Pages.waitUntil(() -> Pages.shown(square).containsAll(Arrays.asList(
                "Read a book every day", "Weekend trips", "  Home cooking", "  Jump rope"))));

        square.findViewById(R.id.tv_topic_my_join_more).performClick();
        Activity joined = Pages.open(Pages.next(square));
        assertTrue(Pages.waitUntil(() -> Pages.shown(joined).containsAll(Arrays.asList(
                "打卡", "话题", "Read a book every day", "Weekend trips", "Home cooking"))));
        tab.pause().stop().destroy();
    }

    @Test
    public void aClockInThemeLeadsToItsOwnersAndRank() throws Exception {
        Bundle theme = new Bundle();
        theme.putString("subjectId", "s-9");
        Activity detail = Pages.open(Pages.route("/lib/topic/punch", theme));
        Pages.awaitShown(detail, "Read a book every day");

        detail.findViewById(R.id.ll_more).performClick();
        Activity owners = Pages.open(Pages.next(detail));
        assertTrue(Pages.waitUntil(() -> Pages.shown(owners).containsAll(Arrays.asList("Sunflower reading club", "Story corner"))));

        detail.findViewById(R.id.card_punch).performClick();
        Activity rank = Pages.open(Pages.next(detail));
        assertTrue(Pages.waitUntil(() -> Pages.shown(rank).containsAll(Arrays.asList("Tom's mum", "Lily's dad"))));
    }

    @Test
    public void aTopicShowsItsTitleAndFeeds() throws Exception {
        Bundle topic = new Bundle();
        topic.putString("subjectId", "s-9");
        Activity detail = Pages.open(Pages.route("/lib/topic/detail", topic));
        assertTrue(Pages.waitUntil(() -> Pages.shown(detail).containsAll(Arrays.asList(
                "Read a book every day", "We read a dinosaur book", "Ten minutes before bed"))));
    }
}
