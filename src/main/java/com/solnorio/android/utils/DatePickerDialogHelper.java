/*
 * Builds and shows a bottom-sheet date picker. Callers fill a Builder with date bounds, a default
 * date, selected days and a callback, then call Builder.show, which constructs a helper and shows
 * it. The constructor creates the dialog and hands the whole builder to the DateBottomView content
 * view. It also wires the view's done event to dismiss the dialog. This class keeps no builder
 * values of its own.
 */
package com.solnorio.android.utils;

import android.content.Context;
import android.view.WindowManager;

import com.aitangba.pickdatetime.DatePickCallback;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.user.library.R;
import com.solnorio.android.views.DateBottomView;
import com.solnorio.android.views.DatePickerBottomDialog;

import java.util.Date;

public class DatePickerDialogHelper {

    private DateBottomView dateView;
    private DatePickerBottomDialog dialog;

    public DatePickerDialogHelper(Context context, Builder builder) {
        int width = DensityUtils.screenWidth;
        int height = DensityUtils.screenWidth;
        dialog = new DatePickerBottomDialog(context, width, height, R.style.photo_cover_translucent);
        // The done callback only closes the dialog. Any picked date must reach the caller through
        // the builder, which DateBottomView receives whole.
        dateView = new DateBottomView(context, builder, new DateBottomView.OnDateListener() {
            @Override
            public void onDone() {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dateView);
        dialog.setCanceledOnTouchOutside(true);
        // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog window take focus
        // and work with the soft keyboard. The soft input mode then resizes the window for the
        // keyboard and keeps the keyboard hidden when the dialog opens.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void show() {
        if (null == dialog || null == dateView) return;
        dialog.show();
    }

    public static class Builder {
        /**
         * pickerCount defaults to 5 and has no setter, so callers assign the public field
         * directly.
         */
        public int pickerCount = 5;
        public int[] selectedDays;
        public Date startDate;
        public Date endDate;
        public Date defaultDate;
        public DatePickCallback listener;

        /**
         * Varargs lets callers pass days one by one or as an array. A passed array is stored as
         * the same reference, not copied.
         */
        public Builder setSelectedDays(int... selectedDays) {
            this.selectedDays = selectedDays;
            return this;
        }

        public Builder setStartDate(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder setEndDate(Date date) {
            this.endDate = date;
            return this;
        }

        public Builder setDefaultDate(Date defDate) {
            this.defaultDate = defDate;
            return this;
        }

        public Builder setListener(DatePickCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a fresh helper, dialog and view, so the same builder can be shown again
         * later.
         */
        public void show(Context context) {
            DatePickerDialogHelper helper = new DatePickerDialogHelper(context, this);
            helper.show();
        }

    }

}
