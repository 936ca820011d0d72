/*
 * Base fragment for a paged list shown in a RecyclerView inside a refresh layout. Becoming visible
 * or pulling to refresh calls the subclass's reLoadData, and onLoadMore asks loadMoreData for page
 * mCurPageNum + 1. The shared mIsLoading flag blocks overlapping requests until
 * checkLoadMoreStatus, onRefreshComplete or onFinishLoadMore clears it. An adapter data observer
 * switches between the empty view and the list whenever the adapter contents change. A loading
 * animation can be inserted at the top of a LinearLayout passed to initLoadingView.
 */
package com.solnorio.android.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.listener.ListStateListener;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.solnorio.android.common.DLLoadingView;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.user.library.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Collection;

public abstract class BaseEnjoyListFragment<T extends AdapterItem> extends BaseDataFragment implements ListStateListener {
    protected static final String TAG = "BaseEnjoyListFragment";
    /**
     * Set in onAttach and cleared in onDetach; it is the context for the loading view and for
     * toasts, so those need the fragment to be attached.
     */
    protected Context mActivity;

    /**
     * Index of the last loaded page. Refresh resets it to 0, so the first load-more asks for page
     * 1. Nothing in this class increments it, so it only moves forward if a subclass updates it.
     */
    public int mCurPageNum = 0;
    /**
     * A batch smaller than this ends paging in checkLoadMoreStatus; for example, 7 items with a
     * size of 10 disables load-more.
     */
    public int mPageSize = 10;
    /**
     * Set when a refresh or load-more starts and cleared by the completion methods; while true,
     * both onRefresh and onLoadMore return at once.
     */
    public boolean mIsLoading = false;
    /**
     * Records whether mAdapterObserver is registered, so the register methods attach it at most
     * once.
     */
    protected boolean mRegisterCheckEmptyView = false;

    public BaseWrapperRecyclerAdapter<T> mAdapter;
    public RecyclerView mRecyclerView;
    public RefreshLayout mRefreshLayout;
    public View mEmptyView;

    @Override
    public void onVisibleFragment() {
        // Does not reset mCurPageNum or set mIsLoading, unlike onRefresh.
        showLoading();
        reLoadData();
    }

    @Override
    public void onInvisibleFragment() {

    }

