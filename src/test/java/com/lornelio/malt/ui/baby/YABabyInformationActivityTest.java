package com.lornelio.malt.ui.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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

import java.io.File;

import server.StubServer;

/**
 * A child's profile, opened by its route with the child's id: it shows the names, gender and
 * birthday of the server's detail of that child.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YABabyInformationActivityTest {

    private static StubServer server;
    private ActivityController<YABabyInformationActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-start"), 0);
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
    public void routeShowsTheChildsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/user/babyInformation").withString("babyId", "11").navigation(app);
        Intent route = null;
        for (int i = 0; i < 100 && route == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            route = shadowOf(app).getNextStartedActivity();
        }
        controller = Robolectric.buildActivity(YABabyInformationActivity.class, route).setup();
        YABabyInformationActivity page = controller.get();
        TextView nickname = page.findViewById(com.lornelio.ttslecast.R.id.tv_nickname);
        for (int i = 0; i < 100 && nickname.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("豆豆", nickname.getText().toString());
        assertEquals("王豆豆", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("女", ((TextView) page.findViewById(R.id.tv_gender)).getText().toString());
        String birthday = ((TextView) page.findViewById(R.id.tv_birthday)).getText().toString();
        assertTrue(birthday, birthday.contains("2022"));
    }
}
