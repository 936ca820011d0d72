/*
 * Parses three babies, shows the chooser with a listener that records each selection and each
 * apply request, and lays its list out so every row exists. It then checks each row's state text
 * and button and taps the rows and buttons. Only the baby with the right gets selected, and
 * choosing it also marks it and closes the dialog. Only the baby with neither the right nor a
 * pending request sends an apply request.
 */
package com.lornelio.malt.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PickUpBabyListMO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The pick-up screen's baby chooser: only babies the user may pick up can be chosen; the others offer to apply. */
@RunWith(RobolectricTestRunner.class)
public class PickUpBabyDialogTest {

    /**
     * sw true gives the pick-up right; the second baby lacks it, and the third lacks it but has an
     * application in progress.
     */
    private static final String BABIES = "["
            + "{\"babyId\":1,\"nickName\":\"豆豆\",\"sw\":true},"
            + "{\"babyId\":2,\"nickName\":\"乐乐\",\"sw\":false},"
            + "{\"babyId\":3,\"nickName\":\"朵朵\",\"sw\":false,\"applyStatus\":\"APPLYING\"}]";

    /**
     * Filled by the listener; apply requests are stored by row position.
     */
    private final List<PickUpBabyListMO> selected = new ArrayList<>();
    private final List<Integer> applied = new ArrayList<>();

    private RecyclerView show(Activity activity, List<PickUpBabyListMO> babies) {
        PickUpBabyDialog chooser = new PickUpBabyDialog(activity);
        chooser.setListener(new PickUpBabyDialog.PickUpBabyListener() {
            @Override
            public void onBabySelected(PickUpBabyListMO mo) {
                selected.add(mo);
            }

            @Override
            public void onBabyIndexAction(int position) {
                applied.add(position);
            }
        });
        chooser.show(babies);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.swipe_target);
        // The list is measured 720 pixels wide and at most 2000 high, then laid out, because its
        // rows exist only after layout; the test expects all three rows within that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 2000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void onlyABabyWithPickUpRightIsChosenTheOthersOfferToApplyOnce() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        List<PickUpBabyListMO> babies = new Gson().fromJson(BABIES, new TypeToken<List<PickUpBabyListMO>>() {}.getType());
        RecyclerView list = show(activity, babies);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(3, list.getChildCount());

        // Rows follow the JSON order: allowed, no right, applying.
        View allowed = list.getChildAt(0);
        View noRight = list.getChildAt(1);
        View applying = list.getChildAt(2);
        assertEquals(View.VISIBLE, allowed.findViewById(R.id.iv_choose).getVisibility());
        assertEquals(View.GONE, allowed.findViewById(R.id.tv_btn).getVisibility());
        assertEquals(activity.getString(R.string.no_transfer_permission), text(noRight, R.id.tv_state));
        assertEquals(activity.getString(R.string.apply_for_transport), text(noRight, R.id.tv_btn));
        assertEquals(activity.getString(R.string.baby_administrator_confirmation), text(applying, R.id.tv_state));
        assertEquals(activity.getString(R.string.application), text(applying, R.id.tv_btn));

        // a baby without the right cannot be chosen; its button asks for the right, a pending request is not sent twice
        noRight.findViewById(R.id.item_baby).performClick();
        assertTrue(selected.isEmpty());
        assertTrue(dialog.isShowing());
        noRight.findViewById(R.id.tv_btn).performClick();
        applying.findViewById(R.id.tv_btn).performClick();
        assertEquals(1, applied.size());
        // The request carries position 1, the second row counted from zero.
        assertEquals(1, (int) applied.get(0));

        allowed.findViewById(R.id.item_baby).performClick();
        assertEquals(1, selected.size());
        assertEquals(1L, selected.get(0).getBabyId());
        // Choosing sets isClosse on the very object in the list passed to show.
        assertTrue(babies.get(0).isClosse());
        assertFalse(dialog.isShowing());
    }
}