    @Override
    public void onRefresh() {
        if (mIsLoading) {
            return;
        }
        mCurPageNum = 0;
        mIsLoading = true;
        if (mRecyclerView != null && mAdapter != null) {
            // Posted so the refresh-layout and footer changes run on the UI thread after the
            // current message; reLoadData below may start before this runs.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Load-more is re-enabled because checkLoadMoreStatus turns it off once the
                    // end of the data is reached.
                    if (enableLoadMore()) {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    if (mAdapter.getLoadMoreFooterView() != null) {
                        mAdapter.hideFooterView();
                    }
                }
            });
        }
        reLoadData();
    }

    //重新加载完数据请调用checkLoadMoreStatus方法
    @Override
    public void onLoadMore(int mode, int halfWay) {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // Asks for the page after the current one; the subclass decides whether mCurPageNum
        // advances.
        loadMoreData(mCurPageNum + 1);
    }

    //重新加载完数据请在UI线程调用这个方法
    public void checkLoadMoreStatus(Collection<?> data) {
        // A null or empty batch means there are no more pages: load-more stops and the adapter
        // shows its no-more-data view.
        if (data == null || data.size() <= 0) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.setEnableLoadMore(false);
            mAdapter.showNoMoreDataView();
        } else if (data.size() < mPageSize) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.setEnableLoadMore(false);
            mAdapter.showNoMoreDataView();
        } else {
            // A full page keeps load-more enabled and finishes the footer animation after 300 ms.
            mRefreshLayout.finishLoadMore(300);
        }
        mIsLoading = false;
    }

    //重新加载完数据请在非UI线程调用这个方法，会切换到UI线程
    public void checkLoadMoreStatus(View view, Collection<?> data) {
        // With a null view the update is dropped, so mIsLoading stays true and blocks further
        // refresh and load-more.
        if (view == null) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                checkLoadMoreStatus(data);
            }
        });
    }

    //刷新数据完成，不管成功还是失败
    public void onRefreshComplete() {
        // Clears both the dismissLoading indicator and the inline animation, and finishes both
        // refresh and load-more so neither header nor footer stays spinning.
        dismissLoading();
        disLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
        }
        mIsLoading = false;
    }

    //加载更多数据完成，不管成功还是失败
    public void onFinishLoadMore() {
        // Same steps as onRefreshComplete, kept as a separate entry point for the load-more path.
        dismissLoading();
        disLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
        }
        mIsLoading = false;
    }

    public abstract void loadMoreData(int currentPage);

    public abstract void reLoadData();

    public void onInitEmptyView(View view) {

    }

    //请求数据错误处理
    public void showErrorMessage(CommonResponse response) {
        // Shows the server's msgInfo when there is one, otherwise the generic failure string; a
        // null response is only logged.
        if (response != null) {
            if (TextUtils.isEmpty(response.msgInfo)) {
                ToastUtils.showDedupedResId(getActivity(), R.string.rsp_failure);
            } else {
                ToastUtils.showDeduped(getActivity(), response.msgInfo);
            }
        } else {
            Logger2.logMessage("response is null");
        }
    }

    //请求数据错误处理
    public void showErrorMessage(CommonResult<?> response) {
        if (response != null) {
            if (TextUtils.isEmpty(response.msgInfo)) {
                ToastUtils.showDedupedResId(getActivity(), R.string.rsp_failure);
            } else {
                ToastUtils.showDeduped(getActivity(), response.msgInfo);
            }
        } else {
            Logger2.logMessage("response is null");
        }
    }

    //传入Item的位置只刷新该Item，传入负数则整体刷新Adapter
    public void onNotifyItemChanged(final int containterPosition) {
        // Posted to the RecyclerView, so the notify runs on the UI thread even when called from
        // elsewhere.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Position 3 refreshes only that item and -1 refreshes everything; if the
                // single-item notify throws, it falls back to a full refresh.
                if (containterPosition >= 0) {
                    try {
                        mAdapter.notifyItemChanged(containterPosition);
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
     * Registers the observer only if the adapter is already set; otherwise registerEmptyView must
     * be called after the adapter exists.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        registerAdapterDataObserver();
    }

    //必须设置好Adapter之后调用
    public void registerEmptyView() {
        registerAdapterDataObserver();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void registerAdapterDataObserver() {
        if (!mRegisterCheckEmptyView && mEmptyView != null && mAdapter != null) {
            mRegisterCheckEmptyView = true;
            mAdapter.registerAdapterDataObserver(mAdapterObserver);
        }
    }

    //必须设置好Adapter之后调用
    protected void registerDataObserver() {
        // Unlike registerAdapterDataObserver, no empty view is needed; checkIfEmptyView returns
        // early until one is set.
        if (!mRegisterCheckEmptyView && mAdapter != null) {
            mRegisterCheckEmptyView = true;
            mAdapter.registerAdapterDataObserver(mAdapterObserver);
        }
    }

    private void unregisterAdapterDataObserver() {
        // Unregisters only when registered, then clears the flag so a later register call can
        // attach the observer again.
        if (mRegisterCheckEmptyView) {
            mAdapter.unregisterAdapterDataObserver(mAdapterObserver);
            mRegisterCheckEmptyView = false;
        }
    }

    /**
     * Rechecks emptiness on reset, insert, remove and move. onItemRangeChanged is not overridden,
     * so in-place item updates do not trigger the check.
     */
    protected final RecyclerView.AdapterDataObserver mAdapterObserver = new RecyclerView.AdapterDataObserver() {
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

    public void checkIfEmptyView() {
        if (mEmptyView == null || mAdapter == null) {
            return;
        }
        // The list counts as empty with no items, or with one item while the load-more view is
        // showing; a count of 1 with that footer shows the empty view.
        boolean emptyViewVisible = mAdapter.getItemCount() == 0 || (mAdapter.getItemCount() == 1 && mAdapter.isShowingLoadMoreView());
        if (emptyViewVisible) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Container for the loading animation; until initLoadingView sets it, showLoading does
     * nothing.
     */
    private LinearLayout dlLinearLayout;
    private DLLoadingView dlLoadingView;

    protected void initLoadingView(LinearLayout dlLinearLayout) {
        this.dlLinearLayout = dlLinearLayout;
    }

    //显示Loading图，默认是全屏显示，如果想显示部分的需要进行部分覆盖
    @Override
    public void showLoading() {
        // Passing 0 makes showLoading(int) fill the parent.
        if (dlLinearLayout != null) {
            showLoading(0);
        }
    }

    protected void showMinLoading() {
        showLoading(LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    protected void showMaxLoading() {
        showLoading(DensityUtils.MAX_HEIGHT);
    }

    //设置LoadingView的高度，单位是px
    protected void showLoading(int loadHeight) {
        if (dlLinearLayout == null) {
            return;
        }
        // Removed first because a view can have only one parent, so adding it at index 0 again
        // would otherwise fail.
        if (dlLoadingView != null) {
            dlLinearLayout.removeView(dlLoadingView);
            Logger2.log("removeView=", "removeView1");
        }
        LinearLayout.LayoutParams layoutParams;
        // A positive pixel height is kept and WRAP_CONTENT is passed through; 0 or any other
        // negative value fills the parent, so 200 gives 200 px and 0 gives full height.
        if (loadHeight > 0 || loadHeight == LinearLayout.LayoutParams.WRAP_CONTENT) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, loadHeight);
        } else {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        layoutParams.gravity = Gravity.CENTER;
        // Created once and reused; after disLoading has hidden it, a later call makes it visible
        // again.
        if (dlLoadingView == null) {
            dlLoadingView = new DLLoadingView(mActivity);
            dlLoadingView.setLayoutParams(layoutParams);
        } else {
            dlLoadingView.setVisibility(View.VISIBLE);
        }
        dlLoadingView.setColors(ContextCompat.getColor(mActivity, R.color.color_ffbd29), ContextCompat.getColor(mActivity, R.color.color_fc5855), ContextCompat.getColor(mActivity, R.color.transparent));
        if (dlLinearLayout != null) {
            Logger2.log("removeView=", "removeView2");
            // Index 0 places the animation above everything else in the container.
            dlLinearLayout.addView(dlLoadingView, 0);
            dlLoadingView.start();
        }
    }

    @Override
    public void onAttach(@NonNull Context activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the animation before the context reference is dropped.
        disLoading();
        mActivity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animation is detached from its container but the instance is kept, so a later
        // showLoading can add it again.
        disLoading();
        if (dlLinearLayout != null) {
            if (dlLoadingView != null) {
                dlLinearLayout.removeView(dlLoadingView);
            }
        }
    }

    /**
     * Stops and hides the animation but leaves it in the layout; onDestroyView removes it.
     */
    public void disLoading() {
        if (dlLoadingView != null) {
            dlLoadingView.stop();
            dlLoadingView.setVisibility(View.GONE);
        }
    }

    public void showToast(String msg) {
        ToastUtils.showDeduped(mActivity, msg);
    }

    /**
     * Return false to keep onRefresh from turning load-more back on.
     */
    public boolean enableLoadMore() {
        return true;
    }

    public String getFragmentTag() {
        return "";
    }

}
