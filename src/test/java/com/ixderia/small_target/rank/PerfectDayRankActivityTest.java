package com.ixderia.small_target.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixderia.small_target.R;
import com.lornelio.malt.biz.config.EnvConfigs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The small-target module's perfect-day ranking, opened from the manifest for a baby: the header shows
 * the baby's perfect days and place from the server, the rows follow with the end marker on a short
 * page, and a baby without a place (ranking "0") gets no header when another tab reloads the list.
 */
@RunWith(RobolectricTestRunner.class)
public class PerfectDayRankActivityTest {

    private static final String RANKING = "goalbff/ranking/v1/perfect-day.json";

    private static StubServer server;
    private static File data;

    @BeforeClass
    public static void startServer() throws Exception {
        data = Files.createTempDirectory("server-data").toFile();
        server = StubServer.start(data, 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    private static void ranking(String ranking) throws Exception {
        File file = new File(data, RANKING);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("{\"babyInfo\":{\"nickName\":\"小明\",\"babyId\":11,\"completeTotal\":12,\"ranking\":\""
                + ranking + "\"},\"rankingList\":[{\"nickName\":\"小红\",\"babyId\":12,\"completeTotal\":15},"
                + "{\"nickName\":\"小明\",\"babyId\":11,\"completeTotal\":12}]}").getBytes(StandardCharsets.UTF_8));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void showsTheBabysPerfectDaysAndPlaceAboveTheRanking() throws Exception {
        ranking("3");
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, PerfectDayRankActivity.class), 0);
        Intent intent = new Intent().setComponent(new ComponentName(app, info.name)).putExtra("babyId", 11L);

        PerfectDayRankActivity act = Robolectric.buildActivity(PerfectDayRankActivity.class, intent).create().start().get();
        // the list asks for the ranking twice as it opens (when made and when shown), and each answer
        // redraws it: both are in before the tab is switched, or the later one brings the week back
        int[] redraws = {0};
        ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter().registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        redraws[0]++;
                    }
                });
        TextView place = act.findViewById(R.id.tv_baby_info);
        waitFor(() -> place.getText().length() > 0 && redraws[0] >= 2);

        assertEquals("小明", ((TextView) act.findViewById(R.id.tv_baby_name)).getText().toString());
        assertEquals("12 个满分日 | 第 3 名", place.getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.rank_head).getVisibility());
        RecyclerView rows = act.findViewById(R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount()); // two babies and the end marker
        assertTrue(act.findViewById(R.id.tv_week).isSelected());
        // the chosen tabs look chosen before any tap paints them: 本周 darker than 全部
        assertNotEquals(((TextView) act.findViewById(R.id.tv_all)).getCurrentTextColor(),
                ((TextView) act.findViewById(R.id.tv_week)).getCurrentTextColor());

        ranking("0");
        act.findViewById(R.id.tv_all).performClick();
        assertTrue(act.findViewById(R.id.tv_all).isSelected());
        waitFor(() -> act.findViewById(R.id.rank_head).getVisibility() == View.GONE);
        assertEquals(View.GONE, act.findViewById(R.id.rank_head).getVisibility());
        assertEquals(false, act.findViewById(R.id.tv_week).isSelected());
    }
}
