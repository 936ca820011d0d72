/*
 * Builds PunchTemplatePreviewActivity from an intent that carries a PunchTemplateModel under
 * punch_template_key and an optional hideConfirm string. A missing template makes the screen
 * finish, and hideConfirm "1" hides the button row. Confirm hands the template back with RESULT_OK
 * and closes the screen.
 */
package com.ixderia.parent_child_punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lornelio.malt.api.model.PunchTemplateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PunchTemplatePreviewActivityTest {

    // Created only: the screen does its work in onInit (onCreate); BaseEnjoyActivity.onResume reaches the
    // Umeng SDK, whose old class files fail bytecode verification on the test JVM.

    private static PunchTemplateModel template() {
        // Only id and title are filled in; the id is what identifies the template when it comes
        // back.
        PunchTemplateModel model = new PunchTemplateModel();
        model.id = 7L;
        model.title = "每日阅读";
        return model;
    }

    /**
     * A null argument leaves its extra out entirely, so the screen sees the key as absent rather
     * than set to null.
     */
    private static Intent intent(PunchTemplateModel model, String hideConfirm) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PunchTemplatePreviewActivity.class);
        if (model != null) {
            intent.putExtra("punch_template_key", model);
        }
        if (hideConfirm != null) {
            intent.putExtra("hideConfirm", hideConfirm);
        }
        return intent;
    }

    @Test
    public void confirmReturnsTheTemplateItWasOpenedWith() {
        PunchTemplateModel model = template();
        PunchTemplatePreviewActivity activity =
                Robolectric.buildActivity(PunchTemplatePreviewActivity.class, intent(model, null)).create().get();

        assertTrue(activity.findViewById(R.id.punchTemplatePreviewView) instanceof PunchTemplatePreviewView);
        View buttons = activity.findViewById(R.id.ll_button);
        // Without hideConfirm, the confirm and cancel row is visible.
        assertEquals(View.VISIBLE, buttons.getVisibility());

        activity.findViewById(R.id.tv_confirm).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The returned template is checked by id only: 7 shows it is the one passed in.
        PunchTemplateModel back = (PunchTemplateModel) shadow.getResultIntent().getSerializableExtra("punch_template_key");
        assertEquals(Long.valueOf(7L), back.id);
        // Confirm finishes the screen once the result is set.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hideConfirmOneHidesTheButtons() {
        PunchTemplatePreviewActivity activity =
                Robolectric.buildActivity(PunchTemplatePreviewActivity.class, intent(template(), "1")).create().get();

        // Passing "1" as hideConfirm removes the button row entirely, so it takes no space, rather
        // than just making it invisible.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_button).getVisibility());
    }

    @Test
    public void withoutATemplateTheScreenCloses() {
        PunchTemplatePreviewActivity activity =
                Robolectric.buildActivity(PunchTemplatePreviewActivity.class, intent(null, null)).create().get();

        // With no template extra, the screen finishes during creation.
        assertTrue(activity.isFinishing());
    }
}
