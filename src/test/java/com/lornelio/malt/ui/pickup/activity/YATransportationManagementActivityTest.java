package com.lornelio.malt.ui.pickup.activity;

import static com.lornelio.malt.ui.UserScreens.seen;
import static com.lornelio.malt.ui.UserScreens.waitUntil;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.ui.UserScreens;
import com.lornelio.malt.teacher.TransferBabyListAct;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A parent's pick-up management, from the workbench link: the child, then its records, permissions and cards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YATransportationManagementActivityTest {

    @ClassRule
    public static final UserScreens.Served server = new UserScreens.Served("src/test/resources/server-g2");
    @Rule
    public final UserScreens screens = new UserScreens();

    @Test
    public void theChosenChildsRecordsPermissionsAndCardsAreListed() throws Exception {
        // the children list that the app's own handlers of this link open, leading to pick-up management
        TransferBabyListAct babies = screens.open(UserScreens.link("maltbabyc://ixderia_c/transferManager/babyList"));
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
