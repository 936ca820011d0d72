package com.ixderia.small_target.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixderia.small_target.R;
import com.ixderia.small_target.adapter.PerfectRankListAdapter;
import com.ixderia.small_target.fragment.PerfectDayRankFragment;
import com.lornelio.malt.api.model.MedalRankListResp;
import com.lornelio.malt.biz.config.EnvConfigs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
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

    private static void write(String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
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

    /**
     * A later page that fails (the server answers an error) leaves the rows already listed in view, and the next
     * pull asks for that page again: its baby follows the first page's twenty.
     */
    @Test
    public void aFailedPageKeepsTheRowsAndIsAskedForAgain() throws Exception {
        StringBuilder first = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            first.append(i > 0 ? "," : "").append("{\"nickName\":\"宝宝").append(i).append("\",\"babyId\":").append(100 + i)
                    .append(",\"completeTotal\":").append(40 - i).append("}");
        }
        write(RANKING, "[{\"page\":0,\"babyInfo\":{\"nickName\":\"小明\",\"babyId\":11,\"completeTotal\":12,\"ranking\":\"3\"},"
                + "\"rankingList\":[" + first + "]},"
                + "{\"page\":1,\"rankingList\":[{\"nickName\":\"小刚\",\"babyId\":201,\"completeTotal\":5}]},"
                + "{\"page\":2,\"rankingList\":[{\"nickName\":\"小强\",\"babyId\":202,\"completeTotal\":4}]}]");
        write("goalbff/ranking/v1/perfect-day.by.json", "[\"page\"]"); // each page is answered by its own entry
        File failure = new File(data, "goalbff/ranking/v1/perfect-day.envelope.json");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerfectDayRankActivity.class).putExtra("babyId", 11L);
        ActivityController<PerfectDayRankActivity> page = Robolectric.buildActivity(PerfectDayRankActivity.class, intent).create().start();
        try {
            PerfectDayRankActivity act = page.get();
            RecyclerView rows = act.findViewById(R.id.recyclerView);
            PerfectDayRankFragment list = (PerfectDayRankFragment) act.getSupportFragmentManager().findFragmentById(R.id.fl_content);
            List<MedalRankListResp.RankListItem> shown = ((PerfectRankListAdapter) rows.getAdapter()).getData();
            int[] redraws = {0}; // page 0 is asked for twice as the list opens (when made and when shown)
            rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    redraws[0]++;
                }
            });
            waitFor(() -> redraws[0] >= 2);
            assertEquals(20, shown.size());

            // page 1 fails: the twenty stay in view
            write("goalbff/ranking/v1/perfect-day.envelope.json", "{\"code\": \"500\", \"success\": false, \"info\": \"服务器开小差啦\", \"data\": null}");
            list.onLoadMore(1, 4);
            waitFor(() -> !list.mIsLoading);
            assertEquals(View.VISIBLE, rows.getVisibility());
            assertEquals(20, shown.size());

            // the next pull asks for page 1 again, not page 2
            failure.delete();
            list.onLoadMore(1, 4);
            waitFor(() -> shown.size() > 20);
            assertEquals(21, shown.size());
            assertEquals("小刚", shown.get(20).nickName);
        } finally {
            page.stop().destroy();
            failure.delete();
            new File(data, "goalbff/ranking/v1/perfect-day.by.json").delete();
        }
    }

    /** The page made again (turned, or brought back after the system closed it) holds one ranking list, not two. */
    @Test
    public void aPageMadeAgainHoldsOneList() throws Exception {
        ranking("3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerfectDayRankActivity.class).putExtra("babyId", 11L);
        Bundle saved = new Bundle();
        Robolectric.buildActivity(PerfectDayRankActivity.class, intent).setup().saveInstanceState(saved).pause().stop().destroy();
        ActivityController<PerfectDayRankActivity> page = Robolectric.buildActivity(PerfectDayRankActivity.class, intent).create(saved).start();
        shadowOf(Looper.getMainLooper()).idle();
        long lists = page.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PerfectDayRankFragment).count();
        page.stop().destroy();
        assertEquals(1, lists);
    }
}
