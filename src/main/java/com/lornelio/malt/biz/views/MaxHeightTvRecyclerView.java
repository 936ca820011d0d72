/*
 * Combines the same height cap with an optional remote-control mode. With TV mode on, key events
 * are handled here instead of by the list. The D-pad moves an internal index within the adapter's
 * range and reports it to a FocusOperateCallback, center and Enter report a selection, and Back
 * reports a cancel. The code here does not scroll or move focus on these keys; the callback gets
 * only the index and the events. With TV mode off, every key goes straight to RecyclerView.
 */
package com.lornelio.malt.biz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightTvRecyclerView extends RecyclerView {

    /**
     * Receives TV-mode key results; its methods are called from dispatchKeyEvent only while a
     * callback is set.
     */
    public interface FocusOperateCallback{
        /**
         * 选中焦点位置发生了变化
         */
        void onPositionChanged(int position);

        /**
         * 选中了某项
         */
        void onSelect();

        /**
         * 取消了操作
         */
        void onBack();
    }

    private FocusOperateCallback callback;

    /**
     * Height cap in pixels, applied exactly as in onMeasure below; 0 or less means no cap.
     */
    private int mMaxHeight;

    /**
     * False by default, so the view acts as a plain height-capped RecyclerView until
     * setIsTv(true).
     */
    private boolean mIsTv = false;

    /**
     * Index sent to onPositionChanged. It starts at 0, and only the D-pad branches change it,
     * keeping it within 0 to itemCount - 1.
     */
    private int mCurrentPosition;

    public MaxHeightTvRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightTvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightTvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Replaces the parent's height spec with AT_MOST mMaxHeight when a cap is set.
        super.onMeasure(widthSpec, mMaxHeight > 0? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST):heightSpec);
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }

    public void setFocusOperateCallback(FocusOperateCallback callback) {
        this.callback = callback;
    }

    public void setIsTv(boolean isTv) {
        mIsTv = isTv;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mIsTv) {
            // Every key-up is consumed, even for keys no branch below handles, so each press acts
            // once, on key-down.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            }
            int keyCode = event.getKeyCode();
            // Without an adapter the event is reported as unhandled and RecyclerView never sees
            // it.
            if (getAdapter() == null) {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Example: with 3 items at position 2, the test 2 < 2 fails and false is returned,
                // so the event goes unhandled. At position 1 the index moves to 2 and the callback
                // gets 2.
                if (mCurrentPosition < getAdapter().getItemCount() - 1) {
                    ++mCurrentPosition;
                    if (callback != null) {
                        callback.onPositionChanged(mCurrentPosition);
                    }
                    return true;
                }
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Stops at 0; at the first item, Up returns false instead of moving.
                if (mCurrentPosition > 0) {
                    --mCurrentPosition;
                    if (callback != null) {
                        callback.onPositionChanged(mCurrentPosition);
                    }
                    return true;
                }
                return false;
            }
            // Right repeats the Down logic and Left repeats the Up logic, so horizontal and
            // vertical lists step the same way.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (mCurrentPosition < getAdapter().getItemCount() - 1) {
                    ++mCurrentPosition;
                    if (callback != null) {
                        callback.onPositionChanged(mCurrentPosition);
                    }
                    return true;
                }
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (mCurrentPosition > 0) {
                    --mCurrentPosition;
                    if (callback != null) {
                        callback.onPositionChanged(mCurrentPosition);
                    }
                    return true;
                }
                return false;
            }
            // Center, Back and Enter are consumed even when no callback is set.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (callback != null) {
                    callback.onSelect();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (callback != null) {
                    callback.onBack();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (callback != null) {
                    callback.onSelect();
                }
                return true;
            }
        }
        // Reached when TV mode is off, or for key-down events of keys not matched above.
        return super.dispatchKeyEvent(event);
    }
}
