package com.lornelio.malt.biz.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A one-off guide bubble (for example "long press to sort") shown next to an anchor view. Touching
 * outside closes it; the callers decide when it was seen and store that themselves.
 */
public class PopupGuide {
    private final PopupWindow window;

    private PopupGuide(View content, boolean cancelable) {
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(cancelable);
    }

    /** Shows the bubble below the anchor, moved by xOff/yOff pixels. */
    public void show(View anchor, int xOff, int yOff) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        window.showAsDropDown(anchor, xOff, yOff);
    }

    /** Shows the bubble over the anchor's top-left corner, moved by xOff/yOff pixels. */
    public void showAtAnchor(View anchor, int xOff, int yOff) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        window.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        window.showAsDropDown(anchor, xOff, yOff - anchor.getHeight() - window.getContentView().getMeasuredHeight());
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }

    public static class Builder {
        private final View content;
        private boolean cancelable = true;

        public Builder(Context context, int layoutId) {
            this(context, LayoutInflater.from(context).inflate(layoutId, null));
        }

        public Builder(Context context, View content) {
            this.content = content;
        }

        /** A bubble that is not cancelable stays up when the user taps outside it. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PopupGuide build() {
            return new PopupGuide(content, cancelable);
        }
    }
}
