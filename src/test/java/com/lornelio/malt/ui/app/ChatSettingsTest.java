package com.lornelio.malt.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.im.ui.ChatBlankListActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StubServer;

/** The settings' chat rows: who may send private messages, and the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {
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

    @Before
    public void logIn() {
        Screens.login(1001);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void thePrivateMessageSettingOffersItsTwoChoicesAndSavesOne() throws Exception {
        YASettingActivity settings = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YASettingActivity.class));
        settings.findViewById(R.id.ll_direct_messages).performClick();
        YADirectMessagesActivity choice = Screens.open(Screens.nextStarted());
        assertTrue(Screens.texts(choice).containsAll(java.util.Arrays.asList("所有人", "我关注的人")));

        Screens.tap(choice, "我关注的人");
        assertTrue(Screens.waitFor(choice::isFinishing));
        assertEquals("更换成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBlacklistShowsTheBlockedPeople() throws Exception {
        YASettingActivity settings = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YASettingActivity.class));
        settings.findViewById(R.id.ll_black_list).performClick();
        ChatBlankListActivity blacklist = Screens.open(Screens.nextStarted());

        Screens.assertShows(blacklist, "推销员乙");
        assertTrue(Screens.texts(blacklist).contains("推销员甲"));
    }
}
