package com.lornelio.malt.ui.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import server.StubServer;

/**
 * A child's profile, opened by its route with the child's id: it shows the names, gender and
 * birthday of the server's detail of that child; its gender row changes the gender through its chooser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YABabyInformationActivityTest {

    private static StubServer server;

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
        Screens.closeAll();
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
        YABabyInformationActivity page = Screens.open(route);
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

        // the gender row opens a chooser whose choices say which they are; the one tapped is saved
        Screens.tap(page, R.id.ll_gender);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("男孩", "女孩"), Screens.texts(chooser.getWindow().getDecorView()));
        Screens.tap(chooser.findViewById(R.id.tv_select_1));
        TextView gender = page.findViewById(R.id.tv_gender);
        Screens.waitFor(() -> "男".contentEquals(gender.getText()));
        assertEquals("男", gender.getText().toString());
    }
}
