/*
 * Wraps a SelectorGradeView in a bottom dialog sized from DensityUtils.screenWidth for both
 * dimensions, so the user can pick one class. Choosing a class passes its SchoolGradeListDTO to
 * OnGradeSelectListener and then hides the dialog, while cancel only hides it. Using hide() keeps
 * the view and its data, so the dialog can be refilled with setGradeData and shown again with
 * showDialog.
 */
package com.lornelio.malt.ui.turnclass.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolGraduationMO;
import com.lornelio.malt.ui.turnclass.view.SelectorGradeView;
import com.lornelio.malt.ui.video.view.PhotoBottomSelectorDialog;
import com.solnorio.android.common.DensityUtils;

import java.util.List;

public class SelectorGradeDialog {

    private PhotoBottomSelectorDialog dialog;
    private SelectorGradeView gradeView;

    /**
     * The select listener is called without a null check, so callers must supply one.
     */
    public SelectorGradeDialog(Context context, OnGradeSelectListener onGradeSelectListener) {
        dialog = new PhotoBottomSelectorDialog(context, DensityUtils.screenWidth, DensityUtils.screenWidth, R.style.photo_cover_translucent);
        gradeView = new SelectorGradeView(context, new SelectorGradeView.OnSelectListener() {
            @Override
            public void onSelect(SchoolGraduationMO.SchoolGradeListDTO dto) {
                // The choice is passed on first and the dialog is hidden after, so the caller runs
                // while the dialog is still showing.
                onGradeSelectListener.onGradeSelected(dto);
                dialog.hide();
            }

            @Override
            public void onCancel() {
                dialog.hide();
            }
        });
        dialog.setContentView(gradeView);
        dialog.setCanceledOnTouchOutside(true);
        // let the soft keyboard show inside the dialog
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // ADJUST_RESIZE makes room for the keyboard, and STATE_HIDDEN keeps it closed until a
        // field is focused.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void setGradeData(List<SchoolGraduationMO.SchoolGradeListDTO> gradeData) {
        // Passes the class list to the view as is; this can run before or after the dialog opens.
        this.gradeView.setData(gradeData);
    }

    public void showDialog() {
        // Both fields are always set by the constructor, so show() runs for any built instance.
        if (dialog != null && gradeView != null) {
            dialog.show();
        }
    }

    public interface OnGradeSelectListener {
        void onGradeSelected(SchoolGraduationMO.SchoolGradeListDTO dto);
    }

}
