package com.ixderia.module_dooby_ai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixderia.module_dooby_ai.R;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.valratec.android.main.activity.DoobyAiLessonBActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import server.StubServer;

/**
 * The study tab (the main screen's second tab, StudyIslandActivity as TabConfig adds it) against the stand-in server:
 * the current baby and the map's modules with their elements, an element opening its course link, and the baby
 * switcher loading the other baby's map.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyIslandActivityTest {

    private static StubServer server;
    private ActivityController<StudyIslandActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-study-island"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The module row at the map's position (the spacer header comes first), laid out on a phone's screen. */
    private static ViewGroup elements(RecyclerView map, int module) {
        Screens.texts(map);
        return map.getLayoutManager().findViewByPosition(module + 1).findViewById(R.id.fl_lessons);
    }

    @Test
    public void theMapShowsTheBabysModulesAndAnElementOpensItsCourse() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(StudyIslandActivity.class,
                new Intent().setComponent(new ComponentName(app, StudyIslandActivity.class))).setup();
        StudyIslandActivity act = controller.get();
        RecyclerView map = act.findViewById(R.id.rv_map);
        // the header, two modules and the footer
        Screens.waitFor(() -> map.getAdapter().getItemCount() == 4);

        assertEquals(4, map.getAdapter().getItemCount());
        assertEquals("小米", ((TextView) act.findViewById(R.id.tv_baby_name)).getText().toString());
        assertEquals(2, elements(map, 0).getChildCount());
        assertEquals(1, elements(map, 1).getChildCount());

        // a finger on the middle of the element's box, where its picture is drawn
        View box = elements(map, 0).getChildAt(0).findViewById(R.id.fl_element);
        int[] at = new int[2];
        box.getLocationInWindow(at);
        float x = at[0] + box.getWidth() / 2f, y = at[1] + box.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            act.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        Screens.idle();
        Intent link = Screens.nextStarted();
        assertEquals("maltbabyc://ixderia_c/course/expandList?babyId=11&lessonId=101&lessonSystemId=s1", link.getDataString());
        assertEquals(DoobyAiLessonBActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // the switcher lists both babies; picking 小麦 shows her map
        act.findViewById(R.id.ll_change_baby).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView babies = popup.getContentView().findViewById(R.id.rv_baby);
        Screens.texts(popup.getContentView());
        assertEquals(2, babies.getAdapter().getItemCount());
        babies.getLayoutManager().findViewByPosition(1).performClick();
        Screens.waitFor(() -> "小麦".equals(((TextView) act.findViewById(R.id.tv_baby_name)).getText().toString()));
        assertEquals("小麦", ((TextView) act.findViewById(R.id.tv_baby_name)).getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.fl_operate_root).getVisibility());
    }
}
