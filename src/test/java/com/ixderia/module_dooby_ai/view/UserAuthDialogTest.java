/*
 * Robolectric test that one UserAuthDialog instance can be cancelled and then shown again. The
 * dialog is cancelled through tv_left, and the main looper is idled so the dismiss finishes. The
 * same instance is then shown again and confirmed through tv_right, while a field counts the
 * callback runs.
 */
package com.ixderia.module_dooby_ai.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import java.time.Duration;

import androidx.appcompat.app.AppCompatActivity;

import com.ixderia.module_dooby_ai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The parent authority confirm dialog: the same instance can be shown again after a cancel. */
@RunWith(RobolectricTestRunner.class)
public class UserAuthDialogTest {

    /**
     * Counts the dialog's confirm callbacks across both showings.
     */
    private int confirms;

    @Test
    public void showsAgainAfterTheUserCancelledIt() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Sets an AppCompat theme on the activity the dialog is built from.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        UserAuthDialog dialog = new UserAuthDialog(activity, position -> confirms++);
        dialog.show(null, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        // the dismiss listener runs once the dialog window's pending frame has passed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        dialog.show(null, null);
        // After the second show, the latest dialog is the re-shown window, not the cancelled one.
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        second.findViewById(R.id.tv_right).performClick();
        // Exactly 1 means the cancel did not fire the callback and the later confirm fired it
        // once.
        assertEquals(1, confirms);
    }
}
