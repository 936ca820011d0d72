/*
 * Reports the range of visible adapter positions of a RecyclerView as a two-element array {first,
 * last}, for both linear and staggered grid layout managers.
 */
package com.solnorio.android.trackdata.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView可见条目范围 {first, last}
 */
public class LayoutPositionUtils {

    public static int[] getVisiblePositions(LinearLayoutManager layoutManager) {
        // Both values come straight from the manager, so either can be RecyclerView.NO_POSITION
        // (-1) when nothing is shown.
        return new int[]{layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()};
    }

    public static int[] getVisiblePositions(StaggeredGridLayoutManager layoutManager) {
        // Each span reports its own first and last position; passing null lets the manager
        // allocate the arrays.
        int[] first = layoutManager.findFirstVisibleItemPositions(null);
        int[] last = layoutManager.findLastVisibleItemPositions(null);
        int min = Integer.MAX_VALUE;
        int max = -1;
        // The first position is the smallest non-negative first across spans, and the last is the
        // largest last. Spans with first {4,-1,3} and last {9,7,-1} give {3,9}. With no item shown
        // the result is {-1,-1}.
        for (int p : first) if (p >= 0 && p < min) min = p;
        for (int p : last) if (p > max) max = p;
        return new int[]{min == Integer.MAX_VALUE ? -1 : min, max};
    }
}
