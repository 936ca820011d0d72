/*
 * Shows a message dialog on one activity and destroys that activity while the dialog is up. It
 * then opens a second activity, shows the agreement variant there, checks that its left label is
 * on screen, and checks that tapping the right label reaches the callback once.
 */
package com.lornelio.malt.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.lornelio.malt.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The centred agreement dialog: a screen shows its own, also after another screen closed with one shown. */
@RunWith(RobolectricTestRunner.class)
public class CenterDialogTest {

    /**
     * Counts callback calls; the callback ignores which button it is given.
     */
    private int taps;

    @Test
    public void aScreenOpenedAfterOneClosedWithTheDialogShownShowsItsOwn() {
        ActivityController<AppCompatActivity> closed = Robolectric.buildActivity(AppCompatActivity.class).setup();
        closed.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        new CenterDialog(closed.get()).showMessage("用户协议", "请先阅读");
        closed.pause().stop().destroy();

        Activity open = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        open.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        CenterDialog dialog = new CenterDialog(open);
        dialog.showPact("用户协议", "请先阅读", "不同意", "同意");
        // The callback is set after the dialog is shown, and the tap still reaches it.
        dialog.setCallback(which -> taps++);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("不同意"));
        Screens.tapInDialog("同意");
        assertEquals(1, taps);
    }
}
