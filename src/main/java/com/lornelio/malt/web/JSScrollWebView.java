package com.lornelio.malt.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * The web view inside a feed list item: while the page itself can still scroll in the finger's
 * direction it keeps the touch, so the list does not take the gesture away from it.
 */
public class JSScrollWebView extends JSWebView {

    private float lastY;

    public JSScrollWebView(Context context) {
        super(context);
    }

    public JSScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getY();
                lastY = event.getY();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(canScrollVertically(dy > 0 ? 1 : -1));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
