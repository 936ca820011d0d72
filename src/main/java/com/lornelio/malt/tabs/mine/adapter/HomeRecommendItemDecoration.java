/*
 * Gives each RecyclerView child its horizontal insets. Rows before headSize get none, and the row
 * at morePosition gets the full divider on both sides. Every other child is treated as a
 * staggered-grid cell, and its span index decides which side gets the full divider and which side
 * gets half.
 */
package com.lornelio.malt.tabs.mine.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.solnorio.android.vm.BaseViewModel;

import java.util.List;

public class HomeRecommendItemDecoration extends RecyclerView.ItemDecoration {

    private int mDivider;
    private int headSize = -1;
    private List<BaseViewModel> mDatas;
    private BaseWrapperRecyclerAdapter mAdapter;
    /**
     * Adapter position that gets full side insets instead of column spacing; it is -1 until
     * setMorePosition is called.
     */
    private int morePosition = -1;

    public HomeRecommendItemDecoration(int mDivider) {
        this.mDivider = mDivider;
    }

    public HomeRecommendItemDecoration(int mDivider, int headSize) {
        this.mDivider = mDivider;
        this.headSize = headSize;
    }

    public HomeRecommendItemDecoration(BaseWrapperRecyclerAdapter mAdapter, int mDivider) {
        this.mAdapter = mAdapter;
        this.mDivider = mDivider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition < headSize) {
            outRect.set(0, 0, 0, 0);
        } else if (itemPosition == morePosition) {
            outRect.set(mDivider, 0, mDivider, 0);
        } else {
            // The parent must use a StaggeredGridLayoutManager, or this cast throws
            // ClassCastException.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int mSpanIndex = layoutParams.getSpanIndex();
            // With mDivider 20, span 0 gets left 20 and right 10, and the other span gets left 10
            // and right 20. Two columns are then 20 apart, matching the outer margins, and top and
            // bottom stay 0 from super.
            if (mSpanIndex == 0) {
                outRect.left = mDivider;
                outRect.right = mDivider / 2;
            } else {
                outRect.right = mDivider;
                outRect.left = mDivider / 2;
            }
        }

    }

    public void setMorePosition(int morePosition) {
        this.morePosition = morePosition;
    }
}
