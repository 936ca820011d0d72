package com.lornelio.malt.ui.pickup.activity;

import static com.lornelio.malt.ui.UserScreens.seen;
import static com.lornelio.malt.ui.UserScreens.waitUntil;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.ui.UserScreens;
import com.lornelio.malt.ui.newversion.TransferManagerSelectBabyNewAct;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import server.StubServer;

/** A parent's pick-up management, from the workbench link: the child, then its records, permissions and cards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YATransportationManagementActivityTest {

    private static StubServer server;
    private final UserScreens screens = new UserScreens();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g2"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void theChosenChildsRecordsPermissionsAndCardsAreListed() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("maltbabyc://ixderia_c/transferManager/babyList"))
                .setClass(RuntimeEnvironment.getApplication(), TransferManagerSelectBabyNewAct.class);
        TransferManagerSelectBabyNewAct babies = screens.open(link);
        waitUntil(() -> seen(babies).contains("Tom Chen"));
        UserScreens.tapRow(babies.findViewById(R.id.service_recycler_view), 0);

        YATransportationManagementActivity manage = screens.next(babies);
        manage.findViewById(R.id.ll_record).performClick();
        waitUntil(() -> seen(manage).contains("接送人：Dad"));
        assertTrue(seen(manage), seen(manage).contains("接送人：Grandma"));
        assertTrue(seen(manage), seen(manage).contains("接送人：Mum"));

        manage.findViewById(R.id.ll_permissions).performClick();
        waitUntil(() -> seen(manage).contains("Grandma(Grandmother)"));
        assertTrue(seen(manage), seen(manage).contains("Dad(Father)"));

        manage.findViewById(R.id.ll_code).performClick();
        UserScreens.settle();
        manage.findViewById(R.id.ll_add).performClick();
        YAPickUpCardListActivity cards = screens.next(manage);
        waitUntil(() -> seen(cards).contains("20261215002"));
        assertTrue(seen(cards), seen(cards).contains("Grandma(Grandmother)"));
    }
}
