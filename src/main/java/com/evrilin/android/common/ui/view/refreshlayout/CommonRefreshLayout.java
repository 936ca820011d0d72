/*
 * Vertical pull-to-refresh layout on SmoothRefreshLayout, set up like CommonHorizonRefreshLayout
 * except that its default header is DefaultRefreshHeader. Each constructor calls init directly
 * instead of chaining. Every construction path therefore installs the header and footer, the
 * resistances, the trigger ratios and the listener bridge, and leaves load-more off.
 */
package com.evrilin.android.common.ui.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 描述：纵向下拉和上拉刷新布局（简洁版)
 */
public class CommonRefreshLayout extends SmoothRefreshLayout{

    /**
     * Static and shared by every instance, so it must be registered before a layout is constructed
     * to take effect for that layout.
     */
    private static CustomRefreshViewSetter iSetCustomRefreshView;

    private OnRefreshListener iOnRefreshListener;

    private OnLoadMoreListener iOnLoadMoreListener;

    public CommonRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public CommonRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * 初始化
     */
    private void init(final Context context) {
        if (iSetCustomRefreshView != null) {
            iSetCustomRefreshView.attachHeader(this);
            iSetCustomRefreshView.attachFooter(this);
        } else {
            //设置头部样式
            setHeaderView(new DefaultRefreshHeader(context));
            //设置足部样式
            setFooterView(new DefaultLoadMoreView(context));
        }

        //在处理事件分发时，如果发现方向跟刷新方向垂直则不处理
        setDisableWhenAnotherDirectionMove(true);

        setResistance(1.5f);//设置头部的拉力
        setResistanceOfFooter(1.2f);//设置底部的拉力
        setRatioOfHeaderToRefresh(1.5f);//设置头部刷新的比率 1.5倍的当前头部视图的宽高
        setRatioOfFooterToRefresh(1.5f);//设置底部刷新的比率 1.5倍的当前底部视图的宽高

        // Forwards to whichever listener field is set when the event fires; with no listener set,
        // the event is ignored.
        setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                if (iOnRefreshListener != null) {
                    iOnRefreshListener.onRefresh();
                }
            }

            @Override
            public void onLoadingMore() {
                if (iOnLoadMoreListener != null) {
                    iOnLoadMoreListener.onLoadMore();
                }
            }
        });

        setCanLoadMore(false);//去除上拉加载功能
    }


    /**
     * Overscroll is also written by setCanPullToRefresh, so the last of the two calls wins.
     */
    public void setCanLoadMore(boolean enabled) {
        setDisableLoadMore(!enabled);
        setDisablePerformLoadMore(!enabled);
        setEnableOverScroll(enabled);
        setEnableAutoLoadMore(enabled);
    }

    /**
     * Does not touch the load-more flags, only the refresh flags and the shared overscroll flag.
     */
    public void setCanPullToRefresh(boolean enabled) {
        setDisableRefresh(!enabled);
        setDisablePerformRefresh(!enabled);
        setEnableOverScroll(enabled);
    }

    public void setIOnRefreshListener(OnRefreshListener l) {
        this.iOnRefreshListener = l;
    }

    public void setIOnLoadMoreListner(OnLoadMoreListener l){
        this.iOnLoadMoreListener = l;
    }


    public static void setiSetCustomRefreshView(CustomRefreshViewSetter setter) {
        iSetCustomRefreshView = setter;
    }


    public interface OnRefreshListener {
        void onRefresh();
    }


    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface CustomRefreshViewSetter {
        void attachHeader(SmoothRefreshLayout refreshLayout);

        void attachFooter(SmoothRefreshLayout refreshLayout);
    }
}
