package com.solnorio.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Multi-line input placed inside a scrolling page. While a drag starts on it and its own text can
 * still scroll, the parent is asked not to take the gesture, so the text scrolls instead of the page.
 */
public class ScrollViewEditText extends AppCompatEditText {

    public ScrollViewEditText(Context context) {
        super(context);
    }

    public ScrollViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScrollVertically(-1) || canScrollVertically(1)) {
            int action = event.getActionMasked();
            boolean ended = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(!ended);
            }
        }
        return super.onTouchEvent(event);
    }
}
