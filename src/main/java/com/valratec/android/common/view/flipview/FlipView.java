/*
 * Keeps at most one adapter view as its child and swaps it for another on each turn. Turns come
 * from flipTo, which swipes also call, and all of them go through showPage. showPage replaces the
 * child, records it in mCurrentPage and, when a direction is given, slides it in from the side.
 * Touch handling watches for a mostly horizontal drag, takes over the gesture once it passes the
 * touch slop, and turns one page on release. Changes to the adapter's data redraw the page on
 * screen, clamped to the new count.
 */
package com.valratec.android.common.view.flipview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * The picture book's pager: it shows one page of its adapter at a time. A horizontal swipe turns
 * to the next page (right to left) or back to the previous one, and flipTo turns to any page; each
 * turn reports the new page to the OnFlipListener. Setting the adapter shows its first page
 * without a report. The m* switches lock swiping, going back and the turn animation.
 */
public class FlipView extends FrameLayout {

    public interface OnFlipListener {
        void onFlippedToPage(FlipView v, int position, long id);

        /** Called before a turn away from the page on screen. */
        default void onFlipStarted() {
        }
    }

    /** The page on screen: its adapter position and its view. */
    public static class Page {
        /**
         * -1 while no page is shown, that is with no adapter or with an empty one.
         */
        public int position = -1;
        public View v;
    }

    private static final int FLIP_DURATION_MS = 300;

    public final Page mCurrentPage = new Page();

    private ListAdapter mAdapter;
    private OnFlipListener mOnFlipListener;
    private boolean mIsEnableGoBack = true;
    private boolean mIsEnableToTouch = true;
    private boolean mIsFlippingEnabled = true;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    /**
     * Any change or invalidation of the adapter's data rebuilds the page on screen through
     * refreshCurrentPage, without telling the listener.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshCurrentPage();
        }

        @Override
        public void onInvalidated() {
            refreshCurrentPage();
        }
    };

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        mCurrentPage.position = -1;
        mCurrentPage.v = null;
        removeAllViews();
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataSetObserver);
            if (adapter.getCount() > 0) {
                // Direction 0 shows page 0 without animation, and no listener is called here.
                showPage(0, 0);
            }
        }
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnFlipListener(OnFlipListener listener) {
        mOnFlipListener = listener;
    }

    public int getCurrentPage() {
        return mCurrentPage.position;
    }

    public int getPageCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /** Turns to the page; a position outside the adapter or the page on screen does nothing. */
    public void flipTo(int position) {
        // Example: with 5 pages, flipTo(5) on the last page and flipTo(2) while page 2 is shown
        // both return at once.
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount() || position == mCurrentPage.position) {
            return;
        }
        // 1 slides the new page in from the right and -1 from the left. From position -1 any valid
        // page counts as forward.
        int direction = position > mCurrentPage.position ? 1 : -1;
        if (mOnFlipListener != null && mCurrentPage.position >= 0) {
            mOnFlipListener.onFlipStarted();
        }
        showPage(position, direction);
        if (mOnFlipListener != null) {
            mOnFlipListener.onFlippedToPage(this, position, mAdapter.getItemId(position));
        }
    }

    public void setmIsEnableGoBack(boolean enable) {
        mIsEnableGoBack = enable;
    }

    public void setmIsEnableToTouch(boolean enable) {
        mIsEnableToTouch = enable;
    }

    public void setmIsFlippingEnabled(boolean enable) {
        mIsFlippingEnabled = enable;
    }

    private void refreshCurrentPage() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            removeAllViews();
            mCurrentPage.position = -1;
            mCurrentPage.v = null;
            return;
        }
        // Clamps the last position into the new range: page 5 with 3 items left becomes page 2,
        // and -1 becomes 0.
        int position = Math.max(0, Math.min(mCurrentPage.position, mAdapter.getCount() - 1));
        showPage(position, 0);
    }

    private void showPage(int position, int direction) {
        View old = mCurrentPage.v;
        // No convertView is passed, so the adapter is given nothing to reuse on any turn or
        // refresh.
        View page = mAdapter.getView(position, null, this);
        if (old != null && old != page) {
            removeView(old);
        }
        if (page.getParent() != this) {
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mCurrentPage.position = position;
        mCurrentPage.v = page;
        // Slides only on a turn, with animation switched on and the view already laid out. For
        // example, width 1080 and direction -1 start the page at x -1080 and move it to 0 in 300
        // ms. Otherwise any offset left from an earlier slide is reset.
        if (direction != 0 && mIsFlippingEnabled && getWidth() > 0) {
            page.setTranslationX(direction * getWidth());
            page.animate().translationX(0).setDuration(FLIP_DURATION_MS).start();
        } else {
            page.setTranslationX(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mIsEnableToTouch) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // A drag is claimed once horizontal travel passes the slop and exceeds vertical
                // travel. From then on, the children stop getting the gesture.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsEnableToTouch) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down is handled here when no child consumed it, so the up that decides the turn
                // also comes here. When the drag was claimed from a child instead, the start point
                // was already recorded in onInterceptTouchEvent.
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                mDragging = false;
                // Example: with a slop of 16, a release 40 px left of the start turns forward. A
                // release 40 px to the right turns back only if going back is enabled, and 10 px
                // does nothing.
                if (Math.abs(dx) > mTouchSlop) {
                    if (dx < 0) {
                        flipTo(mCurrentPage.position + 1);
                    } else if (mIsEnableGoBack) {
                        flipTo(mCurrentPage.position - 1);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
