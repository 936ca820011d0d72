/*
 * A logged-in parent opens the route /grade/member/baby for grade 5, served from
 * server-chat-punch. The viewer's name for a teacher, chosen in the 选择称呼 dialog on that teacher's
 * card, shows in his row when the list is opened again, while the list's header keeps the viewer's
 * own name. Choosing in the same dialog from the header makes the page reload its members, and the
 * header then shows the newly chosen name. The row and header helpers read the list's rows and its
 * header view.
 */
package com.lornelio.malt.ui.redesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.invitation.YAGradeUserInfoActivity;
import com.lornelio.malt.ui.redesign.adapter.BaseGradeMemberAdapter;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** A grade's members from the family side (the class home's 成员), headed by the user's own nickname there. */
@RunWith(RobolectricTestRunner.class)
public class YAGradeMemberBabyActivityTest {
    /**
     * Started once for the class; each test's requests go to it.
     */
    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("src/test/resources/server-chat-punch");
    /**
     * The page opens as a logged-in user for each test.
     */
    @Rule
    public final ExternalResource parent = StandIn.loggedIn();

    @Test
    public void namesChosenOnATeachersCardAndInTheHeaderStayInTheList() throws Exception {
        Bundle extras = new Bundle();
        // The grade travels under grade_key, as the route's page reads it.
        extras.putSerializable("grade_key", new GradeMO(5));
        YAGradeMemberBabyActivity page = Screens.open(Screens.route("/grade/member/baby", extras));
        // The list loads after the server answers; waiting for these texts means rows exist.
        Screens.assertShows(page, "小红的妈妈", "小红(小红)", "小刚(小刚)");

        // a teacher's class name chosen on his card (his row opens it) is his row's when the list is opened again
        assertEquals(Arrays.asList("赵老师", "体育老师"), row(page, "赵老师"));
        Screens.tap(page, "赵老师");
        // Tapping the teacher's row starts his card; nextStarted takes that intent.
        YAGradeUserInfoActivity card = Screens.open(Screens.nextStarted());
        Screens.assertShows(card, "小红的妈妈");
        Screens.tap(card, "小红的妈妈");
        // The dialog opens after the tap, so the test polls until it shows and its texts include
        // the title.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("选择称呼")));
        // Row 1 of the dialog is 小刚的妈妈, the name the card shows next.
        Screens.tap(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.swipe_target)).getChildAt(1).findViewById(R.id.ll_item_nickname));
        Screens.assertShows(card, "小刚的妈妈");
        // A fresh page is opened so the row is read from a new server answer.
        page = Screens.open(Screens.route("/grade/member/baby", extras));
        assertEquals(Arrays.asList("赵老师", "小刚的妈妈"), row(page, "赵老师"));
        // The card's choice changes the teacher's row, not the viewer's own name in the header.
        assertEquals("小红的妈妈", header(page)); // the viewer's own

        Screens.tap(page, "小红的妈妈");
        // Here the dialog must also list both names before one is tapped.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .containsAll(Arrays.asList("选择称呼", "小红的妈妈", "小刚的妈妈"))));
        RecyclerView names = ShadowDialog.getLatestDialog().findViewById(R.id.swipe_target);
        // The adapter and its current list are kept before the tap so a reload can be seen.
        BaseGradeMemberAdapter members = (BaseGradeMemberAdapter) ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter();
        List<?> shown = members.getData();
        Screens.tap(names.getChildAt(1).findViewById(R.id.ll_item_nickname));

        // the page reloads its members, and the header shows the server's nickname
        assertTrue(Screens.waitFor(() -> members.getData() != shown));
        assertEquals("小刚的妈妈", header(page));
    }

    /** The texts of the list's row that shows the name, once it shows. */
    private static List<String> row(YAGradeMemberBabyActivity page, String name) throws InterruptedException {
        Screens.assertShows(page, name);
        RecyclerView rows = page.findViewById(R.id.swipe_target);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains(name)) return Screens.texts(rows.getChildAt(i));
        }
        return null;
    }

    /** The viewer's own name, which heads the list. */
    private static String header(YAGradeMemberBabyActivity page) {
        // tv_nickname is the header's view, separate from the rows in swipe_target.
        return ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString();
    }
}
