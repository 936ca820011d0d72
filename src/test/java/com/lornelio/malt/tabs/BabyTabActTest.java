package com.lornelio.malt.tabs;

import android.content.Intent;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.StubServer;

/**
 * The legacy baby tab (no entry among this build's tabs; a page of its own): the server's babies show in its list,
 * which takes the height the app-entry strip below it leaves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class BabyTabActTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        File data = Files.createTempDirectory("server-data").toFile();
        File babies = new File(data, "usercenter/cbaby/v1/queryTabBabyList.json");
        babies.getParentFile().mkdirs();
        Files.write(babies.toPath(), ("[{\"id\":11,\"nickName\":\"豆豆\",\"birthday\":\"2022-03-14\"},"
                + "{\"id\":12,\"nickName\":\"乐乐\",\"birthday\":\"2020-05-01\"}]").getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(data, 0);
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
    public void theServersBabiesShowInItsList() throws Exception {
        Screens.login(10001);
        BabyTabAct tab = Screens.open(new Intent(RuntimeEnvironment.getApplication(), BabyTabAct.class));
        Screens.assertShows(tab, "豆豆", "乐乐");
    }
}
