package com.ixderia.module_dooby_ai.activity;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;

import com.lornelio.malt.g4.StandIn;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
}
