/*
 * Shows a dialog whose whole content is a DateBottomView configured from the Builder's public
 * fields. Callers fill the Builder fluently and call its show(Context), which constructs a new
 * DateSelectorDialog and shows it at once. Back presses and outside touches are both disabled, so
 * the dialog closes when the date view fires its DismissCallback.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.view.WindowManager;

import com.aitangba.pickdatetime.DatePickCallback;
import com.lornelio.malt.R;
import com.solnorio.android.common.DensityUtils;

import java.util.Date;

/**
 * 选择日期BottomSheetDialog
 */
public class DateSelectorDialog {
    private PhotoBottomSelectorDialog dialog;
    private DateBottomView dateView;

    public DateSelectorDialog(Context context, Builder builder) {
        // The width comes from the display metrics and the height from DensityUtils.screenHeight,
        // and both are handed to PhotoBottomSelectorDialog.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = DensityUtils.screenHeight;
        dialog = new PhotoBottomSelectorDialog(context, width, height, R.style.dialog_common_theme);
        dateView = new DateBottomView(context, builder, new DateBottomView.DismissCallback() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dateView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // 允许窗口获取焦点并弹出软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The keyboard starts hidden, and the window resizes rather than being covered when the
        // keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void show() {
        // Both fields are assigned in the constructor, so this check only matters if they are
        // later set to null.
        if (dialog != null && dateView != null) {
            dialog.show();
        }
    }

    /**
     * Values handed to DateBottomView. visibleCount defaults to 5, and the other fields stay null
     * unless their setters are called.
     */
    public static class Builder {
        public int visibleCount = 5;
        public int[] highlightDays;
        public Date minDate;
        public Date maxDate;
        public Date selectedDate;
        public DatePickCallback callback;

        public Builder setVisibleCount(int count) {
            this.visibleCount = count;
            return this;
        }

        /**
         * Calling this with no arguments stores an empty array, not null.
         */
        public Builder setHighlightDays(int... days) {
            this.highlightDays = days;
            return this;
        }

        public Builder setMinDate(Date date) {
            this.minDate = date;
            return this;
        }

        public Builder setMaxDate(Date date) {
            this.maxDate = date;
            return this;
        }

        public Builder setSelectedDate(Date date) {
            this.selectedDate = date;
            return this;
        }

        public Builder setCallback(DatePickCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call creates and shows a separate dialog, and the Builder keeps no reference to it.
         */
        public void show(Context context) {
            new DateSelectorDialog(context, this).show();
        }
    }


}
