package com.ixderia.module_dooby_ai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixderia.module_dooby_ai.R;
import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The page that binds a bought lesson to a baby (LessonBindBabyActivity, opened by its class name): the lesson and
 * the babies from the server, and 确定 at the foot, which asks for a baby while none is picked.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonBindBabyActivityTest {
    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("stubs/server/data");

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void confirmWithoutABabyAsksForOne() throws Exception {
        Screens.login(1001);
        LessonBindBabyActivity page = Screens.open(new Intent().setComponent(
                new ComponentName(RuntimeEnvironment.getApplication(), LessonBindBabyActivity.class)));
        Screens.assertShows(page, "绘本阅读 L1", "小米", "朵朵");

        Screens.tap(page, "确定");

        assertEquals("请选择宝宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterABindTheNextConfirmAsksForABabyAgain() throws Exception {
        Screens.login(1001);
        LessonBindBabyActivity page = Screens.open(new Intent().setComponent(
                new ComponentName(RuntimeEnvironment.getApplication(), LessonBindBabyActivity.class)));
        Screens.assertShows(page, "小米");
        Screens.tap(page, "小米");
        Screens.tap(page, "确定");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // the bind is answered and the babies left to bind are asked for again: their rows are drawn anew
        ViewGroup babies = page.findViewById(R.id.ll_baby_root);
        View first = babies.getChildAt(0);
        assertTrue(Screens.waitFor(() -> babies.getChildAt(0) != first));

        ShadowToast.reset();
        Screens.tap(page, "确定");

        assertEquals("请选择宝宝", ShadowToast.getTextOfLatestToast());
    }
}
