/*
 * Drives a paged list screen on a RecyclerView inside a pull-to-refresh layout: the view is built
 * once from a fixed layout, then the first page is requested after the root view is posted.
 * loadData resets mPageNum to 0 and replaces the list, while loadMoreData advances it and appends.
 * Both build their request through initRequest(initParam()), falling back to initRequest(page,
 * size), pass the response through convertData, and end each outcome in onRefreshComplete so the
 * loading and refresh indicators stop. Subclasses tune behavior by overriding the enable*
 * switches, and when enableExposure is true a tracker follows visible rows across resume, pause
 * and visibility changes.
 */
package com.lornelio.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.BaseLoadMoreFooterView;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.utils.GenericExposureTracker;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.user.library.R;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.vm.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @说明 RecylerView列表基础页面
 * <p>
 * 1.包含RecylerView基础布局  R.layout.fragment_base_list
 * <p>
 * 2.刷新加载基础操作
 * <p>
 * 3.统一了Adapter的使用
 * <p>
 * 4.子类实现和override一些函数即可
 */
public abstract class BaseListFragment<ListModel, ItemModel extends BaseReqModel, ViewModel extends BaseViewModel>
        extends BaseEnjoyListFragment<ViewModel> implements OnClickPresenter<ViewModel> {
    private static final String TAG = "BaseListFragment";

    /**
     * Argument key read in onAttach; its value is cast to ListModel.
     */
    public static final String DATA_LIST = "data_list";

    /**
     * Zero-based page index: reset by loadData and incremented by loadMoreData before the request
     * is built, so initParam sends the page being requested.
     */
    protected int mPageNum = 0;
    /**
     * Sent as pageSize; a converted page with fewer items than this is treated as the last page.
     */
    protected int mPageSize = 20;

    /**
     * Converted items: replaced by a first-page load, appended to by load-more, and read by
     * getLastItem.
     */
    protected List<ItemModel> mDataList = new ArrayList<>();

    /**
     * Guards the automatic first load so it runs once per fragment instance even if onCreateView
     * runs again for a recreated view.
     */
    private AtomicBoolean mIsInit = new AtomicBoolean(false);

    private TextView mTvEmpty;

    private FrameLayout mEmptyContainer;

    /**
     * True while the latest request came from loadData, false from loadMoreData; getLastItem
     * returns null while it is true.
     */
    private boolean mIsRefresh;

    private ListModel mListModel;

    /**
     * Created in initView only when enableExposure returns true; the register and unregister
     * helpers check it for null.
     */
    private GenericExposureTracker<ViewModel> mExposureHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach=" + getClass());
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The cast is unchecked, so a value of the wrong type only fails where it is later
            // used as ListModel.
            mListModel = (ListModel) arguments.get(DATA_LIST);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's layout_ attributes are not resolved
        // against the container.
        View rootView = inflater.inflate(R.layout.fragment_base_list, null);
        Log.d(TAG, "onCreateView=" + getClass());
        initView(rootView);
        // getAndSet flips the flag atomically, so only the first call sees false and schedules the
        // initial load.
        if (!mIsInit.getAndSet(true)) {
            // Posting defers the loading indicator and first request until the view is attached,
            // after initView has wired the adapter and refresh layout.
            rootView.post(() -> {
                Log.d(TAG, "view.post=" + getClass());
                showLoading();
                loadData();
            });
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated=" + getClass());
        enableExposure();
    }

    /**
     * Wires the view tree in a fixed order: loading and empty views, the recycler with layout
     * manager and adapter, header and footer, the refresh listener, and last the exposure tracker,
     * which needs the recycler, adapter and refresh layout already set.
     */
    protected void initView(View view) {
        initLoadingView(view.findViewById(R.id.ll_loading));
        if (!enableLoading()) {
            view.findViewById(R.id.ll_loading).setVisibility(View.GONE);
        }
        mEmptyContainer = view.findViewById(R.id.fl_empty_container);
        initEmptyView(mEmptyContainer);
        mRecyclerView = view.findViewById(R.id.service_recycler_view);
        mRecyclerView.setLayoutManager(GridLayoutFactory.getInstance().createLayoutManager(mActivity));
        mAdapter = initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // A non-null view from initHeaderView is added above the items.
        View headView = initHeaderView();
        if (headView != null) {
            mAdapter.addHeaderView(headView);
        }
        // With footers enabled a load-more footer using malt_load_more_view is installed;
        // otherwise an EmptyFooterViewModel is set in its place.
        if (enableFooterView()) {
            mAdapter.setLoadMoreFooterView(new BaseLoadMoreFooterView(getActivity()) {
                @Override
                public int getLoadMoreLayoutResource() {
                    return R.layout.malt_load_more_view;
                }
            });
        } else {
            mAdapter.setLoadMoreFooterView(new EmptyFooterViewModel(getActivity()));
        }

        mAdapter.setOnClickPresenter(this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Initial switches only; loadData later turns load-more off when the first page is short.
        mRefreshLayout.setEnableLoadMore(enableLoadMore());
        mRefreshLayout.setEnableRefresh(enableRefresh());
        // Pull-down reloads from page 0 through loadData; pull-up fetches the next page through
        // loadMoreData.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        //初始化埋点工具类
        if (enableExposure()) {
            mExposureHelper = new GenericExposureTracker<>(mRecyclerView, mAdapter, mRefreshLayout);
            // initHeaderView is called again here just to test for a header, and the tracker is
            // then told there is one header row.
            if (initHeaderView() != null) {
                mExposureHelper.setHeaderCount(1);
            }
            // Footer rows are filtered out so onExposureCallback receives only list item models.
            mExposureHelper.setListener((ViewModel model) -> {
                if (!(model instanceof FooterViewModel)) {
                    onExposureCallback(model);
                }
            });

        }
    }

    /**
     * The default is an anonymous subclass of BaseWrapperRecyclerAdapter; subclasses override this
     * to supply their own adapter.
     */
    protected BaseWrapperRecyclerAdapter<ViewModel> initAdapter() {
        return new BaseWrapperRecyclerAdapter<ViewModel>() {
        };
    }

    protected View initHeaderView() {
        return null;
    }

    /**
     * 初始化空视图，默认提示文本
     *
     * @param container
     */
    public void initEmptyView(FrameLayout container) {
        // The empty page fills the container, and its hint TextView is kept so showEmptyView can
        // replace the text later; the first text comes from initEmptyText.
        View emptyView = getLayoutInflater().inflate(R.layout.include_empty_page, null);
        mTvEmpty = emptyView.findViewById(R.id.tv_empty_hint);
        mTvEmpty.setVisibility(View.VISIBLE);
        mTvEmpty.setText(initEmptyText());
        container.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 为空的文案提示
     *
     * @return
     */
    protected String initEmptyText() {
        return "暂无数据";
    }

    /**
     * 加载首页数据
     */
    public void loadData() {
        // Resetting to page 0 before building the request makes initParam send pageNo 0.
        mPageNum = 0;
        Log.d(TAG, "loadData=" + getClass());
        mIsRefresh = true;
        // The map-based initRequest is tried first; only when it returns null is the (page, size)
        // overload used, and if both return null an empty view is shown and the refresh ends
        // without any request.
        Flowable<CommonResult<ListModel>> observable = initRequest(initParam());
        if (observable == null) {
            observable = initRequest(mPageNum, mPageSize);
        }
        if (observable == null) {
            showEmptyView("未初始化网络数据");
            onRefreshComplete();
            return;
        }
        // The request runs on an IO thread with callbacks on the main thread, and the subscription
        // is handed to onLifecycle.
        onLifecycle(observable.compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<ListModel>>() {
            @Override
            public void onSuccess(CommonResult<ListModel> result) {
                // Each failure branch shows the empty view with a message and calls
                // onRefreshComplete before returning, so the indicators stop on every outcome.
                if (result == null) {
                    ToastUtils.showDeduped(mActivity, "数据解析失败，请稍后再试");
                    showEmptyView("数据解析失败，请稍后再试");
                    onRefreshComplete();
                    return;
                }
                if (!result.isSuccessCode()) {
                    if (!TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(mActivity, result.msgInfo);
                        showEmptyView(result.msgInfo);
                    } else {
                        showEmptyView("网络请求返回失败，请稍后再试");
                    }
                    onRefreshComplete();
                    return;
                }
                // convertData runs before result.model is checked for null, so it must accept a
                // null model.
                mDataList = convertData(result.model);
                // An empty first page clears the adapter through showEmptyView, then calls the
                // onEmptyData hook.
                if (result.model == null || mDataList == null || mDataList.size() == 0) {
                    showEmptyView();
                    onRefreshComplete();
                    onEmptyData();
                    return;
                }
                // Earlier rows are cleared first, so whatever updateList adds goes onto an empty
                // adapter.
                mAdapter.clear(true);
                updateList(result.model);
                // Example with mPageSize 20: 12 items add a FooterViewModel when footers are
                // enabled and switch load-more off; 20 items restore load-more from
                // enableLoadMore.
                if (mDataList.size() < mPageSize) {
                    // 如果第一页数据量小于pageSize，直接底部显示无更多数据
                    if (enableFooterView()) ((BaseWrapperRecyclerAdapter) mAdapter).add((AdapterItem) new FooterViewModel(), false);
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(enableLoadMore());
                }
                mAdapter.notifyDataSetChanged();
                // 曝光上报
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPageNum == 0 && enableExposure()) {
                            // The rows replaced are reported and forgotten, so the new first
                            // page's rows are tracked in their places.
                            mExposureHelper.onUnregister();
                            mExposureHelper.getExposedItems().clear();
                            mExposureHelper.reportVisibleExposure();
                        }
                    }
                }, 200);
                showContentView();
                onRefreshComplete();
            }

            @Override
            public void onFailure(Throwable e) {
                // A network error blanks the list with a fixed message and toasts the error's
                // localized message.
                showEmptyView("网络请求返回异常，请稍后再试");
                onRefreshComplete();
                ToastUtils.showDeduped(mActivity, e.getLocalizedMessage());
            }

        }));
    }

    /**
     * 数据为空时回调
     */
    protected void onEmptyData() {

    }

    protected abstract List<ItemModel> convertData(ListModel listModel);

    /**
     * 更新数据
     */
    protected void updateList(ListModel listModel) {

    }

    /**
     * <p>加载更多数据</p>
     */
    protected void loadMoreData() {
        // The index advances before the request so initParam sends the next page; it stays
        // advanced when the request fails or comes back empty.
        mPageNum++;
        Log.d(TAG, "loadMoreData=" + getClass());
        mIsRefresh = false;
        Flowable<CommonResult<ListModel>> observable = initRequest(initParam());
        if (observable == null) {
            observable = initRequest(mPageNum, mPageSize);
        }
        // With no request available only the indicators are stopped; the current rows stay.
        if (observable == null) {
            onRefreshComplete();
            return;
        }
        onLifecycle(observable.compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<ListModel>>() {
            @Override
            public void onSuccess(CommonResult<ListModel> commonResult) {
                // Unlike loadData, failures here keep the existing rows and only refresh the
                // adapter and stop the indicators.
                if (commonResult == null) {
                    ToastUtils.showDeduped(mActivity, "数据解析失败，请稍后再试");
                    mAdapter.notifyDataSetChanged();
                    onRefreshComplete();
                    return;
                }
                if (!commonResult.isSuccessCode()) {
                    if (!TextUtils.isEmpty(commonResult.msgInfo)) {
                        ToastUtils.showDeduped(mActivity, commonResult.msgInfo);
                    }
                    mAdapter.notifyDataSetChanged();
                    onRefreshComplete();
                    return;
                }
                List<ItemModel> dataList = convertData(commonResult.model);
                // An empty page posts checkLoadMoreStatusOnEmpty, so the load-more state is set
                // after the current frame.
                if (commonResult.model == null || dataList == null || dataList.size() == 0) {
                    mRecyclerView.post(() -> checkLoadMoreStatusOnEmpty());
                    mAdapter.notifyDataSetChanged();
                    onRefreshComplete();
                    return;
                }
                // Appending keeps mDataList in step with everything loaded, so getLastItem returns
                // the newest item.
                mDataList.addAll(dataList);
                updateList(commonResult.model);
                // A short page, for example 7 items with mPageSize 20, is taken as the last and
                // posts checkLoadMoreStatusOnPost.
                if (dataList.size() < mPageSize) {
                    //最后一页，不满一页数据，post后设置加载更多状态
                    mRecyclerView.post(() -> checkLoadMoreStatusOnPost());
                }
                mAdapter.notifyDataSetChanged();
                onRefreshComplete();
            }

            /**
             * 数据为空，设置加载更多状态
             */
            private void checkLoadMoreStatusOnEmpty() {
                checkLoadMoreStatus(null);
            }

            /**
             * 数据不满一页
             */
            private void checkLoadMoreStatusOnPost() {
                checkLoadMoreStatus(null);
            }

            @Override
            public void onFailure(Throwable e) {
                // A load-more failure keeps the current rows and only stops the indicators before
                // toasting the error.
                onRefreshComplete();
                ToastUtils.showDeduped(mActivity, e.getLocalizedMessage());
            }
        }));
    }

    /**
     * 初始化请求的参数
     *
     * @return
     */
    protected Map<String, Object> initParam() {
        // Sends the current mPageNum and mPageSize; override to send other keys.
        Map<String, Object> param = new ArrayMap<>();
        param.put("pageNo", mPageNum);
        param.put("pageSize", mPageSize);
        return param;
    }

    /**
     * 初始化请求
     *
     * @return
     */
    protected Flowable<CommonResult<ListModel>> initRequest(Map<String, Object> param) {
        // Returning null defers to initRequest(page, size); unless a subclass overrides one of the
        // two, no request is made.
        return null;
    }

    /**
     * 初始化请求
     *
     * @return
     */
    protected Flowable<CommonResult<ListModel>> initRequest(int page, int size) {
        return null;
    }

    /**
     * 刷新加载结束
     */
    @Override
    public void onRefreshComplete() {
        // Both loading dismiss methods are called, and the refresh layout is finished in both
        // directions because this one method ends either kind of request.
        dismissLoading();
        disLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * 显示列表内容
     */
    protected void showContentView() {
        mEmptyContainer.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示空试图
     */
    public void showEmptyView() {
        // An empty message leaves the hint text already shown.
        showEmptyView("");
    }

    /**
     * 显示空试图
     */
    protected void showEmptyView(String message) {
        // The adapter is cleared before the list is hidden, so earlier rows are dropped.
        mAdapter.clear();
        mEmptyContainer.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        if (mTvEmpty != null && !TextUtils.isEmpty(message)) {
            mTvEmpty.setText(message);
        }
    }

    /**
     * 是否开启埋点统计
     *
     * @return
     */
    public boolean enableExposure() {
        // Off by default; returning true before initView runs creates the tracker, and the other
        // exposure methods check this again.
        return false;
    }


    /**
     * 曝光通知
     */
    protected void onExposureCallback(ViewModel model) {
    }

    @Override
    public void onUserVisible(boolean isVisibleToUser) {
        super.onUserVisible(isVisibleToUser);
        Logger2.log(TAG, "onUserVisible=" + isVisibleToUser);
        // Becoming visible clears the exposed set so every visible row is reported again, then
        // registers tracking; becoming hidden unregisters it.
        if (isVisibleToUser && enableExposure()) {
            //开启第一次曝光以后，就要让每个item都重新曝光一下
            mExposureHelper.getExposedItems().clear();
            mExposureHelper.reportVisibleExposure();
            onExposureRegister();
        } else {
            onExposureUnRegister();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log(TAG, "onPause");
        // Tracking stops while paused and is registered again in onResume.
        onExposureUnRegister();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log(TAG, "onResume");
        onExposureRegister();
    }

    /**
     * 启动埋点上报
     */
    private void onExposureRegister() {
        if (mExposureHelper != null && enableExposure()) {
            mExposureHelper.onRegister();
        }
    }

    /**
     * 关闭埋点上报
     */
    private void onExposureUnRegister() {
        if (mExposureHelper != null && enableExposure()) {
            mExposureHelper.onUnregister();
        }
    }

    /**
     * 是否允许使用底部加载footer
     *
     * @return
     */
    @Override
    public boolean enableLoadMore() {
        return true;
    }

    /**
     * 是否允许使用下拉刷新
     *
     * @return
     */
    public boolean enableRefresh() {
        return true;
    }

    /**
     * 是否允许使用数据加载中
     *
     * @return
     */
    public boolean enableLoading() {
        return true;
    }

    /**
     * 是否走默认的加载更多
     *
     * @return
     */
    public boolean enableFooterView() {
        return true;
    }

    protected ItemModel getLastItem() {
        // Returns the last loaded item only during load-more, otherwise null. Example: after a
        // 20-item first page, loadMoreData sets mIsRefresh false and this returns
        // mDataList.get(19).
        if (!mIsRefresh && !CommonUtils.isListEmpty(mDataList)) {
            return mDataList.get(mDataList.size() - 1);
        }
        return null;
    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void loadMoreData(int i) {

    }

    @Override
    public void onRetryLoad() {

    }

    /**
     * Clicks routed by setOnClickPresenter arrive here; empty by default.
     */
    @Override
    public void onClick(View view, ViewModel viewModel) {

    }
}
