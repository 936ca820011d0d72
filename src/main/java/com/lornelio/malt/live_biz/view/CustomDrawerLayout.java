/*
 * A drawer layout that chooses whether to intercept touches by the direction of the gesture, and
 * turns IllegalArgumentException from the base touch handling into "not handled". On a down event
 * it records the start point and lets the base class decide. On a move past the system touch slop
 * it intercepts only mostly-horizontal drags and lets other gestures reach the children.
 */
package com.lornelio.malt.live_biz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.drawerlayout.widget.DrawerLayout;

public class CustomDrawerLayout extends DrawerLayout {
    private int mTouchSlop;
    private float mLastMotionX;
    private float mLastMotionY;

    public CustomDrawerLayout(Context context) {
        this(context, null);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Scaled touch slop: the distance a finger must travel before a move counts as a drag.
        this.mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            float currentX = ev.getX();
            float currentY = ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.mLastMotionX = currentX;
                    this.mLastMotionY = currentY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int xDiff = (int) Math.abs(currentX - mLastMotionX);
                    int yDiff = (int) Math.abs(currentY - mLastMotionY);
                    // Squared distances avoid a square root; with a slop of 8 the threshold is 64,
                    // so a move of (6, 6), giving 72, counts as moved.
                    boolean isMoved = xDiff * xDiff + yDiff * yDiff > mTouchSlop * mTouchSlop;
                    if (isMoved) {
                        // Intercepts only when horizontal travel exceeds four times the vertical
                        // travel, without asking the base class: (40, 5) intercepts because 40 >
                        // 20, while (40, 12) does not because 40 < 48.
                        return xDiff > 4 * yDiff;
                    }
                    break;
                default:
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
