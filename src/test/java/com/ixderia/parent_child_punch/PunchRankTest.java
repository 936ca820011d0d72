/*
 * Runs the punch topic screens against a stub server that serves the server-chat-punch resources,
 * started once per class. Its URL is handed to the app in a system property, set before any screen
 * opens and cleared at the end. Each test opens a screen by route and taps by visible text. The
 * intent each tap starts is taken through Screens.nextStarted and checked before it is opened, so
 * the extras the next screen receives are verified apart from what it shows.
 */
package com.ixderia.parent_child_punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.ixderia.parent_child_punch_c.ParentChildPunchListActivityC;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.punch.MyPunchStatisticBabyListAct;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.parenting.activity.ParentingThemeInfoAct;
import com.lornelio.malt.ui.statistics.ParentChildPunchStatistics4CActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.StubServer;

/**
 * A punch topic's numbers: the topic list's 我的打卡 lists my children, who lead to a child's statistics, a cell
 * per day; the topic's page leads to my child's statistics and to the ranking, which gives each ranked child a row.
 */
@RunWith(RobolectricTestRunner.class)
public class PunchRankTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-chat-punch"), 0);
        // The property must hold the stub's URL before the first screen opens, because screens
        // take their server address from it.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void aTappedChildOfMyPunchesOpensItsStatistics() throws Exception {
        ParentChildPunchListActivityC topics = Screens.open(Screens.route("/parent_child_punch_c_api/list", new Bundle()));
        // both lists answered, so the first 我的打卡 is the ongoing topic's (亲子阅读, 101)
        Screens.assertShows(topics, "亲子阅读", "户外运动", "我的打卡");
        Screens.tap(topics, "我的打卡");
        MyPunchStatisticBabyListAct mine = Screens.open(Screens.nextStarted());
        // Seeing 小红 confirms the children's list has arrived before 小明 is tapped; 小明 must carry
        // babyId 11.
        Screens.assertShows(mine, "小红");
        Screens.tap(mine, "小明");

        Intent statistics = Screens.nextStarted();
        assertEquals(ParentChildPunchStatistics4CActivity.class.getName(), statistics.getComponent().getClassName());
        // getLongExtra falls back to 0, so 11 shows the extra was really set; the topic id travels
        // as the string "101", not as a number.
        assertEquals(11L, statistics.getLongExtra("babyId", 0));
        assertEquals("101", statistics.getStringExtra("punchTopicId"));
        ParentChildPunchStatistics4CActivity page = Screens.open(statistics);
        RecyclerView days = page.findViewById(com.lornelio.malt.R.id.rv);
        // The days load asynchronously; the check polls until the adapter holds 2 items, one per
        // day of the topic.
        assertTrue(Screens.waitFor(() -> days.getAdapter().getItemCount() == 2));
        // the child and a cell for each day of the topic
        assertEquals(java.util.Arrays.asList("我的打卡", "小明", "5月", "1", "5月", "2"), Screens.texts(page));
    }

    @Test
    public void aTopicsPageLeadsToMyPunchesAndTheRanking() throws Exception {
        Bundle topic = new Bundle();
        // The topic page takes its topic id as a string under punch_id_key.
        topic.putString("punch_id_key", "101");
        ParentingThemeInfoAct page = Screens.open(Screens.route("/app/punch/detail", topic));
        Screens.assertShows(page, "亲子阅读", "打卡排行榜", "我的打卡");
        Screens.tap(page, "我的打卡");
        Intent statistics = Screens.nextStarted();
        assertEquals(ParentChildPunchStatistics4CActivity.class.getName(), statistics.getComponent().getClassName());
        // The topic page's 我的打卡 reaches the same child, 11, that the topic list did.
        assertEquals(11L, statistics.getLongExtra("babyId", 0));

        Screens.tap(page, "打卡排行榜");
        ParentChildPunchRankListActivity rank = Screens.open(Screens.nextStarted());
        RecyclerView rows = rank.findViewById(R.id.rv);
        Screens.assertShows(rank, "小红");
        // the ranking's header, both children and the footer
        assertEquals(1 + 2 + 1, rows.getAdapter().getItemCount());
        // Each row pairs rank, name and punched days out of the topic's 21: 小明 is first with 5 and
        // 小红 second with 3.
        assertTrue(Screens.texts(rows).containsAll(java.util.Arrays.asList("1", "小明", "5/21天", "2", "小红", "3/21天")));
    }
}
