package com.ixderia.parent_child_punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.punch.MyPunchStatisticBabyListAct;
import com.lornelio.malt.testing.Screens;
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
 * A punch topic's numbers: my punches' children (route /app/punch/mine/c/step1) lead to a child's
 * statistics, a cell per day; the ranking (route /parent_child_punch_api/punch/rank) gives each ranked child a row.
 */
@RunWith(RobolectricTestRunner.class)
public class PunchRankTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g5"), 0);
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
        PunchInfo punch = new PunchInfo();
        punch.punchId = "101";
        punch.type = "DAY";
        Bundle extras = new Bundle();
        extras.putSerializable("punch_key", punch);
        MyPunchStatisticBabyListAct mine = Screens.open(Screens.route("/app/punch/mine/c/step1", extras));
        Screens.assertShows(mine, "小红");
        Screens.tap(mine, "小明");

        Intent statistics = Screens.nextStarted();
        assertEquals(ParentChildPunchStatistics4CActivity.class.getName(), statistics.getComponent().getClassName());
        assertEquals(11L, statistics.getLongExtra("babyId", 0));
        assertEquals("101", statistics.getStringExtra("punchTopicId"));
        ParentChildPunchStatistics4CActivity page = Screens.open(statistics);
        RecyclerView days = page.findViewById(com.lornelio.malt.R.id.rv);
        assertTrue(Screens.waitFor(() -> days.getAdapter().getItemCount() == 2));
        // the child and a cell for each day of the topic
        assertEquals(java.util.Arrays.asList("我的打卡", "小明", "5月", "1", "5月", "2"), Screens.texts(page));
    }

    @Test
    public void everyRankedChildGetsARow() throws Exception {
        Intent intent = Screens.route("/parent_child_punch_api/punch/rank", new Bundle());
        intent.setData(Uri.parse("maltbabyc://ixderia_c/punch/rank?punchTopicId=101&punchTopicType=DAY"));
        ParentChildPunchRankListActivity rank = Screens.open(intent);
        RecyclerView rows = rank.findViewById(R.id.rv);
        Screens.assertShows(rank, "小红");
        // the ranking's header, both children and the footer
        assertEquals(1 + 2 + 1, rows.getAdapter().getItemCount());
        assertTrue(Screens.texts(rows).containsAll(java.util.Arrays.asList("1", "小明", "5/21天", "2", "小红", "3/21天")));
    }
}
