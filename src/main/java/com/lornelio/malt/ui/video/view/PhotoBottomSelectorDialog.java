/*
 * Untitled dialog that pins its window to the bottom edge and sets its width when the content view
 * is set. After the first layout it caps the height if the content turns out taller than the
 * limit. A width of zero or less means full width, and a height of zero or less means no cap.
 */
package com.lornelio.malt.ui.video.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog that sits at the bottom of the screen, width wide and at most height high (pixels), for
 * the bottom selectors (date, grade, graduation).
 */
public class PhotoBottomSelectorDialog extends Dialog {

    private final int width;
    private final int height;

    public PhotoBottomSelectorDialog(Context context, int width, int height, int themeResId) {
        super(context, themeResId);
        this.width = width;
        this.height = height;
        // The title feature has to be requested before any content is added, so it is done in the
        // constructor rather than in setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width > 0 ? width : WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        if (height > 0) {
            // The view has no measured height until it has been laid out, so the check is posted,
            // and the window only ever shrinks: a 900 px view with a 600 px limit gets a 600 px
            // window, while a 400 px view stays wrap-content.
            view.post(() -> {
                if (view.getHeight() > height && getWindow() != null) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.height = height;
                    getWindow().setAttributes(params);
                }
            });
        }
    }
}
