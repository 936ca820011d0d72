/*
 * On every redraw of the list, walks back from the first visible row to the nearest header, has
 * the container bind that header, then measures how far the next visible header overlaps it. The
 * offset goes only to the listener; this class never moves the container itself. When no header
 * sits at or above the first row, it reports onOutSticky instead.
 */
package com.ixderia.module_im.widgets.stickyheaders;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the header of the section under the top of the list in a StickyHeadContainer: the rows of
 * the adapter whose view type is headerType start sections.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer mContainer;
    private final int mHeaderType;
    private StickyChangeListener mListener;

    public StickyItemDecoration(StickyHeadContainer container, int headerType) {
        mContainer = container;
        mHeaderType = headerType;
    }

    public void setOnStickyChangeListener(StickyChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check.
        if (adapter == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int header = -1;
        // The min guards against a stale first position past the end. An empty list or NO_POSITION
        // (-1) skips the loop and leaves header at -1.
        for (int i = Math.min(first, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == mHeaderType) {
                header = i;
                break;
            }
        }
        if (header < 0) {
            if (mListener != null) {
                mListener.onOutSticky();
            }
            return;
        }
        mContainer.onDataChange(header);
        // The next section's header, once it reaches the stuck one, pushes it up.
        int offset = 0;
        int height = mContainer.getHeaderHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > header && position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == mHeaderType) {
                // With a header 40px tall and the next header's top at 25, the offset is -15; at a
                // top of 40 or below, the stuck header stays in place.
                if (child.getTop() < height) {
                    offset = child.getTop() - height;
                }
                // Only the first later header among the children counts.
                break;
            }
        }
        if (mListener != null) {
            mListener.onInSticky(offset);
        }
    }
}
