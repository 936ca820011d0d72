/*
 * Base tab activity for a paged list in a SmartRefreshLayout. onPostCreate shows a loading
 * animation and calls the subclass's reLoadData. Refresh resets to page 1, and onLoadMore requests
 * mCurPageNum + 1 behind the mIsLoading guard, which onRefreshComplete clears. The animation is
 * inserted at the top of the LinearLayout given to initLoadingView.
 */
package com.solnorio.android.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.api.constants.QueryLimits;
import com.solnorio.android.common.DLLoadingView;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.user.library.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collection;

public abstract class EnjoyListTabActivity<T extends AdapterItem> extends EnjoyTabActivity {
    /**
     * Pages start at 1 here, so the first load-more asks for page 2.
     */
    public int mCurPageNum = 1;
    public int mPageSize = 10;
    public boolean mIsLoading = false;

    public BaseWrapperRecyclerAdapter<T> mAdapter;
    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mRefreshLayout;

    @Override
    public abstract String getPageName();

    @Override
    public abstract void onInit(Bundle savedInstanceState);

    @Override
    public void setToolbarTitle(CharSequence title) {
        // Null or empty titles are ignored and the current title stays.
        if (mToolbar != null && !TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
    }

    @Override
    public void setToolbarTitle(@StringRes int title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // MAX_COUNT is passed as a pixel height; showLoading uses a positive value as a fixed
        // height and fills the parent otherwise.
        showLoading(QueryLimits.MAX_COUNT);
        reLoadData();
    }

    @Override
    public void onRetryLoad() {
        onRefresh();
    }

    /**
     * Unlike onLoadMore, there is no mIsLoading check, so a refresh can start while another
     * request is running.
     */
    public void onRefresh() {
        mCurPageNum = 1;
        mIsLoading = true;
        if (enableLoadMore()) {
            mRefreshLayout.setEnableLoadMore(true);
        }
        // Clears any no-more-data state left on the footer from earlier paging.
        mRefreshLayout.setNoMoreData(false);
        reLoadData();
    }

    //重新加载完数据请调用checkLoadMoreStatus方法
    public void onLoadMore(int mode, int halfWay) {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // Posted so the adapter's footer changes on the UI thread.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.showLoadMoreView();
            }
        });
        loadMoreData(mCurPageNum + 1);
    }

    public void checkLoadMoreStatus(Collection<?> data) {
    }

    private LinearLayout dlLinearLayout;
    private DLLoadingView dlLoadingView;

    protected void initLoadingView(LinearLayout dlLinearLayout) {
        this.dlLinearLayout = dlLinearLayout;
    }

    //显示Loading图，默认是全屏显示，如果想显示部分的需要进行部分覆盖
    @Override
    public void showLoading() {
        if (dlLinearLayout != null) {
            showLoading(0);
        }
    }

    public void onRefreshComplete() {
        dismissLoading();
        if (mRefreshLayout != null) {
            // Passing true finishes the header and footer as successful.
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        mIsLoading = false;
    }

    protected void showMinLoading() {
        showLoading(LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    protected void showMaxLoading() {
        showLoading(DensityUtils.MAX_HEIGHT);
    }

    //设置LoadingView的高度，单位是px
    protected void showLoading(int loadingHeight) {
        if (dlLinearLayout != null) {
            if (dlLoadingView != null) {
                dlLinearLayout.removeView(dlLoadingView);
            }
        }
        LinearLayout.LayoutParams layoutParams;
        // Zero or any negative value, including WRAP_CONTENT from showMinLoading, fills the
        // parent; 300 gives a 300 px tall view.
        if (loadingHeight > 0) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, loadingHeight);
        } else {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        layoutParams.gravity = Gravity.CENTER;
        if (dlLoadingView == null) {
            dlLoadingView = new DLLoadingView(this);
        } else {
            dlLoadingView.setVisibility(View.VISIBLE);
        }
        dlLoadingView.setColors(ContextCompat.getColor(this, R.color.color_ffbd29), ContextCompat.getColor(this, R.color.color_fc5855), ContextCompat.getColor(this, R.color.transparent));
        if (dlLinearLayout != null) {
            // The layout params are passed on every add, so a reused view takes the new height.
            dlLinearLayout.addView(dlLoadingView, 0, layoutParams);
            dlLoadingView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disLoading();
    }

    public void disLoading() {
        if (dlLoadingView != null) {
            dlLoadingView.stop();
            dlLoadingView.setVisibility(View.GONE);
        }
    }

    public abstract void reLoadData();

    public abstract void loadMoreData(int currentPage);

    /**
     * Load-more stays off unless a subclass returns true here, since onRefresh only enables it in
     * that case.
     */
    public boolean enableLoadMore() {
        return false;
    }

}
