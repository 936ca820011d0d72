/*
 * Sets the horizontal spacing of items in a two-column staggered grid so that the outer edges and
 * the gap between the columns come out equal. One optional adapter position gets no offsets at
 * all. Another position, set through setMorePosition, gets the full divider on both sides. Every
 * other item gets offsets based on its span index. Only left and right are set here, and top and
 * bottom keep the zero that super gives them.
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

public class WaterFallsItemDecoration extends RecyclerView.ItemDecoration {

    private BaseWrapperRecyclerAdapter mAdapter;
    private int mDivider;
    /**
     * With the default of -1, a view whose getChildAdapterPosition is RecyclerView.NO_POSITION
     * (-1) matches this branch and gets zero offsets.
     */
    private int indexPosition = -1;
    private int morePosition = -1;
    private List<BaseViewModel> mDatas;

    public WaterFallsItemDecoration(int mDivider) {
        this.mDivider = mDivider;
    }

    public WaterFallsItemDecoration(int mDivider, int indexPosition) {
        this.mDivider = mDivider;
        this.indexPosition = indexPosition;
    }

    public WaterFallsItemDecoration(BaseWrapperRecyclerAdapter mAdapter, int mDivider) {
        this.mAdapter = mAdapter;
        this.mDivider = mDivider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position == indexPosition) {
            outRect.set(0, 0, 0, 0);
        } else if (position == morePosition) {
            int divider = this.mDivider;
            outRect.set(divider, 0, divider, 0);
        } else {
            // This cast needs a StaggeredGridLayoutManager; any other layout manager's params
            // would throw ClassCastException.
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = params.getSpanIndex();
            // For divider 20, the left column gets left 20 and right 10, and the other column gets
            // left 10 and right 20. The two 10s add up to a 20 gap between the columns, which
            // matches the outer edges. Any span index above 0 is treated as the right column.
            if (spanIndex == 0) {
                outRect.left = this.mDivider;
                outRect.right = this.mDivider / 2;
            } else {
                outRect.right = this.mDivider;
                outRect.left = this.mDivider / 2;
            }
        }
    }

    /**
     * The position is compared with the adapter position, so it counts any rows the adapter places
     * before the data.
     */
    public void setMorePosition(int position) {
        morePosition = position;
    }
}
