/*
 * Drives the follow-request page under Robolectric against a stub server that starts once for the
 * class on a temporary data folder. Its address reaches the app through a system property, which
 * is set before any page is built. Pages are built through open, which keeps each controller so
 * close can tear them all down after the test. The test checks that the relation is refused first
 * and then the message. It hands the relation page's result back to the request page by hand, then
 * idles the main looper until the sent request starts a new page in its waiting state.
 */
package com.lornelio.malt.ui.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.ui.baby.SelectRelationAct;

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
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import server.StubServer;

/**
 * Asking to follow a child, as a class's member list opens it for a child the user does not follow
 * yet: the request needs a relation, which the relation page gives, and a message; once the server
 * takes it, the page shows that the request waits for the child's admin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YAFocusBabyActivityTest {

    /**
     * Shared by every test in the class: started before the first test and stopped after the last.
     */
    private static StubServer server;
    /**
     * Every page built through open, so close can end each one; JUnit makes a new instance, and so
     * a new list, for each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which server.url() then reports.
        server = StubServer.start(Files.createTempDirectory("server-data").toFile(), 0);
        // Set before any page is built, so the app sends its requests to the stub server.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        // Pause, stop and destroy is the order a finishing activity goes through, so no page stays
        // resumed into the next test.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> page, Intent intent) {
        // setup runs create, start and resume and makes the window visible, so views can be found
        // and clicked at once.
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void followRequestNeedsARelationAndAMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BabyMO baby = new BabyMO();
        baby.id = 21;
        baby.nickName = "乐乐";
        baby.birthYearDay = "4岁";
        Intent intent = new Intent(app, YAFocusBabyActivity.class).putExtra("model_bool_key", true)
                .putExtra(YAFocusBabyActivity.INVITE_TYPE, YAFocusBabyActivity.FOCUS_ON_BABY).putExtra("baby_key", baby);
        YAFocusBabyActivity focus = open(YAFocusBabyActivity.class, intent);
        // The child's nickname from the model passed as "baby_key" is shown in this view.
        assertEquals("乐乐", ((TextView) focus.findViewById(R.id.tv_school)).getText().toString());

        // No relation is chosen yet, so the tap is refused with a toast asking for the relation.
        Screens.tap(focus, "申请关注");
        assertEquals(focus.getString(R.string.add_baby_step_2_relation), ShadowToast.getTextOfLatestToast());

        Screens.tap(focus, "选择关系");
        // Robolectric only records the relation page's intent, so the page is built here from that
        // same intent.
        Intent pick = shadowOf(focus).getNextStartedActivity();
        SelectRelationAct relations = open(SelectRelationAct.class, pick);
        Screens.tap(relations, "奶奶");
        // Results are not routed between pages here, so the relation page's result intent goes to
        // the request page's onActivityResult along with the intent that asked for it.
        shadowOf(focus).receiveResult(pick, Activity.RESULT_OK, shadowOf(relations).getResultIntent());
        focus.findViewById(R.id.tv_focus).performClick();
        assertEquals(focus.getString(R.string.please_enter_additional_information), ShadowToast.getTextOfLatestToast());
        // The refusal starts nothing: the earlier started intent was already taken off the queue
        // by getNextStartedActivity.
        assertNull(shadowOf(focus).getNextStartedActivity());

        ((EditText) focus.findViewById(R.id.edt_input)).setText("我是乐乐的奶奶");
        focus.findViewById(R.id.tv_focus).performClick();
        Intent done = null;
        // At most 100 rounds of 50 ms idle plus 50 ms real sleep, about 10 s, because the server's
        // answer comes back on another thread and reaches the page only through the main looper.
        for (int i = 0; i < 100 && done == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            done = shadowOf(focus).getNextStartedActivity();
        }
        // The started intent opens a second request page in its success state, whose hint names
        // the child.
        YAFocusBabyActivity success = open(YAFocusBabyActivity.class, done);
        assertEquals("你已经申请关注了乐乐等待对方管理员确认就能看到宝宝的照片和视频啦",
                ((TextView) success.findViewById(R.id.tv_successful_hint)).getText().toString());
    }
}
