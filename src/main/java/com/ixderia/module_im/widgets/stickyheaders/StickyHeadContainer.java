package com.ixderia.module_im.widgets.stickyheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the copy of the section header that stays at the top of a list. StickyItemDecoration
 * tells it which header it shows (the DataCallback binds the text) and how far to push it up.
 */
public class StickyHeadContainer extends FrameLayout {

    public interface DataCallback {
        void onDataChange(int position);
    }

    private DataCallback mDataCallback;
    private int mPosition = -1;

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataCallback(DataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    /** Shows the header of the adapter position; the callback runs only when it changes. */
    public void onDataChange(int position) {
        if (position != mPosition) {
            mPosition = position;
            if (mDataCallback != null) {
                mDataCallback.onDataChange(position);
            }
        }
    }

    /** Moves the header up by -offset (offset is 0 or negative). */
    public void scrollChild(int offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    /** Back to its resting place; the next stuck header binds again. */
    public void reset() {
        scrollChild(0);
        mPosition = -1;
    }

    int getHeaderHeight() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child != null ? child.getHeight() : getHeight();
    }
}
