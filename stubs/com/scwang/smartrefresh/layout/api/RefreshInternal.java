// Stand-in for SmartRefreshLayout 1.x: what a refresh layout tells its header or footer view.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {

    @NonNull
    View getView();

    /** The theme colours: background first, then foreground. */
    void setPrimaryColors(@ColorInt int... colors);

    /**
     * The header or footer was pulled or moved: percent is offset / height (1 at full height), offset the
     * distance in pixels, maxDragHeight the furthest it can be pulled.
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /** The refresh or load has finished; returns how long (ms) to keep showing the result before closing. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
