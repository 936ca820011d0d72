/*
 * Builds a SpeedDialog on a bare AppCompat activity and shows it at 1.25. It then lays out the
 * dialog's list by hand and checks the five row labels in order, and that only the third row's
 * check icon is visible. Last, it checks that clicking the last row passes 2.0 to the callback
 * exactly once and closes the dialog.
 */
package com.lornelio.malt.listen.ui.player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.listen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeedDialogTest {

    @Test
    public void offersFiveSpeedsInOrderWithTheCurrentOneTickedAndReportsTheChoice() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The AppCompat light theme is set before the dialog is created, so the dialog's views
        // inflate under an AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // Gathers every value the dialog hands its callback, so the test can count the calls as
        // well as read the value.
        List<Float> chosen = new ArrayList<>();
        new SpeedDialog(activity, chosen::add).show(1.25f);

        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.swipe_target);
        // Measuring at 720 wide and at most 2000 tall and then laying out makes the RecyclerView
        // bind its rows, so getChildCount can reach all five.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 2000);

        String[] labels = {"0.5倍", "1倍", "1.25倍", "1.5倍", "2倍"};
        assertEquals(labels.length, list.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
            // Index 2 is the 1.25 row, the speed passed to show, so it is the only row whose check
            // icon may be visible.
            assertEquals(i == 2 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.iv_check).getVisibility());
        }

        list.getChildAt(4).performClick();
        assertEquals(1, chosen.size());
        assertEquals(2.0f, chosen.get(0), 0f);
        assertFalse(dialog.isShowing());
    }
}
