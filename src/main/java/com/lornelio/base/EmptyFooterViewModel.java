/*
 * A load-more footer that shows and reports nothing: its text getters return empty strings, it
 * names no layout, and its init, text and state hooks do nothing. A list can use it where a footer
 * object is needed but nothing should show.
 */
package com.lornelio.base;

import android.content.Context;
import android.util.AttributeSet;

import com.dahuo.sunflower.view.common.BaseLoadMoreFooterView;

public class EmptyFooterViewModel extends BaseLoadMoreFooterView {


    public EmptyFooterViewModel(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {

    }

    @Override
    public int getLoadMoreLayoutResource() {
        // Returns 0, which Android never uses as a resource id, so this footer names no layout.
        return 0;
    }

    @Override
    public String getLoadingText() {
        return "";
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    @Override
    protected void updateText(String text, boolean isLoading) {

    }

    @Override
    public void setLoadingText(int resId) {

    }

    @Override
    public void setLoadingText(String text) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setNoMoreText(int resId) {

    }

    @Override
    public void setNoMoreText(String text) {

    }

    @Override
    public void showNoMore() {

    }
}
