/*
 * Walks from the children list's deep link to pick-up management and then through its tabs,
 * against responses served from the server-school resources. The first test taps the first child,
 * then the records, permissions and card tabs in turn, reading the shown text after each one. The
 * card tab's add button then opens the card list. The second test reaches the permissions fragment
 * directly and triggers its load-more by hand, to check how a second page merges into the list.
 * Every wait polls through UserScreens.waitUntil because content arrives after the taps return.
 */
package com.lornelio.malt.ui.pickup.activity;

import static com.lornelio.malt.ui.UserScreens.seen;
import static com.lornelio.malt.ui.UserScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PickUpPermissionsMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.ui.UserScreens;
import com.lornelio.malt.teacher.TransferBabyListAct;
import com.lornelio.malt.ui.pickup.adapter.PickUpPermissionsAdapter;
import com.lornelio.malt.ui.pickup.fragment.YAPickUpPermissionsFragment;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A parent's pick-up management, from the workbench link: the child, then its records, permissions and cards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YATransportationManagementActivityTest {

    @ClassRule
    public static final UserScreens.Served server = new UserScreens.Served("src/test/resources/server-school");
    @Rule
    public final UserScreens screens = new UserScreens();

    @Test
    public void theChosenChildsRecordsPermissionsAndCardsAreListed() throws Exception {
        // the children list that the app's own handlers of this link open, leading to pick-up management
        TransferBabyListAct babies = screens.open(UserScreens.link("maltbabyc://ixderia_c/transferManager/babyList"));
        waitUntil(() -> seen(babies).contains("Tom Chen"));
        // Row 0 is the child awaited above; tapping it opens management, which screens.next
        // returns.
        UserScreens.tapRow(babies.findViewById(R.id.service_recycler_view), 0);

        YATransportationManagementActivity manage = screens.next(babies);
        manage.findViewById(R.id.ll_record).performClick();
        // Waiting on Dad and then checking Grandma and Mum without a wait means all three pickups
        // are expected to arrive in the same load.
        waitUntil(() -> seen(manage).contains("接送人：Dad"));
        assertTrue(seen(manage), seen(manage).contains("接送人：Grandma"));
        assertTrue(seen(manage), seen(manage).contains("接送人：Mum"));

        manage.findViewById(R.id.ll_permissions).performClick();
        waitUntil(() -> seen(manage).contains("Grandma(Grandmother)"));
        assertTrue(seen(manage), seen(manage).contains("Dad(Father)"));

        manage.findViewById(R.id.ll_code).performClick();
        // Lets the card tab show before its add button is tapped.
        UserScreens.settle();
        manage.findViewById(R.id.ll_add).performClick();
        YAPickUpCardListActivity cards = screens.next(manage);
        waitUntil(() -> seen(cards).contains("20261215002"));
        assertTrue(seen(cards), seen(cards).contains("Grandma(Grandmother)"));
    }

    /** A further page of permissions (the stand-in serves the same one again) adds its relatives, not the school row again. */
    @Test
    public void aFurtherPageOfPermissionsKeepsOneSchoolRow() throws Exception {
        TransferBabyListAct babies = screens.open(UserScreens.link("maltbabyc://ixderia_c/transferManager/babyList"));
        waitUntil(() -> seen(babies).contains("Tom Chen"));
        UserScreens.tapRow(babies.findViewById(R.id.service_recycler_view), 0);
        YATransportationManagementActivity manage = screens.next(babies);
        manage.findViewById(R.id.ll_permissions).performClick();
        waitUntil(() -> seen(manage).contains("Dad(Father)"));

        YAPickUpPermissionsFragment permissions = null;
        // Management hosts its tabs as fragments, and the permissions one is picked out by type.
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof YAPickUpPermissionsFragment) permissions = (YAPickUpPermissionsFragment) f;
        }
        // onLoadMore is called directly with the fragment's own refresh layout, as a pull-up would
        // call it.
        permissions.onLoadMore(permissions.mRefreshLayout);
        List<PickUpPermissionsMO.RelativeTransferPermissionListDTO> rows =
                ((PickUpPermissionsAdapter) permissions.mRecyclerView.getAdapter()).getData();
        // The first page alone gives 3 rows, so more than 3 means the second page has merged.
        waitUntil(() -> rows.size() > 3);
        int schools = 0;
        for (PickUpPermissionsMO.RelativeTransferPermissionListDTO row : rows) {
            if (row.isSchool()) schools++;
        }
        // A page of n rows holding one school row, with the repeat adding only its n - 1
        // relatives, gives n + (n - 1) rows; 5 means n = 3, which matches the wait for more than 3
        // above.
        assertEquals(5, rows.size());
        assertEquals(1, schools);
    }
}
