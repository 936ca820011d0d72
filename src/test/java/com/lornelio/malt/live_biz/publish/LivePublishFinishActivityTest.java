/*
 * Runs LivePublishFinishActivity against a local StubServer that serves files from
 * stubs/server/data, launched with live id L1. The class hooks start the server once and publish
 * its URL as a system property before any test builds the activity. The test then pumps the main
 * looper until the anchor name arrives and checks the name, the praise line and the empty view.
 */
package com.lornelio.malt.live_biz.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.live_biz.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import server.StubServer;

/**
 * The end screen of a live lesson, opened from the manifest with the live id its caller passes
 * (LivePublishFinishActivity.show): the room comes from the server and its anchor and likes fill
 * the anchor bar in place of the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePublishFinishActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // This runs in the class hook, so the property holds the server URL before the activity is
        // built in the test.
        server = StubServer.start(new File("stubs/server/data"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // System properties are JVM-wide, so clearing this keeps later test classes in the same
        // run from reading a stopped server's URL.
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @Test
    public void theRoomFromTheServerFillsTheAnchorBar() throws Exception {
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LivePublishFinishActivity.class))
                .putExtra("live_id", "L1");
        LivePublishFinishActivity act = Robolectric.buildActivity(LivePublishFinishActivity.class, intent).setup().get();

        TextView name = act.findViewById(R.id.tv_dooluu_name);
        // The room arrives asynchronously, so each round pairs a real 20 ms sleep with 20 ms of
        // main-looper time for posted callbacks. At most 200 rounds, about 4 s, run before the
        // assertions fail on an empty name.
        for (int i = 0; i < 200 && name.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("王老师", name.getText().toString());
        assertEquals("获赞 12", ((TextView) act.findViewById(R.id.tv_praise)).getText().toString());
        // GONE means the loaded room replaced the empty view.
        assertEquals(View.GONE, act.findViewById(R.id.include_empty_view).getVisibility());
    }
}
