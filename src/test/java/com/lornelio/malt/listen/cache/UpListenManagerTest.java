package com.lornelio.malt.listen.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lornelio.lib.app.dao.AppDaoMaster;
import com.lornelio.lib.app.dao.ListenUpInfoDao;
import com.lornelio.lib.app.db.ListenUpInfo;
import com.lornelio.lib.app.db.manager.DBUpListenHelper;
import com.lornelio.malt.api.model.listen.UpPlayModel;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.util.List;

import server.StubServer;

/**
 * The play records waiting for upload, as the player saves them and the upload sends them in
 * batches of 50: a batch the server accepts is taken off, the records past it stay for the next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class UpListenManagerTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // the play report needs no data: the server accepts it
        server = StubServer.start(Files.createTempDirectory("server-data").toFile(), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void anAcceptedBatchLeavesTheRecordsPastIt() throws Exception {
        Screens.login(1001);
        ListenDataManager.getInstance().reset(); // what the app does on login: the records' file is the user's
        UpListenManager records = UpListenManager.getInstance();
        for (int i = 1; i <= 51; i++) {
            records.saveUpInfoAsync(new Gson().toJson(new UpPlayModel(9001, 90010 + i, 300, 60, 0, 0, false, 1)));
        }
        DBUpListenHelper file = new DBUpListenHelper(RuntimeEnvironment.getApplication(), "upListenData1001.db");
        ListenUpInfoDao stored = new AppDaoMaster(file.getWritableDb()).newSession().getListenUpInfoDao();
        Screens.waitFor(() -> stored.count() == 51);

        List<ListenUpInfo> batch = records.getUpInfoList();
        assertEquals(50, batch.size());
        ((AndroidApp) RuntimeEnvironment.getApplication()).onUpHistory(batch);
        Screens.waitFor(() -> stored.count() < 51);
        List<ListenUpInfo> left = stored.loadAll();
        assertEquals(1, left.size());
        assertTrue(left.get(0).getInfo(), left.get(0).getInfo().contains("\"trackId\":90061")); // the one never sent
        file.close();
    }
}
