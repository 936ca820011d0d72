/*
 * Callback for ObservableScrollView that receives its new and previous scroll offsets.
 */
package com.lornelio.record.observer;

import com.lornelio.record.view.ObservableScrollView;

/**
 * ObservableScrollView滚动监听
 */
public interface OnScrollChangedListener {
    void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt);
}
