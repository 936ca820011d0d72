package com.lornelio.malt.api.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.ui.app.MaltSystemAct;
import com.lornelio.malt.ui.baby.SplashActivity;
import com.lornelio.malt.ui.user.LoginAct;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import server.StubServer;

/**
 * The server's session-expiry and maintenance answers: at the app's start the config answer says
 * the session expired and the login screen opens; when the first screen shows, the A/B answer
 * says the server is under maintenance and the maintenance screen shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class GsonResponseBodyConverterTest {

    private static StubServer server;
    private ActivityController<SplashActivity> splash;
    private ActivityController<MaltSystemAct> maintenance;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-join"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** ARouter keeps the Application it was first started with in this JVM; this test has its own. */
    @Before
    public void routeFromThisApp() throws Exception {
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        if (maintenance != null) maintenance.pause().stop().destroy();
        if (splash != null) splash.pause().stop().destroy();
    }

    @Test
    public void expiryOpensLoginAndMaintenanceShowsTheServersMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(LoginAct.class.getName(), nextStarted(app).getComponent().getClassName());

        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent maintain = nextStarted(app);
        assertEquals(MaltSystemAct.class.getName(), maintain.getComponent().getClassName());
        maintenance = Robolectric.buildActivity(MaltSystemAct.class, maintain).setup();
        TextView message = maintenance.get().findViewById(R.id.tv_desc);
        assertEquals("系统升级中，预计22:00恢复", message.getText().toString());
    }

    /** A second maintenance answer while the screen shows opens no second one, however many come. */
    @Test
    public void laterMaintenanceAnswersOpenNoSecondScreen() {
        Intent maintain = new Intent(RuntimeEnvironment.getApplication(), MaltSystemAct.class)
                .putExtra("system_maintain_key", "系统升级中");
        maintenance = Robolectric.buildActivity(MaltSystemAct.class, maintain).setup();
        for (int i = 0; i < 2; i++) {
            ActivityController<MaltSystemAct> again = Robolectric.buildActivity(MaltSystemAct.class, maintain).create();
            assertTrue(again.get().isFinishing());
            again.destroy();
        }
    }

    /** The next screen started, once the server's answer (off the main thread) has come back. */
    private static Intent nextStarted(Application app) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }
}
