/*
 * Lets the user drag any direct child freely through a ViewDragHelper and reports each drag to a
 * DragListener. Touches are offered to the helper for interception and then fed to it, while
 * computeScroll drives the animation that returns a child after release. Only one child is held at
 * a time: the dragging flag is set on capture and cleared when the helper goes idle. On release
 * the listener decides whether the child is hidden or slid back to its recorded origin.
 */
package com.valratec.android.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.evrilin.android.common.utils.Logger2;

public class DragLinearLayout extends LinearLayout {

    private ViewDragHelper dragHelper;
    private ViewDragHelper.Callback dragCallback;
    private DragListener listener;
    private boolean dragging = false;
    public DragLinearLayout(Context context) {
        this(context, null);
    }

    public DragLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        dragCallback = new DragCallback();
        dragHelper = ViewDragHelper.create(this, 1f, dragCallback);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always consumes the event so the helper keeps receiving the rest of the gesture after a
        // capture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps redrawing while a settle started in onViewReleased is still moving the child.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Refuses a second capture, such as from another pointer, until the current drag has
            // gone idle.
            if (dragging) {
                return false;
            }
            try {
                if (listener != null) {
                    listener.onCaptured(child);
                }
                dragging = true;
            } catch (Exception e) {
                Logger2.logError(e);
                dragging = false;
            }
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Positions come back unchanged, so a child can be dragged anywhere, even outside this
            // layout.
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            try {
                // A true result hides the child where it was dropped; otherwise a DragFrameLayout
                // is animated back to its first-layout position, and any other child stays where
                // it was released.
                if (listener != null && listener.onDragReleased(releasedChild)) {
                    releasedChild.setVisibility(INVISIBLE);
                } else {
                    if (releasedChild instanceof DragFrameLayout) {
                        dragHelper.settleCapturedViewAt(((DragFrameLayout) releasedChild).getmLeft(),((DragFrameLayout) releasedChild).getmTop());
                    }
                    invalidate();
                }
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            Logger2.logWarn("gary onViewDragStateChanged  state  " + state);
            if (state == ViewDragHelper.STATE_IDLE) {
                dragging = false;
            }
        }
    }

    public void setiDragLinearLayout(DragListener d) {
        this.listener = d;
    }

    public interface DragListener {
        void onCaptured(View view);

        boolean onDragReleased(View view);
    }

}
