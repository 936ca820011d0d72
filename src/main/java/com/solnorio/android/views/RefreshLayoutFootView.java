/*
 * Load-more footer for SmartRefreshLayout that inflates a layout holding a loading animation and
 * starts that animation once when the view is built. onFinish reports a 500 ms delay to the
 * refresh layout after finishing.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.solnorio.android.common.DLLoadingView;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.user.library.R;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class RefreshLayoutFootView extends InternalAbstract implements com.scwang.smartrefresh.layout.api.RefreshFooter {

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
     * Every constructor chains into the three-argument one, so initView runs once per instance.
     */
    public RefreshLayoutFootView(@NonNull Context context) {
        this(context, null);
    }

    public RefreshLayoutFootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayoutFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        Logger2.log("context", "context");

        View view = inflate(getContext(), R.layout.refresh_foot_load_layout, this);
        DLLoadingView dlLoadingView = view.findViewById(R.id.dll_loading_view);
        // The animation starts at construction and is not stopped by this class in any refresh
        // state.
        dlLoadingView.start();
    }

    /**
     * The returned value is the delay in milliseconds the refresh layout waits after finishing
     * before it closes the footer.
     */
    @Override
    public int onFinish(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        super.onFinish(refreshLayout, success);
        //延迟500毫秒
        return 500;
    }
}
