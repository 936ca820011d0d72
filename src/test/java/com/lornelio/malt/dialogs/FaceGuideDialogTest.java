/*
 * Shows the guide, taps its layout and checks that the callback ran. It then shows the same guide
 * object again and checks that a new dialog is up and that its tap runs the callback too, so two
 * taps give a count of two.
 */
package com.lornelio.malt.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.lornelio.malt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The face album's first-visit guide: the same guide can be shown again after it was tapped. */
@RunWith(RobolectricTestRunner.class)
public class FaceGuideDialogTest {

    private int clicks;

    @Test
    public void theGuideShowsAgainAfterItsTapClosedIt() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        FaceGuideDialog guide = new FaceGuideDialog(activity);
        guide.show(() -> clicks++);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.ll_guide).performClick();
        // Runs whatever the tap queued on the main thread before the count is checked and the
        // guide is shown again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks);

        guide.show(() -> clicks++);
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        second.findViewById(R.id.ll_guide).performClick();
        assertEquals(2, clicks);
    }
}
