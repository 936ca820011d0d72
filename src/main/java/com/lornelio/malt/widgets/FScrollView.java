/*
 * A ScrollView that takes over a touch gesture only when the finger has moved further vertically
 * than horizontally since the previous event, which leaves sideways drags to its children. The
 * last touch point is stored on every event, including the down event, so each move is compared
 * with the one just before it.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class FScrollView extends ScrollView {

    private float lastX = 0, lastY = 0;

    public FScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Only intercepts moves that are more vertical than horizontal.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The down event goes to ScrollView so it can record its starting state, but false
                // is still returned, so children receive the gesture.
                super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - lastX;
                float deltaY = y - lastY;
                if (Math.abs(deltaX) < Math.abs(deltaY))
                    intercepted = true;
                break;
        }
        lastX = x;
        lastY = y;
        return intercepted;
    }
}
