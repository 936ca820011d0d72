package com.ixderia.small_target;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.ixderia.small_target.rank.PerfectDayRankActivity;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The small-target module's screen, opened by its route (/small_target_api/main): it names the module, and 测试 opens the perfect-day ranking. */
@RunWith(RobolectricTestRunner.class)
public class SmallTargetActivityTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theRouteOpensTheModuleWhoseTestButtonOpensTheRanking() throws Exception {
        SmallTargetActivity module = Screens.open(Screens.route("/small_target_api/main", new Bundle()));
        Screens.assertShows(module, "小目标");
        Screens.tap(module, "测试");
        assertEquals(PerfectDayRankActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
