/*
 * Footer shown while the refresh layout loads more content. It inflates default_loadmore_layout
 * and only toggles its own visibility in response to the layout's callbacks: visible when loading
 * is prepared or begins, invisible when it completes. The position, finger and reset callbacks are
 * empty, so the footer does not react to drag distance.
 */
package com.evrilin.android.common.ui.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrilin.android.common.ui.R;
import com.evrilin.android.common.utils.DisplayUtils;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class DefaultLoadMoreView extends FrameLayout implements IRefreshView<IIndicator> {

    public DefaultLoadMoreView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DefaultLoadMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DefaultLoadMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {

        View.inflate(context, R.layout.default_loadmore_layout, this);
    }

    @Override
    public void onReset(SmoothRefreshLayout frame) {

    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout frame) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout frame, boolean stayShow) {
        // INVISIBLE rather than GONE keeps the view's space in the layout while hiding its
        // content.
        setVisibility(INVISIBLE);
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout frame, IIndicator status) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout frame, byte crossRotateDirection, IIndicator status) {

    }

    @Override
    public void onPureScrollPositionChanged(SmoothRefreshLayout frame, byte crossRotateDirection, IIndicator status) {

    }

    @Override
    public void onFingerUp(SmoothRefreshLayout frame, IIndicator status) {

    }

    //获取自定义高度
    @Override
    public int getCustomHeight() {
        // The height is the result of DisplayUtils.dp2px for 64 in this view's context, computed
        // again on every call.
        return DisplayUtils.dp2px(getContext(), 64);
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getType() {
        // Reports type 1, while DefaultRefreshHeader reports 0; style and custom height are the
        // same for both views.
        return 1;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
