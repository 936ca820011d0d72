/*
 * Lets a text view be dragged anywhere inside its parent while a plain tap still counts as a
 * click. ACTION_DOWN records the finger's raw screen position and the view's x and y. Each
 * ACTION_MOVE measures how far the finger has travelled from that point. Once the travel passes
 * the system touch slop on either axis, the view moves by the same distance, clamped to the
 * parent. ACTION_UP fires the drag click listener, or else performClick, only when no drag began.
 * The dragging flag is cleared on up, on cancel and at each new down.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The floating "live now" entry of the grade and school pages: the user can drag it anywhere inside
 * its parent; a tap without a drag is a click (OnDragViewClickListener, else the plain click
 * listener).
 */
public class DragTextView extends AppCompatTextView {

    public interface OnDragViewClickListener {
        void onDragViewClick();
    }

    private OnDragViewClickListener dragViewClickListener;
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragTextView(Context context) {
        this(context, null);
    }

    public DragTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Distance in pixels a finger may move before the gesture counts as a drag; the system
        // scales it to screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragViewClickListener(OnDragViewClickListener listener) {
        this.dragViewClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves during the drag,
                // and coordinates relative to the view would shift along with it.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example: with a slop of 16 px, a 10 px wobble stays a tap, while 20 px on either
                // axis starts the drag. Once set, dragging stays true until up or cancel, so
                // moving back inside the slop does not stop the move.
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(startX + dx, startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (dragViewClickListener != null) {
                        dragViewClickListener.onDragViewClick();
                    } else {
                        performClick();
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                // Other actions, such as an extra pointer going down, get the default text view
                // handling.
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Keeps the view inside its parent. */
    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent != null) {
            // Example: in a 1080 px wide parent with a 200 px wide view, x is held between 0 and
            // 880, so the view never leaves the parent's right edge.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
