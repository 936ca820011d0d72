package com.ixderia.module_im.widgets.stickyheaders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Lets the section headers (rows of view type headerType) of a grid span its whole width.
 */
public class StickyHeaderHelper {

    public static void attachToRecyclerView(RecyclerView recyclerView, final RecyclerView.Adapter<?> adapter, final int headerType) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return adapter.getItemViewType(position) == headerType ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    /** For a staggered grid, whose span is set per view: headers take the whole width. */
    public static void detachFromWindow(RecyclerView.ViewHolder holder, RecyclerView.Adapter<?> adapter, int headerType) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(holder.getItemViewType() == headerType);
        }
    }
}
