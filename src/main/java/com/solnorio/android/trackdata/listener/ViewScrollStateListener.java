/*
 * Callback that receives a view and its new scroll state value.
 */
package com.solnorio.android.trackdata.listener;

import android.view.View;

/**
 * View滚动状态变化回调
 */
public interface ViewScrollStateListener {

    void onStateChanged(View view, int newState);
}
