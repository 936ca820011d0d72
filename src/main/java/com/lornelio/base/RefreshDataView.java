/*
 * A FrameLayout that wraps a paged pull-to-refresh list, with its request supplied by the subclass
 * through createRequest. refresh and loadData set the page counter back to 0 and replace the items
 * through handleData. loadMore raises the counter, appends the parsed items, and lowers the
 * counter again on failure. Subclasses turn a response into rows with parseItems and fill the
 * adapter with bindData. hasMore compares a page's item count with the page size to choose between
 * keeping load-more on and showing a no-more footer. Requests only go out when the view sits in a
 * BaseEnjoyActivity, whose onLifecycle is handed each subscription.
 */
package com.lornelio.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.base.utils.TransitionUtils;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.CommonResult;
import com.solnorio.android.common.DLLoadingView;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.user.library.R;
import com.solnorio.android.user.library.databinding.BaseEmptyPageBinding;
import com.solnorio.android.user.library.databinding.LayoutBaseListWithEmptyBinding;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.vm.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Flowable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * ListModel is the response payload, ItemModel is one row's data, and ViewModel is the adapter
 * item. getTypeArgument only resolves the first two when a concrete subclass directly extends this
 * class with real class arguments.
 */
public abstract class RefreshDataView<ListModel, ItemModel extends BaseReqModel, ViewModel extends BaseViewModel>
        extends FrameLayout implements OnClickPresenter {
    protected LayoutBaseListWithEmptyBinding mBinding;
    protected BaseEnjoyActivity mActivity;
    protected BaseWrapperRecyclerAdapter<ViewModel> mAdapter;
    /**
     * 加载的数据总页数
     */
    private int mPageNum = 0;
    /**
     * With the default of 20, a page holding 20 or more items counts as possibly having a next
     * page.
     */
    private int mPageSize = 20;
    /**
     * Replaced on a fresh load, or appended to when the list and item types are the same class.
     * loadMore adds each further page to it.
     */
    private List<ItemModel> mItemList = new ArrayList<>();
    private ListModel mListModel;
    /**
     * Set by loadData and cleared by loadMore. getLastItem returns null while it is set.
     */
    private boolean mIsRefreshing;
    /**
     * Cleared by the first lazyLoad, so that call triggers just one refresh. onVisible shows the
     * spinner while it is still set.
     */
    private boolean mFirstLoad = true;
    //根据数据的条数及每页条数判断是否还有更多数据以设置是否禁用加载更多
    protected boolean mEnableLoadMore = true;

    private View mHeaderView;

    private BaseFooterViewModel mFooterViewModel;

    @Override
    public void onClick(View view, AdapterItem item) {
        // Unchecked cast: the adapter is expected to hold only ViewModel items, plus the raw
        // footer model added by showNoMoreFooter.
        onItemClick(view, (ViewModel) item);
    }

    public RefreshDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Skipped in layout preview. mActivity then stays null, as it also does when the context
        // is not a BaseEnjoyActivity, and loads send no request.
        if (!isInEditMode()) {
            Context ctx = CommonUtils.getActivity(context);
            if (ctx instanceof BaseEnjoyActivity) {
                mActivity = (BaseEnjoyActivity) ctx;
            }
        }
        // attachToRoot is true, so the inflated layout becomes this view's child.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_base_list_with_empty,
                this, true);
        // initView calls overridable hooks from inside the constructor, so they run before any
        // subclass field initializers.
        initView();
    }

    public void setMaxHeight(int maxHeight) {
        mBinding.recyclerView.setMaxHeight(maxHeight);
    }

    private void initView() {
        addEmptyView(mBinding.flEmptyContainer);
        setLoadingContainer(mBinding.llLoading);
        mAdapter = createAdapter();
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(createLayoutManager());
        // Kept so that updateFooter and setEnableLoadMore can turn load-more back on after a final
        // page has switched it off.
        mEnableLoadMore = isLoadMoreEnabled();
        mBinding.refreshLayout.setEnableLoadMore(mEnableLoadMore);
        mBinding.refreshLayout.setEnableRefresh(isRefreshEnabled());
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.d("BaseListView", getClass() + ".onLoadMore");
                RefreshDataView.this.loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.d("BaseListView", getClass() + ".onRefresh");
                RefreshDataView.this.refresh();
            }
        });
        mAdapter.setOnClickPresenter(this);
        mHeaderView = createHeaderView();
        if (null != mHeaderView) {
            addHeaderView(mHeaderView);
        }
    }

    protected View createHeaderView() {
        return null;
    }

    protected BaseWrapperRecyclerAdapter<ViewModel> createAdapter() {
        return new BaseWrapperRecyclerAdapter<ViewModel>() {
        };
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean hasFooter() {
        return true;
    }

    protected boolean hasEmptyHint() {
        return true;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return GridLayoutFactory.getInstance().create(getContext());
    }

    protected void addEmptyView(FrameLayout emptyContainer) {
        if (hasEmptyHint()) {
            BaseEmptyPageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    R.layout.base_empty_page, null, false);
            binding.tvEmptyHint.setVisibility(VISIBLE);
            binding.tvEmptyHint.setText(getEmptyHint());
            emptyContainer.addView(binding.getRoot(), createEmptyLayoutParams());
        }
    }

    protected ViewGroup.LayoutParams createEmptyLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils2.getContentHeight(mActivity));
    }

    protected String getEmptyHint() {
        return "暂无数据";
    }

    public void lazyLoad() {
        if (mFirstLoad) {
            mFirstLoad = false;
            refresh();
        }
    }


    /**
     * 通过副作用的方式来达到刷新数据的目的
     * 由上层修改数据（modify sth to request new data），再调用此方法刷新
     */
    public void refresh() {
        // Passing null means fetch through createRequest instead of using a ready model.
        loadData(null);
    }

    /**
     * 通过new data的方式来达到刷新数据的目的
     * 由上层进行数据(new data)的获取
     */
    public void loadData(final ListModel model) {
        mIsRefreshing = true;
        // Reset before createRequest runs, so the subclass builds its request for page 0.
        mPageNum = 0;
        if (null != model) {
            handleData(model);
        } else {
            Flowable<CommonResult<ListModel>> observable = createRequest();
            // A subclass must return a request; a null one ends the load with an exception.
            if (observable == null) {
                throw new RuntimeException("请先初始化网络请求");
            }
            Log.d("BaseListView", getClass() + ".loadData=" + mPageNum);
            if (null != mActivity) {
                mActivity.onLifecycle(observable.compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<ListModel>>() {
                            @Override
                            public void onSuccess(CommonResult<ListModel> listModelCommonResult) {
                                // Error codes used: -1003 when the result is null, the server's
                                // msgCode (with a fallback text) when the code is not a success
                                // code, and -1002 on transport failure.
                                if (listModelCommonResult == null) {
                                    showErrorMessage("-1003", "数据解析失败，请稍后重试");
                                    if (null != mOnLoadListener) {
                                        mOnLoadListener.onLoadFailed("-1003", "数据解析失败，请稍后重试");
                                    }
                                } else if (listModelCommonResult.isSuccessCode()) {
                                    // A success code with a null payload still reaches handleData,
                                    // which reports -1001.
                                    handleData(listModelCommonResult.model);
                                } else {
                                    showErrorMessage(listModelCommonResult.msgCode + "",
                                            listModelCommonResult.msgInfo != null ? listModelCommonResult.msgInfo : "网络请求失败，请稍后重试");
                                    if (null != mOnLoadListener) {
                                        mOnLoadListener.onLoadFailed(listModelCommonResult.msgCode + "",
                                                listModelCommonResult.msgInfo != null ? listModelCommonResult.msgInfo : "网络请求失败，请稍后重试");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                showErrorMessage("-1002", "网络请求异常，请稍后重试，" + t.getLocalizedMessage());
                                if (null != mOnLoadListener) {
                                    mOnLoadListener.onLoadFailed("-1002", "网络请求异常，请稍后重试，" + t.getLocalizedMessage());
                                }
                            }
                        }));
            }
        }
    }

    private LoadCallback<ListModel> mOnLoadListener;

    public void setOnLoadListener(LoadCallback<ListModel> onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    protected void onLoadError() {
        hideContent();
        finishRefreshing();
    }

    protected void showErrorMessage(String errorMsgCode, String errorMsgInfo) {
        ToastUtils.showDeduped(mActivity, errorMsgInfo + "");
        hideContent();
        finishRefreshing();
    }

    private void handleData(ListModel model) {
        if (model == null) {
            onLoadError();
            if (null != mOnLoadListener) {
                mOnLoadListener.onLoadFailed("-1001", "");
            }
            return;
        }
        // The type arguments are used only to tell whether ListModel and ItemModel are the same
        // class.
        Class<?> listModelType = getTypeArgument(0);
        Class<?> itemModelType = getTypeArgument(1);
        if (null == listModelType || null == itemModelType) {
            mItemList = parseItems(model);
        } else {
            Log.d("BaseListView", getClass() + ".listModelType=" + listModelType + ", itemModelType=" + itemModelType);
            // When they match, the whole payload is one row and is appended to mItemList rather
            // than replacing it.
            if (TextUtils.equals(listModelType.getName(), itemModelType.getName())) {
                Log.d("BaseListView", getClass() + ".listModelType == itemModelType");
                mItemList.add((ItemModel) model);
            } else {
                mItemList = parseItems(model);
            }
        }
        // An empty result goes through onLoadError, which hides both the list and the empty
        // container instead of showing the empty state. The listener gets -1001 with an empty
        // message.
        if (CommonUtils.isListEmpty(mItemList)) {
            onLoadError();
            if (null != mOnLoadListener) {
                mOnLoadListener.onLoadFailed("-1001", "");
            }
            return;
        } else if (null != mOnLoadListener) {
            mOnLoadListener.onLoadSuccess(model);
        }
        // The adapter is cleared without notifying, bindData refills it, and updateFooter then
        // sends one notifyDataSetChanged.
        mListModel = model;
        mAdapter.clear(false);
        bindData(model);
        updateFooter();
    }

    /**
     * 更新列表底部。
     * 根据是否支持加载更多及当前是否显示全部数据更新footer
     */
    protected void updateFooter() {
        // Here hasMore looks at the whole item list. With a page size of 20, a first load of 20
        // hides the footer and restores load-more; 12 items show the no-more footer and turn
        // load-more off.
        if (hasMore(mItemList)) {
            hideFooter();
            mBinding.refreshLayout.setEnableLoadMore(mEnableLoadMore);
        } else {
            showNoMoreFooter();
            mBinding.refreshLayout.setEnableLoadMore(false);
        }
        mAdapter.notifyDataSetChanged();
        updateEmptyState();
        finishRefreshing();
    }

    /**
     * Must add the view models to mAdapter. On refresh it runs after a clear; in loadMore it runs
     * without one, so the rows are appended.
     */
    protected abstract void bindData(ListModel model);

    protected void loadMore() {
        mIsRefreshing = false;
        // Raised before createRequest so the request asks for the next page. It is lowered on
        // failure or an error code so that a retry asks for the same page; for example, page 1
        // fails and the counter goes back to 0.
        mPageNum++;
        Flowable<CommonResult<ListModel>> observable = createRequest();
        if (observable == null) {
            throw new RuntimeException("请先初始化网络请求");
        }
        Log.d("BaseListView", getClass() + ".loadMoreData=" + mPageNum);
        if (null != mActivity) {
            mActivity.onLifecycle(observable.compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<ListModel>>() {
                        @Override
                        public void onSuccess(CommonResult<ListModel> listModelCommonResult) {
                            if (listModelCommonResult == null) {
                                ToastUtils.showDeduped(mActivity, "数据解析失败，请稍后重试");
                                finishRefreshing();
                                return;
                            }
                            // A null payload counts as the end of the data and is checked before
                            // the success code.
                            if (listModelCommonResult.model == null) {
                                showNoMoreFooter();
                                mBinding.refreshLayout.setEnableLoadMore(false);
                                finishRefreshing();
                                return;
                            } else if (!listModelCommonResult.isSuccessCode()) {
                                if (!TextUtils.isEmpty(listModelCommonResult.msgInfo)) {
                                    ToastUtils.showDeduped(mActivity, listModelCommonResult.msgInfo);
                                }
                                mPageNum--;
                                finishRefreshing();
                                return;
                            }
                            // parseItems returns an empty list unless it is overridden, and in
                            // that case every loadMore ends with the no-more footer.
                            List<ItemModel> list = parseItems(listModelCommonResult.model);
                            if (CommonUtils.isListEmpty(list)) {
                                showNoMoreFooter();
                                mBinding.refreshLayout.setEnableLoadMore(false);
                                finishRefreshing();
                                return;
                            }
                            mItemList.addAll(list);
                            bindData(listModelCommonResult.model);
                            // Only this page is checked: 20 of 20 keeps load-more on, while 7 ends
                            // it.
                            if (!hasMore(list)) {
                                //数据获取完成，显示没有更多的footer
                                showNoMoreFooter();
                                mBinding.refreshLayout.setEnableLoadMore(false);
                            }
                            mAdapter.notifyDataSetChanged();
                            finishRefreshing();
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            mPageNum--;
                            finishRefreshing();
                            ToastUtils.showDeduped(mActivity, "网络请求异常，请稍后重试(" + t.getLocalizedMessage() + ")");
                        }
                    }));
        }
    }

    protected List<ItemModel> parseItems(ListModel model) {
        return new ArrayList<>();
    }

    protected abstract Flowable<CommonResult<ListModel>> createRequest();

    /**
     * 只是重新加载当前的listModel,不会重新发起网络请求
     */
    public void reloadCurrent() {
        // Reuses the stored model without touching the footer or the empty state.
        mAdapter.clear(false);
        bindData(getListModel());
        mAdapter.notifyDataSetChanged();
        finishRefreshing();
    }

    /**
     * 必要的时候清空列表数据
     */
    public void clearItems() {
        mAdapter.clear(false);
        mAdapter.notifyDataSetChanged();
        finishRefreshing();
    }

    public void onItemClick(View view, ViewModel viewModel) {
    }

    /**
     * Finishes both the refresh and the load-more indicators, whichever one was running.
     */
    public void finishRefreshing() {
        hideLoading();
        mBinding.refreshLayout.finishRefresh(true);
        mBinding.refreshLayout.finishLoadMore(true);
    }

    /**
     * The footer is created lazily and added only when the adapter list doesn't already hold it,
     * so repeated calls don't add it twice. Raw casts are needed because BaseFooterViewModel is
     * not a ViewModel.
     */
    protected void showNoMoreFooter() {
        if (hasFooter()) {
            if (null == mFooterViewModel) {
                mFooterViewModel = new BaseFooterViewModel();
            }
            if (mAdapter.getList() != null && !mAdapter.getList().contains(mFooterViewModel)) {
                ((BaseWrapperRecyclerAdapter) mAdapter).add((AdapterItem) mFooterViewModel, true);
            }
        }
    }

    protected void hideFooter() {
        // Nulling the field after removal means the next showNoMoreFooter builds a new footer.
        if (hasFooter() && null != mFooterViewModel && mAdapter.getList() != null && mAdapter.getList().contains(mFooterViewModel)) {
            ((BaseWrapperRecyclerAdapter) mAdapter).remove((AdapterItem) mFooterViewModel, true);
            mFooterViewModel = null;
        }
    }

    /**
     * 检查footer的状态
     * 若当前有footer，更新footer，即由一种状态切换到另一种状态
     * 若当前没有footer，则不处理
     */
    protected void updateFooterState() {
        // Re-adds an existing footer, or otherwise calls hideFooter, which finds no footer and
        // does nothing.
        if (mFooterViewModel != null) {
            showNoMoreFooter();
        } else {
            hideFooter();
        }
    }

    protected boolean hasMore(List<ItemModel> list) {
        // A null list counts as having no more.
        return list != null && list.size() >= mPageSize;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.mEnableLoadMore = enableLoadMore;
        mBinding.refreshLayout.setEnableLoadMore(mEnableLoadMore);
    }

    /**
     * 更新数据为空时相关状态
     */
    protected void updateEmptyState() {
        // Hides the empty container and reveals the list, animated only when useAnimation returns
        // true.
        mBinding.flEmptyContainer.setVisibility(GONE);
        if (mBinding.recyclerView.getVisibility() != VISIBLE) {
            if (useAnimation()) {
                showWithAnimation(mBinding.recyclerView);
            } else {
                mBinding.recyclerView.setVisibility(VISIBLE);
            }
        }
    }

    protected void showWithAnimation(View target) {
        TransitionUtils.circularRevealShow(target);
    }

    public boolean useAnimation() {
        return false;
    }

    public void hideContent() {
        mBinding.flEmptyContainer.setVisibility(INVISIBLE);
        mBinding.recyclerView.setVisibility(INVISIBLE);
    }

    public boolean hasData() {
        return mAdapter != null && !CommonUtils.isListEmpty(mAdapter.getList());
    }

    protected void showEmptyState() {
        //清除footer
        mAdapter.clear(true);
        if (hasEmptyHint() && mBinding.flEmptyContainer.getVisibility() != VISIBLE) {
            if (useAnimation()) {
                showWithAnimation(mBinding.flEmptyContainer);
            } else {
                mBinding.flEmptyContainer.setVisibility(VISIBLE);
            }
        }
        // Without a header the list is hidden entirely.
        if (null == mHeaderView) {
            mBinding.recyclerView.setVisibility(GONE);
        } else {
            //有头部时列表需要显示
            mBinding.recyclerView.setVisibility(VISIBLE);
        }
        mBinding.refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 返回加载的实体数据
     */
    protected ItemModel getLastItem() {
        // Returns null while a refresh is under way or when nothing is loaded; otherwise it
        // returns the item chosen by the overload below.
        return !mIsRefreshing && !CommonUtils.isListEmpty(mItemList) ? getLastItem(mItemList) : null;
    }

    /**
     * 可供重载
     */
    protected ItemModel getLastItem(List<ItemModel> itemList) {
        return itemList.get(itemList.size() - 1);
    }

    public void addItem(int position, ViewModel newViewModel) {
        if (null == newViewModel) {
            return;
        }
        // position counts data rows only, so the header count is added to get the adapter
        // position; with one header, position 0 is notified as 1. If that notification throws, the
        // whole list is refreshed instead.
        mAdapter.getList().add(position, newViewModel);
        try {
            mAdapter.notifyItemInserted(mAdapter.getHeaderSize() + position);
        } catch (Exception e) {
            Log.e("BaseListView", "notifyItemInserted failure");
            e.printStackTrace();
            mAdapter.notifyDataSetChanged();
        }
    }

    protected ListModel getListModel() {
        return mListModel;
    }

    protected void setListModel(ListModel listModel) {
        this.mListModel = listModel;
    }

    protected int getPageNum() {
        return mPageNum;
    }

    protected int getPageSize() {
        return mPageSize;
    }

    protected void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }

    protected List<ItemModel> getItemList() {
        return mItemList;
    }

    /**
     * 延迟200毫秒后调用recyclerView.scrollToPosition(position + 1)
     */
    protected void scrollToPositionDelayed(final int position) {
        mBinding.recyclerView.postDelayed(() -> scrollToPosition(position), 200);
    }

    private void scrollToPosition(final int position) {
        mBinding.recyclerView.scrollToPosition(position + 1);
    }

    public void addHeaderView(View headerView) {
        // Sets full-width, wrap-content LinearLayout params on the recycler before the header is
        // added.
        getRecyclerView().setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderView = headerView;
        mAdapter.addHeaderView(mHeaderView, true);
    }

    private Class<?> getTypeArgument(int index) {
        try {
            Type superclassType = getClass().getGenericSuperclass();
            // Reads the generic arguments of the immediate superclass. If that superclass is not
            // parameterized with concrete classes, the cast throws, null is returned, and
            // handleData falls back to parseItems.
            return (Class<?>) ((ParameterizedType) superclassType).getActualTypeArguments()[index];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public RecyclerView getRecyclerView() {
        return mBinding.recyclerView;
    }

    //progress for loading first page
    private LinearLayout mLoadingContainer;
    private DLLoadingView mLoadingView;

    private void setLoadingContainer(LinearLayout llLoading) {
        this.mLoadingContainer = llLoading;
    }

    //尚未加载过数据时显示加载视图
    public void onVisible() {
        if (mFirstLoad) {
            showLoading();
        }
    }

    public void showLoading() {
        if (null != mLoadingContainer) {
            showLoadingView(0);
        }
    }

    //loadingViewHeight为0时，DLLoadingView全屏显示
    public void showLoadingView(int loadingViewHeight) {
        // The old view is removed before being added again, so the container holds at most one
        // loading view, always at index 0.
        if (null != mLoadingContainer && null != mLoadingView) {
            mLoadingContainer.removeView(mLoadingView);
        }
        LinearLayout.LayoutParams params;
        // A height of 0 or less fills the container.
        if (loadingViewHeight > 0) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, loadingViewHeight);
        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        params.gravity = Gravity.CENTER;
        if (null == mLoadingView) {
            mLoadingView = new DLLoadingView(mActivity);
        } else {
            mLoadingView.setVisibility(VISIBLE);
        }
        mLoadingView.setColors(ContextCompat.getColor(mActivity, R.color.color_ffbd29),
                ContextCompat.getColor(mActivity, R.color.color_fc5855),
                ContextCompat.getColor(mActivity, R.color.transparent));
        if (null != mLoadingContainer) {
            mLoadingContainer.addView(mLoadingView, 0, params);
            mLoadingView.start();
        }
    }

    public void hideLoading() {
        // Stops the animation, then hides and removes the view. Repeated calls stop and remove the
        // same view again.
        if (null != mLoadingView) {
            mLoadingView.stop();
            mLoadingView.setVisibility(GONE);
            if (null != mLoadingContainer) {
                mLoadingContainer.removeView(mLoadingView);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("BaseListView", getClass() + ".onDetachedFromWindow");
        // Stops the spinner once the view leaves the window.
        hideLoading();
    }

    /**
     * onLoadSuccess fires only for a non-empty fresh load. onLoadFailed receives -1001 for empty
     * data, -1002 for transport errors, -1003 for a null result, or the server's code.
     */
    public interface LoadCallback<ListModel> {

        void onLoadSuccess(ListModel model);

        void onLoadFailed(String errorMsgCode, String errorMsgInfo);
    }
}
