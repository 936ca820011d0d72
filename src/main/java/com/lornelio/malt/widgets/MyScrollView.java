/*
 * A NestedScrollView that gives up a gesture to its children when the finger moves more sideways
 * than vertically, so horizontal swipes inside it still work. Once a swipe has gone more than 100
 * px sideways, it stays with the children until the finger lifts. A callback is told false while a
 * move is in progress and true when the touch ends or is cancelled.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class MyScrollView extends NestedScrollView {
    private View inner;// 子View
    /**
     * Latches a horizontal gesture so a later vertical drift in the same touch cannot take the
     * scroll back.
     */
    private boolean moveX;//变为true后将不拦截滚动事件
    private float mDownPosX = 0;// 手指的起点x坐标
    private float mDownPosY = 0;// 手指的起点y坐标
    private float lastTouchY;// 最后一次的y坐标
    private TouchCallBack mTouchCallBack;//滚动状态回调事件

    private static final int size = 3;

    public void setTouchCallBack(TouchCallBack touchCallBack) {
        mTouchCallBack = touchCallBack;
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            inner = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownPosX = x;
                mDownPosY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Sent on every move event, not only the first, so listeners may get false many
                // times per gesture.
                if (mTouchCallBack != null) {
                    mTouchCallBack.onTouchStateChanged(false);
                }
                final float deltaX = Math.abs(x - mDownPosX);
                final float deltaY = Math.abs(y - mDownPosY);
                // Deltas are measured from the down point, not the previous event. For a move of
                // 120 px sideways and 40 px down, deltaX wins, moveX latches because 120 > 100,
                // and the event is left to the child.
                if (deltaX > deltaY || moveX) {
                    if (deltaX > 100){
                        moveX = true;
                    }
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchCallBack != null) {
                    mTouchCallBack.onTouchStateChanged(true);
                }
                // Resets the latch so the next gesture starts undecided.
                moveX = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // After this view intercepts, the rest of the gesture comes here instead of to
        // onInterceptTouchEvent, so the end-of-touch callback and the reset are repeated here.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchCallBack != null) {
                    mTouchCallBack.onTouchStateChanged(true);
                }
                moveX = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface TouchCallBack {
        void onTouchStateChanged(boolean scrollOut);
    }
}
