package com.lornelio.malt.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.RectF;
import android.widget.ImageView;

import com.lornelio.malt.R;
import com.lornelio.malt.StandInScreenTest;
import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.qrscan.MipcaActivityCapture;
import com.lornelio.malt.testing.Screens;
import com.solnorio.android.common.SpHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The home tab's scan icon, which shows where the server's config hides the farm entrance, draws at a finger's size and opens the scanner.
 * The home asks its own stand-in server: without one its attention feed's request fails, and the guide that
 * failure shows needs the MainTabAct the app hosts the home in.
 */
public class HomeScanTest extends StandInScreenTest {

    @Test
    public void theScanIconOpensTheScanner() throws Exception {
        SpHelper.put("app_open_red_package", "{\"hiddenEnergyEntrance\":true}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Screens.login(1001);
        ActivityController<FeedTabAct> home = Screens.openHome(HomeTabInfo.TAB_ATTENTION, HomeTabInfo.ATTENTION);
        try {
            Screens.layout(home.get());
            ImageView scan = home.get().findViewById(R.id.iv_home_scan);
            assertTrue(scan.isShown() && scan.getWidth() > 0 && scan.getHeight() > 0);
            // its image draws at a size a finger finds, not as a dot
            RectF drawn = new RectF(scan.getDrawable().getBounds());
            scan.getImageMatrix().mapRect(drawn);
            float dp = scan.getResources().getDisplayMetrics().density;
            assertTrue(drawn.width() + "x" + drawn.height() + " px", drawn.width() >= 16 * dp && drawn.height() >= 16 * dp);
            scan.performClick();
            assertEquals(MipcaActivityCapture.class.getName(), Screens.nextStarted().getComponent().getClassName());
        } finally {
            home.pause().stop().destroy();
        }
    }
}
