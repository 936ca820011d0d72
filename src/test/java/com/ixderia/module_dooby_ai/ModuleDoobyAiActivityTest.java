/*
 * Follows the debug path from the /module_test_api/main route into the lesson module's screens.
 * The route's intent is opened as TestAppAct. Its tv_test click starts ModuleDoobyAiActivity,
 * whose island and B-lesson buttons are then checked by the intents they start. Every screen is
 * built through open, which records its controller so that close tears them all down after the
 * test.
 */
package com.ixderia.module_dooby_ai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixderia.module_dooby_ai.activity.LessonIslandActivity;
import com.ixderia.module_test.TestAppAct;
import com.valratec.android.main.activity.DoobyAiLessonBActivity;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug launcher (the test route settings opens on the third long press of 关于): its lesson-module entry opens
 * the module's debug screen, whose island button opens the lesson island and whose B-lesson button a B lesson.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleDoobyAiActivityTest {

    /**
     * Controllers are kept in opening order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        // Goes backwards so the last screen opened is destroyed first, as a back stack would; each
        // is paused, stopped and destroyed in turn.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    private <T extends android.app.Activity> T open(Class<T> page, Intent intent) {
        // setup takes the activity through create, start and resume, so its views can be found and
        // clicked.
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        opened.add(controller);
        // The controller is recorded before the activity is returned, so close reaches it even if
        // a later assertion fails.
        return controller.get();
    }

    @Test
    public void theDebugLaunchersIslandButtonOpensTheLessonIsland() throws Exception {
        // Signs in as user 1001 before the route is followed.
        Screens.login(1001);
        Screens.routeFromThisApp();
        ARouter.getInstance().build("/module_test_api/main").navigation();
        Intent launcher = Screens.nextStarted();
        assertEquals(TestAppAct.class.getName(), launcher.getComponent().getClassName());
        // Reuses the started intent, so TestAppAct receives whatever the route put into it.
        open(TestAppAct.class, launcher).findViewById(R.id.tv_test).performClick();

        Intent module = Screens.nextStarted();
        assertEquals(ModuleDoobyAiActivity.class.getName(), module.getComponent().getClassName());
        ModuleDoobyAiActivity debug = open(ModuleDoobyAiActivity.class, module);
        debug.findViewById(R.id.btn_island).performClick();
        // Read from the debug screen's shadow, because the click was made on that activity.
        assertEquals(LessonIslandActivity.class.getName(), shadowOf(debug).getNextStartedActivity().getComponent().getClassName());

        // the B-lesson button opens the baby's expand-list lesson
        ((android.widget.EditText) debug.findViewById(R.id.et_bbaby_id)).setText("11");
        ((android.widget.EditText) debug.findViewById(R.id.et_blesson_id)).setText("301");
        ((android.widget.EditText) debug.findViewById(R.id.et_bsystem_id)).setText("s3");
        // The three fields set above become the query of the lesson URI checked below: babyId 11,
        // lessonId 301 and lessonSystemId s3.
        Screens.tap(debug, "拓展课");
        Intent lesson = Screens.nextStarted();
        assertEquals("maltbabyc://ixderia_c/course/expandList?babyId=11&lessonId=301&lessonSystemId=s3", lesson.getDataString());
        // The package manager resolves the intent, so the check covers which activity the
        // deep-link URI actually reaches.
        assertEquals(DoobyAiLessonBActivity.class.getName(),
                debug.getPackageManager().resolveActivity(lesson, 0).activityInfo.name);
    }
}
