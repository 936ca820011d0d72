package com.ixderia.module_im.widgets.stickyheaders;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of space pixels between the cells of a grid: after each row, and before every column but
 * the first unless paddingStart. Rows that span the whole width (section headers) get none.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private boolean mPaddingStart = true;

    public SpaceDecoration(int space) {
        mSpace = space;
    }

    public void setPaddingStart(boolean paddingStart) {
        mPaddingStart = paddingStart;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, mSpace);
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        int spanCount = manager.getSpanCount();
        if (lookup.getSpanSize(position) >= spanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = lookup.getSpanIndex(position, spanCount);
        outRect.set(column == 0 && !mPaddingStart ? 0 : mSpace, 0, 0, mSpace);
    }
}
