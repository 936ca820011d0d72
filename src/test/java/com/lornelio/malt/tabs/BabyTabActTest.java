/*
 * Robolectric tests for the baby and teacher tab screens against a stub server. startServer writes
 * three JSON answers into a new temporary folder, starts the server on it once for the class, and
 * sets the app's server URL property to its address. Each test then calls Screens.login, opens
 * BabyTabAct or TeacherTabAct, and checks either the texts on screen or the activity that a tap
 * starts. Screens.closeAll runs after every test, and the server stops after the last one.
 */
package com.lornelio.malt.tabs;

import android.content.Intent;

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.leave.LeaveBabyListAct;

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

import static org.junit.Assert.assertEquals;

import server.StubServer;

/**
 * The legacy baby and teacher tabs (no entry among this build's tabs; pages of their own): the server's babies, and
 * the teacher's interactions, show in their lists, which take the height the app-entry strip below them leaves; an
 * app entry of the strip opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class BabyTabActTest {

    /**
     * Shared by every test in the class: set in startServer and stopped in stopServer.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // A new folder on each run, so no answers from another run or class can leak in.
        File data = Files.createTempDirectory("server-data").toFile();
        // Two babies; theServersBabiesShowInItsList looks for both nick names.
        write(data, "usercenter/cbaby/v1/queryTabBabyList.json", "[{\"id\":11,\"nickName\":\"豆豆\",\"birthday\":\"2022-03-14\"},"
                + "{\"id\":12,\"nickName\":\"乐乐\",\"birthday\":\"2020-05-01\"}]");
        // One app entry; anAppEntryTappedOpensItsPage finds its name on screen and taps it.
        write(data, "maltbaby/task/work/v1/queryTitleList.json",
                "[{\"name\":\"儿童请假\",\"jumpurl\":\"maltbabyc://ixderia_c/leave/babyLeave\"}]");
        write(data, "maltbaby/message/v4/allInteractionStatistics.json",
                "{\"item\":[{\"title\":\"任务提醒\",\"typeResp\":{\"interactionBizType\":\"TASK_MESSAGE\"}},"
                        + "{\"title\":\"系统通知\",\"typeResp\":{\"interactionBizType\":\"NOTICE_MESSAGE\"}}]}");
        // Port 0 lets the server take any free port, so the property below is set from url()
        // rather than from a fixed number.
        server = StubServer.start(data, 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        // The answer paths are nested, so their folders must exist before Files.write can create
        // the file.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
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

    @Test
    public void anAppEntryTappedOpensItsPage() throws Exception {
        Screens.login(10001);
        BabyTabAct tab = Screens.open(new Intent(RuntimeEnvironment.getApplication(), BabyTabAct.class));
        Screens.assertShows(tab, "儿童请假");
        Screens.tap(tab, "儿童请假");
        // The tap must start LeaveBabyListAct; nextStarted gives the intent of the activity that
        // was started.
        assertEquals(LeaveBabyListAct.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theTeachersInteractionsShowInItsList() throws Exception {
        Screens.login(10001);
        TeacherTabAct tab = Screens.open(new Intent(RuntimeEnvironment.getApplication(), TeacherTabAct.class));
        Screens.assertShows(tab, "任务提醒", "系统通知");
    }
}
