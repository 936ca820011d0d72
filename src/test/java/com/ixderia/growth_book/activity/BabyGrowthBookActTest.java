/*
 * Walks a parent through the growth-book screens with a server from StandIn.server() shared by the
 * class and a logged-in parent set up for each test. openTomtomsBook opens GrowthBabyListAct,
 * waits for both babies, taps Tomtom, opens the started BabyGrowthBookAct and waits for the album
 * and last-order text; two of the tests start from it. Screen checks go through Screens.waitFor so
 * that text appearing after an activity starts is still seen. Each tap is followed by
 * Screens.nextStarted to read the intent the tap started.
 */
package com.ixderia.growth_book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixderia.growth_book.R;
import com.ixderia.growth_book.dialog.SelectPrintOrderDialog;
import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.growth.GrowthBabyListAct;
import com.lornelio.malt.utils.RouteNavigator;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * A baby's growth book as its parent reaches it: the baby picker (the growth-book link's page)
 * lists the babies, a baby opens its book with the album, its last order and the buyers ticker
 * (read from the app's host), print lists the album's orders and the last order opens the order
 * detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyGrowthBookActTest {

    /**
     * The class rule runs once around all tests, while the login rule wraps each test separately.
     */
    @ClassRule
    public static final ExternalResource SERVER = StandIn.server();
    @Rule
    public final ExternalResource parent = StandIn.loggedIn();

    private static BabyGrowthBookAct openTomtomsBook() throws Exception {
        Activity picker = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GrowthBabyListAct.class));
        assertTrue(Screens.waitFor(() -> Screens.texts(picker).containsAll(Arrays.asList("Tomtom", "Mimi"))));
        Screens.tap(picker, "Tomtom");
        // The tap only starts an intent, and Screens.open turns that intent into the activity
        // under test.
        BabyGrowthBookAct book = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(book).containsAll(Arrays.asList("Middle class spring", "Grandma printed"))));
        return book;
    }

    @Test
    public void aBabysBookShowsItsAlbumAndPrintListsTheAlbumsOrders() throws Exception {
        BabyGrowthBookAct book = openTomtomsBook();
        // The shown texts are the assertion message, so a failure prints everything the screen
        // showed.
        assertTrue(Screens.texts(book).toString(), Screens.texts(book).containsAll(Arrays.asList("Tomtom", "Sunflower school", "31")));
        TextSwitcher buyers = book.findViewById(R.id.buy_switcher);
        // Only the TextSwitcher's current child is read, and the wait allows time for it to switch
        // to the expected line.
        assertTrue(Screens.waitFor(() -> ((TextView) buyers.getCurrentView()).getText().toString()
                .startsWith("Lily's mum printed a book")));

        Screens.tap(book, "印刷购买");
        SelectPrintOrderDialog[] orders = new SelectPrintOrderDialog[1];
        assertTrue(Screens.waitFor(() -> {
            for (Fragment f : book.getSupportFragmentManager().getFragments()) {
                // A dialog fragment counts only once its view exists, so the text check below
                // never reads a fragment that has not yet created its view.
                if (f instanceof SelectPrintOrderDialog && f.getView() != null) orders[0] = (SelectPrintOrderDialog) f;
            }
            return orders[0] != null;
        }));
        assertTrue(Screens.waitFor(() -> Screens.texts(orders[0].getView())
                .containsAll(Arrays.asList("Hardcover, 1 copy", "Softcover, 2 copies"))));
    }

    /** A class page's 成长相册 (RouteNavigator.openGrowthBabyList with the class id) lists that class's babies. */
    @Test
    public void theClassesGrowthAlbumListsTheClassesBabies() throws Exception {
        // A bare Activity serves as the launching context for RouteNavigator.openGrowthBabyList
        // with class id 7.
        Activity classPage = Screens.open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        RouteNavigator.openGrowthBabyList(classPage, "7");
        Activity picker = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(picker).containsAll(Arrays.asList("选择宝宝", "Mia Li", "Leo Chen"))));
        Screens.tap(picker, "Mia Li");
        // Only the started intent's target is checked; the book itself is not opened in this test.
        assertEquals(BabyGrowthBookAct.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theLastOrderOpensTheAlbumsOrderDetail() throws Exception {
        BabyGrowthBookAct book = openTomtomsBook();
        Screens.tap(book, "Grandma printed");
        Intent detail = Screens.nextStarted();
        // The last order's intent carries the album id as the string extra "501", and the order
        // detail screen is opened from that same intent.
        assertEquals("501", detail.getStringExtra("album_id"));
        GrowthBookOrderDetailAct orders = Screens.open(detail);
        assertTrue(Screens.waitFor(() -> Screens.texts(orders)
                .containsAll(Arrays.asList("Grandma printed a book", "Dad printed a book"))));
    }
}
