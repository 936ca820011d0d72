/*
 * Opens the visibility picker with the circle type, the current choice and the punch flag in its
 * intent. The options are read straight from the list adapter's models rather than from views.
 * Three circles are tried. Circle 2 gives two options with the teachers-only choice preselected.
 * Circle 0 with no choice gives three options, friends first and preselected. Circle 6 gives punch
 * options, where a false punch flag selects the second. One case also passes a model to the
 * activity's onClick and checks the code it returns.
 */
package com.lornelio.malt.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.vm.VisibleViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Choosing who may see a feed: the options follow the circle, the tapped one goes back. */
@RunWith(RobolectricTestRunner.class)
public class SelectVisibleActTest {

    /**
     * A visible value of -1 is how the family and punch cases say that nothing has been chosen
     * yet.
     */
    private static SelectVisibleAct open(int circle, int visible, boolean punchPublic) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectVisibleAct.class)
                .putExtra("feed_visible_type_key", circle)
                .putExtra("baby_visible_key", visible)
                .putExtra("punch_visible_key", punchPublic);
        return Robolectric.buildActivity(SelectVisibleAct.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<VisibleViewModel> rows(SelectVisibleAct act) {
        RecyclerView list = act.findViewById(R.id.service_recycler_view);
        return ((BaseWrapperRecyclerAdapter<VisibleViewModel>) list.getAdapter()).getList();
    }

    @Test
    public void aSchoolFeedOffersSchoolOrTeachersAndReturnsTheTappedChoice() {
        SelectVisibleAct act = open(2, VisibleEnum.VISIBLE_SCHOOL_TEACHER.code, false);
        List<VisibleViewModel> rows = rows(act);

        assertEquals(2, rows.size());
        assertEquals(VisibleEnum.VISIBLE_SCHOOL.code, rows.get(0).info.code);
        assertFalse(rows.get(0).selected.get());
        assertTrue(rows.get(1).selected.get());

        // onClick gets a null view, so the choice can come only from the model passed with it.
        act.onClick(null, rows.get(0));

        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent result = shadowOf(act).getResultIntent();
        // The tapped code goes back under both baby_visible_key and punch_visible_key. The default
        // of -1 makes a missing extra fail the check.
        assertEquals(VisibleEnum.VISIBLE_SCHOOL.code, result.getIntExtra("baby_visible_key", -1));
        assertEquals(VisibleEnum.VISIBLE_SCHOOL.code, result.getIntExtra("punch_visible_key", -1));
    }

    @Test
    public void withNothingChosenYetAFamilyFeedPreselectsFriends() throws InterruptedException {
        SelectVisibleAct act = open(0, -1, false);
        List<VisibleViewModel> rows = rows(act);

        assertEquals(3, rows.size());
        assertEquals(VisibleEnum.VISIBLE_FRIENDS.code, rows.get(0).info.code);
        assertTrue(rows.get(0).selected.get());
        assertFalse(rows.get(1).selected.get());
        assertFalse(rows.get(2).selected.get());
        // the chosen row shows its tick
        RecyclerView list = act.findViewById(R.id.service_recycler_view);
        // Row views exist only once the list has been laid out, so the test waits until all three
        // are attached before reading the first one's tick.
        assertTrue(Screens.waitFor(() -> list.getChildCount() == 3));
        View tick = list.getChildAt(0).findViewById(R.id.iv_check);
        // The message carries the tick's size, so a failure shows whether it was laid out at all.
        assertTrue(tick.getWidth() + "x" + tick.getHeight(), Screens.reached(tick));
        assertTrue(tick.isSelected());
    }

    @Test
    public void aPunchFeedPreselectsPublicOrTeachersOnlyFromThePunchFlag() {
        List<VisibleViewModel> rows = rows(open(6, -1, false));

        assertEquals(VisibleEnum.PUNCH_PUBLIC.code, rows.get(0).info.code);
        assertFalse(rows.get(0).selected.get());
        // With punchPublic false, the second option is the one selected, not PUNCH_PUBLIC.
        assertTrue(rows.get(1).selected.get());
    }
}
