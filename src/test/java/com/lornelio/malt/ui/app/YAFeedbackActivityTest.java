package com.lornelio.malt.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.Duration;

import server.StubServer;

/**
 * Feedback from its route: an empty text is refused; a text with a contact is sent and the page
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YAFeedbackActivityTest {

    private static StubServer server;
    private ActivityController<YAFeedbackActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        // The data folder is a new empty temporary directory, so the server starts with no data.
        server = StubServer.start(Files.createTempDirectory("server-data").toFile(), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void feedbackIsSentWithItsContact() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/user/feedback").navigation(app);
        Intent route = null;
        // Polls up to 100 times, idling the looper 20 ms and sleeping 20 ms each time, about 2 s
        // in all; if no route arrives, route stays null.
        for (int i = 0; i < 100 && route == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            route = shadowOf(app).getNextStartedActivity();
        }
        controller = Robolectric.buildActivity(YAFeedbackActivity.class, route).setup();
        YAFeedbackActivity page = controller.get();

        page.findViewById(R.id.btn_confirm).performClick();
        // Without text the page refuses the feedback with the edit hint and stays open.
        assertEquals(page.getString(R.string.string_edit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.edt_input_message)).setText("希望能按月查看宝宝的照片");
        ((EditText) page.findViewById(R.id.edit_phone)).setText("13800000000");
        page.findViewById(R.id.btn_confirm).performClick();
        // The send waits on the server's reply: up to 100 rounds of 50 ms looper time and 50 ms
        // sleep, about 5 s, until the page finishes.
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(page.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
