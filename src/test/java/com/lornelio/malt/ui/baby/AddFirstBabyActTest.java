package com.lornelio.malt.ui.baby;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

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

/** The first add-baby page as the start page opens it: a recommended baby's row takes 关注 and asks how to follow it. */
@RunWith(RobolectricTestRunner.class)
public class AddFirstBabyActTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("stubs/server/data");

    @After
    public void close() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) dialog.dismiss();
        Screens.closeAll();
    }

    @Test
    public void aRecommendedBabysFollowButtonOpensItsDialog() throws Exception {
        Screens.login(1001);
        // as AppSloganAct and SplashActivity start it: no extras
        AddFirstBabyAct page = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AddFirstBabyAct.class));
        Screens.assertShows(page, "乐乐", "米米", "果果");

        Screens.tap(page, "关注");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
    }
}
