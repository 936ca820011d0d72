package com.solnorio.android.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog that sits at the bottom of the screen with the given width and height (the date picker of
 * DatePickerDialogHelper).
 */
public class DatePickerBottomDialog extends Dialog {
    private final int width;
    private final int height;

    public DatePickerBottomDialog(Context context, int width, int height, int themeResId) {
        super(context, themeResId);
        this.width = width;
        this.height = height;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            lp.height = height;
            window.setAttributes(lp);
        }
    }
}
