/*
 * Gives an activity a swipe-right-to-go-back layout. setupSwipeBack clears the window and decor
 * backgrounds and inflates the SwipeBackLayout. It must run before enableSwipeBack, which attaches
 * the layout and starts the previous-page animation.
 */
package com.lornelio.malt.listen.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.player.view.SwipeBackLayout;

/**
 * 右滑（向右）滑动返回上一页布局
 */

public class SwipeBackHelper {

    private SwipeBackLayout mSwipeBackLayout;
    private Activity mActivity;

    public SwipeBackHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * 使窗口背景透明并加载滑动返回布局
     */
    public void setupSwipeBack(boolean animationEnabled) {
        // ColorDrawable(0) is a fully transparent colour, so whatever lies behind the window shows
        // through while the page is being dragged.
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mActivity.getWindow().getDecorView().setBackgroundDrawable(null);
        mSwipeBackLayout = (SwipeBackLayout) LayoutInflater.from(mActivity).inflate(
                R.layout.swipeback_layout, null);
        // The flag is stored on the layout and read by the layout itself.
        mSwipeBackLayout.animationEnabled = animationEnabled;
    }

    public void enableSwipeBack() {
        mSwipeBackLayout.attachActivity(mActivity);
        mSwipeBackLayout.startPreviousAnimation();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
