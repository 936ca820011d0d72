/*
 * Wraps a GraduationSetView in a bottom dialog sized from DensityUtils.screenWidth for both
 * dimensions and passes a chosen Date to the caller. Setting a date forwards it to
 * OnDateSelectListener and then hides the dialog, while cancel only hides it. Because hide() is
 * used, the instance can be filled again with setGraduationData and reopened with showDialog.
 */
package com.lornelio.malt.ui.turnclass.dialog;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GraduationDTO;
import com.lornelio.malt.ui.turnclass.view.GraduationSetView;
import com.lornelio.malt.ui.video.view.PhotoBottomSelectorDialog;
import com.solnorio.android.common.DensityUtils;

import java.util.Date;
import java.util.List;

public class GraduationSetDialog {

    private PhotoBottomSelectorDialog dialog;
    private GraduationSetView graduationView;

    /**
     * The listener is called without a null check, so a caller must pass a non-null one.
     */
    public GraduationSetDialog(Activity context, OnDateSelectListener onDateSelectListener) {
        dialog = new PhotoBottomSelectorDialog(context, DensityUtils.screenWidth, DensityUtils.screenWidth, R.style.photo_cover_translucent);
        graduationView = new GraduationSetView(context, new GraduationSetView.OnSetListener() {
            @Override
            public void onSet(Date date) {
                // The date reaches the caller before the dialog hides.
                onDateSelectListener.onDateSelected(date);
                dialog.hide();
            }

            @Override
            public void onCancel() {
                dialog.hide();
            }
        });
        dialog.setContentView(graduationView);
        dialog.setCanceledOnTouchOutside(true);
        // let the soft keyboard show inside the dialog
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, and STATE_HIDDEN keeps the
        // keyboard closed when the dialog first appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void setGraduationData(List<GraduationDTO> graduationData) {
        // Hands the list straight to the view; it can be called before or after showDialog.
        this.graduationView.setData(graduationData);
    }

    public void showDialog() {
        // Both fields are set in the constructor, so this check passes for any built instance.
        if (dialog != null && graduationView != null) {
            dialog.show();
        }
    }

    public interface OnDateSelectListener {
        void onDateSelected(Date data);
    }

}
