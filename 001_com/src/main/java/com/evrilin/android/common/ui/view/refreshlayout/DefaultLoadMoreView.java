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
import me.dkzwm.widget.srl.a.a;
import me.dkzwm.widget.srl.b.c;

/**
 * This view only ever changes its visibility. Both b callbacks show it, and a(frame, stayShow)
 * hides it.
 */
public class DefaultLoadMoreView extends FrameLayout implements a {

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
    public void a(SmoothRefreshLayout frame) {

    }

    @Override
    public void b(SmoothRefreshLayout frame) {
        setVisibility(VISIBLE);
    }

    @Override
    public void a(SmoothRefreshLayout frame, boolean stayShow) {
        // INVISIBLE hides the content but keeps the footer's layout space.
        setVisibility(INVISIBLE);
    }

    @Override
    public void b(SmoothRefreshLayout frame, c status) {
        setVisibility(VISIBLE);
    }

    @Override
    public void a(SmoothRefreshLayout frame, byte crossRotateDirection, c status) {

    }

    @Override
    public void b(SmoothRefreshLayout frame, byte crossRotateDirection, c status) {

    }

    @Override
    public void a(SmoothRefreshLayout frame, c status) {

    }

    //获取自定义高度
    @Override
    public int getCustomHeight() {
        // A fixed 64dp converted to pixels by DisplayUtils, so the pixel height depends on screen
        // density.
        return DisplayUtils.dp2px(getContext(), 64);
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getType() {
        // Returns 1 where DefaultRefreshHeader returns 0. Among the style and type values, this is
        // the only one that differs between the two.
        return 1;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
