/*
 * Base activity for paged list screens that holds the RecyclerView, wrapper adapter and refresh
 * layout assigned by subclasses, plus the page number and a single in-flight load flag. After
 * creation onPostCreate shows the loader and calls reLoadData; pull-to-refresh goes through
 * onRefresh, paging through onLoadMore to loadMoreData, and subclasses end requests with
 * checkLoadMoreStatus, onRefreshComplete or onFinishLoadMore, each of which clears mIsLoading. An
 * adapter observer switches an optional empty view against the list. The inline loader works as in
 * BaseEnjoyActivity4Plugin but has no dialog fallback.
 */
package com.solnorio.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.api.model.CommonResult;
import com.solnorio.android.common.DLLoadingView;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.user.library.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseEnjoyListActivity<T extends AdapterItem> extends BaseDataActivity {

    private static final String TAG = "BaseEnjoyListActivity";

    /**
     * mPageSize is compared with each returned batch to decide whether more pages exist; this
     * class only resets mCurPageNum, to 0 in onRefresh, and never increments it.
     */
    public int mPageSize = 10;
    public int mCurPageNum = 1;
    public RecyclerView mRecyclerView;
    public BaseWrapperRecyclerAdapter<T> mAdapter;
    public RefreshLayout mRefreshLayout;
    /**
     * Guards against overlapping refresh and load-more requests; it is cleared by
     * checkLoadMoreStatus, onRefreshComplete and onFinishLoadMore.
     */
    public boolean mIsLoading = false;
    public View mEmptyView;
    protected TitleToolbar mToolbar;

    private DLLoadingView dlLoadingView;
    private LinearLayout dlLinearLayout;
    private List<BaseEnjoyActivity.ActivityResultCallback> mOnActivityResultCallback = new ArrayList<>();

    /**
     * Records whether mAdapterObserver is registered, so it is added at most once.
     */
    private boolean mRegisterCheckEmptyView = false;


    @Override
    public final void init(Bundle savedInstanceState) {
        // onInit runs first so the layout, list fields and adapter can be set before the toolbar
        // lookup and the empty view hook.
        onInit(savedInstanceState);
        mToolbar = findViewById(R.id.toolbar_main);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar.getToolbar());
            setToolbarTitle(getToolbarTitle());
        }
        onInitEmptyView();
    }

    @Override
    protected void initAppTheme() {
        setMiuiStatusBarDarkMode(this, true);
    }

    public void setToolbarTitle(CharSequence title) {
        if ((mToolbar != null) && !TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
    }

    public void setToolbarTitle(@StringRes int resId) {
        if (mToolbar != null) {
            mToolbar.setTitle(resId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first load runs right after creation by calling reLoadData directly, without setting
        // mIsLoading or changing mCurPageNum.
        showLoading();
        reLoadData();
    }

    public void onInitAfter(Bundle savedInstanceState) {

    }

    public void onInitEmptyView() {

    }

    public abstract void onInit(Bundle savedInstanceState);

    @Override
    public void onRetryLoad() {
        onRefresh();
    }

    public void onRefresh() {
        // A refresh requested while any load is running is dropped.
        if (mIsLoading) {
            return;
        }

        mCurPageNum = 0;
        mIsLoading = true;
        // Posted so the UI changes run on the list's message queue; it re-enables load more, which
        // checkLoadMoreStatus may have turned off, and hides the footer. mRecyclerView,
        // mRefreshLayout and mAdapter must already be set.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setEnableLoadMore(true);
                mAdapter.hideFooterView();
            }
        });

        reLoadData();
    }

    /**
     * currentPage and pageSize are not used; the page passed on is mCurPageNum + 1, for example 2
     * when mCurPageNum is 1.
     */
    public void onLoadMore(int currentPage, int pageSize) {
        if (!mIsLoading) {
            mIsLoading = true;
            mRecyclerView.post(new Runnable() {

                @Override
                public void run() {
                }
            });

            loadMoreData(mCurPageNum + 1);
        }
    }

    public void loadMoreData(int page) {

    }

    abstract public void reLoadData();

    public abstract String getPageName();

    /**
     * 是否支持 加载更多
     */
    public boolean enableLoadMore() {
        return false;
    }

    public void checkLoadMoreStatus(Collection<?> results) {
        // Example with mPageSize 10: a batch of 7 is short, so load more is disabled and the
        // no-more footer shows; a batch of 10 finishes the load after 300 ms and leaves load more
        // on; null or empty behaves like a short batch.
        if ((results != null) && results.size() > 0) {
            if (results.size() < mPageSize) {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setEnableLoadMore(false);
                mAdapter.showNoMoreDataView();
            } else {
                mRefreshLayout.finishLoadMore(300);
            }
        } else {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.setEnableLoadMore(false);
            mAdapter.showNoMoreDataView();
        }
        mIsLoading = false;
    }

    public void checkLoadMoreStatus(View view, Collection<?> results) {
        // Posting lets a result arriving off the main thread be handled on the view's thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                checkLoadMoreStatus(results);
            }
        });
    }

    public void onRefreshComplete() {
        // Both the base class dialog and the inline loader are hidden, since either may be
        // showing.
        dismissLoading();
        disLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        mIsLoading = false;
    }

    public void onFinishLoadMore() {
        disLoading();
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        mIsLoading = false;
    }

    public void showErrorMessage(CommonResult<?> result) {
        if (result != null) {
            if (!TextUtils.isEmpty(result.msgInfo)) {
                ToastUtils.showDeduped(this, result.msgInfo);
            } else {
                ToastUtils.showDedupedResId(this, R.string.rsp_failure);
            }
        } else {
            Logger2.error("response is null");
        }
    }

    /**
     * 刷新adapter
     */
    public void onNotifyItemChanged(int position) {
        // Posted so the adapter is notified on the list's thread; a negative position or a failure
        // of notifyItemChanged falls back to a full data set refresh.
        mRecyclerView.post(new Runnable() {

            @Override
            public void run() {
                if (position >= 0) {
                    try {
                        mAdapter.notifyItemChanged(position);
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 设置emptyView
     */
    public void setEmptyView(View emptyView) {
        // The observer is registered only if mAdapter is already set; otherwise registerEmptyView
        // must be called after the adapter is assigned.
        mEmptyView = emptyView;
        registerAdapterDataObserver();
    }

    public void registerEmptyView() {
        registerAdapterDataObserver();
    }

    /**
     * 获取自定义的emptyView
     */
    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * 监听数据变化
     */
    private void registerAdapterDataObserver() {
        // Registers only once, and only when both an empty view and an adapter exist.
        if (!mRegisterCheckEmptyView && mEmptyView != null && mAdapter != null) {
            mRegisterCheckEmptyView = true;
            mAdapter.registerAdapterDataObserver(mAdapterObserver);
        }
    }

    private void unregisterAdapterDataObserver() {
        if (mRegisterCheckEmptyView) {
            mAdapter.unregisterAdapterDataObserver(mAdapterObserver);
            mRegisterCheckEmptyView = false;
        }
    }

    /**
     * onItemRangeChanged is not overridden, so in-place item changes do not re-check emptiness.
     */
    private final RecyclerView.AdapterDataObserver mAdapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            checkIfEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmptyView();
        }
    };

    /**
     * 判断是否需要 显示emptyView
     */
    private void checkIfEmptyView() {
        if (mEmptyView != null && mAdapter != null) {
            // A count of 1 while the load-more view shows means that only the footer is present,
            // so the list counts as empty.
            if (mAdapter.getItemCount() == 0 || (mAdapter.getItemCount() == 1 && mAdapter.isShowingLoadMoreView())) {
                mEmptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    protected void initLoadingView(LinearLayout linearLayout) {
        this.dlLinearLayout = linearLayout;
    }

    /**
     * Without a container nothing is shown; unlike BaseEnjoyActivity4Plugin there is no progress
     * dialog fallback.
     */
    @Override
    public void showLoading() {
        if (dlLinearLayout != null) {
            showLoading(0);
        }
    }

    protected void showMinLoading() {
        showLoading(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void showMaxLoading() {
        showLoading(DensityUtils.MAX_LOADING_HEIGHT);
    }

    protected void showLoading(int viewHeight) {
        // The view is removed first because a view that already has a parent cannot be added
        // again; height handling matches BaseEnjoyActivity4Plugin.showLoading.
        if (dlLinearLayout != null && dlLoadingView != null) {
            dlLinearLayout.removeView(dlLoadingView);
        }

        LinearLayout.LayoutParams params;
        if (viewHeight > 0 || viewHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.gravity = Gravity.CENTER;

        if (dlLoadingView == null) {
            dlLoadingView = new DLLoadingView(this);
        } else {
            dlLoadingView.setVisibility(View.VISIBLE);
        }

        dlLoadingView.setColors(ContextCompat.getColor(this, R.color.color_ffbd29),
                ContextCompat.getColor(this, R.color.color_fc5855),
                ContextCompat.getColor(this, R.color.transparent));
        if (dlLinearLayout != null) {
            dlLinearLayout.addView(dlLoadingView, 0, params);
            dlLoadingView.startLoading();
        }
    }

    @Override
    protected void onDestroy() {
        // The loader is stopped before the parent's onDestroy runs.
        disLoading();

        mOnActivityResultCallback.clear();

        super.onDestroy();
    }

    public void disLoading() {
        // The view is stopped and hidden but stays attached; the next showLoading detaches and
        // re-adds it.
        if (dlLoadingView != null) {
            dlLoadingView.stopLoading();
            dlLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mOnActivityResultCallback != null) {
            // Callbacks run in the order they were registered.
            for (BaseEnjoyActivity.ActivityResultCallback callback : mOnActivityResultCallback) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void setOnActivityResultCallback(BaseEnjoyActivity.ActivityResultCallback callback) {
        // Duplicates by equals are ignored.
        if (!mOnActivityResultCallback.contains(callback)) {
            mOnActivityResultCallback.add(callback);
        }
    }

}
