/*
 * Robolectric test of the system message list, backed by a StubServer whose data folder is a fresh
 * temporary directory, so the test writes the exact server answer it needs. The list JSON holds
 * one SYSTEM message with a show template and one AD row. Once the RecyclerView holds both items,
 * it is measured and laid out by hand so that view holders exist for both positions and their
 * views can be read.
 */
package com.lornelio.malt.ui.task.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import server.StubServer;

/**
 * System messages as the server lists them: a message shows its template's sender and texts; an ad
 * row hides the message part and keeps only its ad area.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YASystemMessageActivityTest {

    private static StubServer server;
    /**
     * Temporary data root the server reads its answers from; the test writes files under it.
     */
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
    }

    @Test
    public void messagesShowTheirTemplateAndAdsOnlyTheirArea() throws Exception {
        File list = new File(data, "ixderia/message/v2/list.json");
        list.getParentFile().mkdirs();
        // Written before the activity is built, so the screen's first request already finds both
        // rows.
        Files.write(list.toPath(), ("[{\"id\":\"1\",\"messageType\":\"SYSTEM\",\"createTime\":\"2024-05-01T08:00:00.000+0800\","
                + "\"showTemplate\":{\"messageIconTitle\":\"小象助手\",\"messageTitle\":\"春游通知\",\"messageSubtitle\":\"周五出发\"}},"
                + "{\"id\":\"2\",\"messageType\":\"AD\",\"adType\":\"RHAD\",\"createTime\":\"2024-05-01T09:00:00.000+0800\"}]")
                .getBytes(StandardCharsets.UTF_8));

        YASystemMessageActivity act = Robolectric.buildActivity(YASystemMessageActivity.class).setup().get();
        RecyclerView rows = act.findViewById(R.id.swipe_target);
        // Polls for up to 200 rounds of 25 ms and stops as soon as the adapter holds both rows;
        // the sleep gives the background request time to finish, and idleFor runs its posted
        // result on the main looper.
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // No view holders are bound without a measure and layout pass, and a list 480 wide by 4000
        // tall has room for both rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);

        // Position 0 is the SYSTEM message, so its header, title and subtitle come from its
        // showTemplate fields.
        View message = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小象助手", ((TextView) message.findViewById(R.id.tv_system_header)).getText().toString());
        assertEquals("春游通知", ((TextView) message.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("周五出发", ((TextView) message.findViewById(R.id.tv_subtitle)).getText().toString());
        View ad = rows.findViewHolderForAdapterPosition(1).itemView;
        // ll_root is the message part of a row, and it must be GONE for the AD row.
        assertEquals(View.GONE, ad.findViewById(R.id.ll_root).getVisibility());
    }
}
