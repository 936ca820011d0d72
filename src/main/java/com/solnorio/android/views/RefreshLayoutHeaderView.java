/*
 * Pull-to-refresh header for SmartRefreshLayout that inflates a layout with a circular progress
 * view and styles it with a 3.0 stroke width and a single color from a color resource. onFinish
 * asks for a 500 ms delay before the header closes, and onStateChanged has no cases, so the header
 * looks the same in every refresh state.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.solnorio.android.common.Logger2;
import com.solnorio.android.user.library.R;
import com.github.runly.circularprogressview.ProgressView;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class RefreshLayoutHeaderView extends InternalAbstract implements com.scwang.smartrefresh.layout.api.RefreshHeader {
    //下拉状态下显示的提示文字
    public static String pullText = "下拉可以刷新";

    //释放状态下显示的提示文字
    public static String releaseText = "释放立即刷新";

    //刷新状态下显示的提示文字
    public static String loadingText = "正在加载...";
    //刷新完成后显示的提示文字
    public static String successText = "刷新成功";
    //刷新失败后显示的提示文字
    public static String failText = "刷新失败";

    /**
     * Every constructor chains into the three-argument one, so initView and its styling run once
     * per instance.
     */
    public RefreshLayoutHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public RefreshLayoutHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayoutHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        Logger2.log("context", "context");

        View inflate = inflate(getContext(), R.layout.refresh_header_layout, this);
        ProgressView progressView = inflate.findViewById(R.id.loading_progress);
        progressView.setStrokeWidth(context, 3.0f);
        int circleColor = ContextCompat.getColor(context, R.color.color_ff9600);
        // A one-element array gives the stroke a single color.
        progressView.setStrokeColors(new int[]{circleColor});
    }

    @Override
    public int onFinish(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        // The returned value is the delay in milliseconds the refresh layout waits before closing
        // the header.
        super.onFinish(refreshLayout, success);
        //延迟500毫秒
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, @NonNull RefreshState oldState,
        @NonNull RefreshState newState) {
        // The switch has no cases, so state changes update nothing, and this class never reads the
        // static prompt strings above.
        switch (newState) {
        }
    }
}
