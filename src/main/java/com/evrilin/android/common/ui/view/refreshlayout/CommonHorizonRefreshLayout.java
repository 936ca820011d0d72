/*
 * Horizontal pull-to-refresh layout built on HorizontalSmoothRefreshLayout. Construction installs
 * a header and footer, taken either from a process-wide CustomRefreshViewSetter or from the
 * default HorizonRefreshHeader and DefaultLoadMoreView. It then sets resistance and trigger ratios
 * and routes the library's refresh callbacks to two optional listeners. Load-more starts disabled
 * and can be turned on with setCanLoadMore(true).
 */
package com.evrilin.android.common.ui.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;
import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 描述：横向下拉和上拉刷新布局(简洁版), 默认不开启上拉加载, 可重新enable
 */
public class CommonHorizonRefreshLayout extends HorizontalSmoothRefreshLayout{

    //设置自定义头部和加载更多时调用
    private static CustomRefreshViewSetter iSetCustomRefreshView;

    /**
     * The field is read when the callback fires, not when the adapter is built, so a listener set
     * after construction still gets events; while it is null, refresh events are dropped.
     */
    private OnRefreshListener iOnRefreshListener;

    private OnLoadMoreListener iOnLoadMoreListener;

    public CommonHorizonRefreshLayout(Context context) {
        this(context,null);
    }


    public CommonHorizonRefreshLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }


    public CommonHorizonRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * 初始化
     */
    private void init(final Context context) {

        // The setter is static, so it affects only layouts constructed after it is registered, and
        // it then applies to every one of them.
        if (iSetCustomRefreshView != null) {
            iSetCustomRefreshView.attachHeader(this);
            iSetCustomRefreshView.attachFooter(this);
        } else {
            setHeaderView(new HorizonRefreshHeader(context));//设置头部样式
            setFooterView(new DefaultLoadMoreView(context));//设置足部样式
        }

        //在处理事件分发时，如果发现方向跟刷新方向垂直则不处理
        setDisableWhenAnotherDirectionMove(true);

        setResistance(1.5f);//设置头部的拉力
        setResistanceOfFooter(1.2f);//设置底部的拉力
        setRatioOfHeaderToRefresh(1.5f);//设置头部刷新的比率 1.5倍的当前头部视图的宽高
        setRatioOfFooterToRefresh(1.5f);//设置底部刷新的比率 1.5倍的当前底部视图的宽高

        //设置刷新监听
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

        // Runs after the setup above, so the layout starts with load-more, auto load-more and
        // overscroll all off.
        setCanLoadMore(false);
    }


    /**
     * 设置启用或禁用加载更多功能和禁用过度滚动功能
     *
     * @param enabled false 不开启上拉加载更多
     */
    public void setCanLoadMore(boolean enabled) {
        // Overscroll is also written by setCanPullToRefresh, so the later call decides it. For
        // example, setCanLoadMore(false) followed by setCanPullToRefresh(true) leaves overscroll
        // on.
        setDisableLoadMore(!enabled);
        setDisablePerformLoadMore(!enabled);
        setEnableOverScroll(enabled);
        setEnableAutoLoadMore(enabled);
    }

    /**
     * 设置启用或禁用刷新功能和禁用过度滚动功能
     *
     * @param enabled false 不开启头部下拉刷新
     */
    public void setCanPullToRefresh(boolean enabled) {
        // Leaves the load-more flags untouched and changes only the refresh flags and the shared
        // overscroll flag.
        setDisableRefresh(!enabled);
        setDisablePerformRefresh(!enabled);
        setEnableOverScroll(enabled);
    }


    /**
     * 设置当刷新时的事件回调
     */
    public void setIOnRefreshListener(OnRefreshListener l) {
        this.iOnRefreshListener = l;
    }

    /**
     * 设置加载更多时的事件回调
     */
    public void setIOnLoadMoreListner(OnLoadMoreListener l){
        this.iOnLoadMoreListener = l;
    }

    /**
     * 设置自定义头部和加载更多视图
     */
    public static void setiSetCustomRefreshView(CustomRefreshViewSetter setter) {
        // Replaces any setter registered before. Passing null returns later layouts to the default
        // header and footer.
        iSetCustomRefreshView = setter;
    }



    /**
     * 刷新事件监听
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 加载更多事件监听
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * 自定义头部和底部视图设置
     */
    public interface CustomRefreshViewSetter {
        void attachHeader(SmoothRefreshLayout refreshLayout);

        void attachFooter(SmoothRefreshLayout refreshLayout);
    }
}
