/*
 * Shows the shops tied to one id from the fragment arguments as a paged, pull-to-refresh list, and
 * reports which rows users see and tap. loadData fetches page 0 and replaces the list, and
 * loadMoreData appends the next page. Both tag each shop with the same page type and wrap it in a
 * LocalStoreVM, which the exposure listener and onClick then read. mCurPageNum is the shared page
 * cursor: loadData resets it and only a successful load-more advances it, and a page shorter than
 * mPageSize ends paging. The exposure tracker is created in onViewCreated and is switched on and
 * off by resume, pause and visibility changes.
 */
package com.lornelio.malt.ui.duoluu;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmShopMO;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.duoluu.viewmodel.FooterViewModel;
import com.lornelio.malt.ui.local.adapter.StoreAdapter;
import com.lornelio.malt.ui.vm.LocalStoreVM;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.ExposureTracker2;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.vm.BaseViewModel;
import com.luck.picture.lib.tools.DoubleUtils;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;

/**
 * Serves as its own click presenter for adapter rows, its own statistics source and its own
 * refresh listener.
 */
public class DuoluuShopFragment extends BaseEnjoyListFragment implements OnClickPresenter<BaseViewModel>, StatisticsInitializer, OnRefreshListener {

    /**
     * Stays 0 until onCreateView reads it from the arguments; it is sent as dooluuId in every
     * request and used as the statistics biz id.
     */
    private long mDooluuId;
    private ExposureTracker2 mExposureHelper;
    /**
     * Zero-based index of the last page shown; after the first page and two load-mores it is 2,
     * and the next load-more asks for page 3.
     */
    private int mCurPageNum = 0;
    /**
     * Each response's size is compared with this; fewer than 20 rows means there is no later page.
     */
    private int mPageSize = 20;

    /**
     * Stores the id under the same key that onCreateView reads.
     */
    public static DuoluuShopFragment newInstance(long dooluuId) {
        DuoluuShopFragment fragment = new DuoluuShopFragment();
        Bundle args = new Bundle();
        args.putLong("dolunm_id_key", dooluuId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bundle is used as is, so the id must be stored under "dolunm_id_key"; otherwise getLong
     * yields 0.
     */
    public static DuoluuShopFragment newInstance(Bundle bundle) {
        DuoluuShopFragment fragment = new DuoluuShopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public TrackingParams initStatistics() {
        // Built from mDooluuId, so it carries 0 if requested before onCreateView has read the
        // arguments.
        return new BizStatisticsBuilder(this)
                .setSpm("b1dooluushop")
                .setBizType("DOOLUU")
                .setBizId(String.valueOf(mDooluuId));
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDooluuId = bundle.getLong("dolunm_id_key");
        }
        return inflater.inflate(R.layout.fragment_duoluu_shop, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // mRefreshLayout must be set before initList, which hands it to the exposure tracker.
        mRefreshLayout = (RefreshLayout) (view.findViewById(R.id.smrfl_duoluu_shop));
        initList(view);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                DuoluuShopFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Passes one past mCurPageNum, the same page number that loadMoreData puts in its
                // request.
                DuoluuShopFragment.this.onLoadMore(mCurPageNum + 1, mPageSize);
            }
        });

        onInitEmptyView(view);
    }


    private void initList(@NonNull View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_duoluu_shop);
        mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getActivity()));
        mAdapter = new StoreAdapter(getActivity()){};
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(getActivity()));
        // Row taps are routed back to onClick.
        mAdapter.setOnClickPresenter(this);

        mExposureHelper = new ExposureTracker2(mRecyclerView, mAdapter, mRefreshLayout);
        // Only store rows are reported, so the footer model is skipped. The duration is now minus
        // the row's saveTime: a row saved 1500 ms ago reports 1500. The page type comes from the
        // load that built the row.
        mExposureHelper.setListener((model) -> {
            if (model instanceof LocalStoreVM) {
                LocalStoreVM storeVM = (LocalStoreVM) model;
                AppSdk.reportOrganizationExposure(String.valueOf(storeVM.shop.getId()),
                        StatisticsTypeEnum.SHOP.code,
                        System.currentTimeMillis() - model.saveTime,
                        storeVM.shop.getPageType(),
                        model.exposureIndex
                );
            }
        });
    }

    @Override
    public void onInitEmptyView(View view) {
        mEmptyView = view.findViewById(R.id.ll_empty_view);
        ((TextView) mEmptyView.findViewById(R.id.tv_empty)).setText(R.string.not_shop_data);
    }

    @Override
    public void reLoadData() {
        // Restarts from page 0 and replaces the whole list, as onRetryLoad and pull-to-refresh
        // also do.
        loadData();
    }

    @Override
    public void onRetryLoad() {
        loadData();
    }

    private void loadData() {
        // Reset first so this request asks for page 0 and the next load-more asks for page 1.
        mCurPageNum = 0;
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("dooluuId", mDooluuId);
        paramsMap.put("longitude", H5CacheUtil.getLocation().longitude);
        paramsMap.put("latitude", H5CacheUtil.getLocation().latitude);
        paramsMap.put("pageNo", mCurPageNum);
        paramsMap.put("pageSize", mPageSize);
        onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .getShopList(RequestParams.toRequestBody(paramsMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<DoluNmShopMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<DoluNmShopMO>> response) {
                        // A null, failed or empty first page all lead to the empty view, which
                        // also clears the adapter.
                        if (response != null && response.model != null && response.isSuccessCode()
                                && !MediaUtils.isListEmpty(response.model)) {
                            // Old rows are removed only once new data is in hand; rows are added
                            // with false and the adapter is notified once after the loop.
                            mAdapter.clear(false);
                            for (DoluNmShopMO entity : response.model) {
                                // This page type is later passed to reportOrganizationExposure and
                                // to openShopDetail.
                                entity.setPageType(StatisticsSourceEnum.DOOLUU_SHOP.code);
                                mAdapter.add(new LocalStoreVM(entity), false);
                            }
                            hideEmptyView();

                            // With mPageSize 20, a first page of 12 rows gets the footer and
                            // load-more is turned off, while 20 rows keep load-more on. The posted
                            // call runs later on the UI thread and does its own notify.
                            if (response.model.size() < mPageSize) {
                                mRecyclerView.post(() -> addNoMoreFooter());
                            } else {
                                mRefreshLayout.setEnableLoadMore(true);
                                mAdapter.notifyDataSetChanged();
                            }
                            // On the first page the rows replaced are reported and forgotten,
                            // and the items now on screen are tracked in their places.
                            if (mCurPageNum == 0) {
                                mExposureHelper.onUnregister();
                                mExposureHelper.getExposedItems().clear();
                                mExposureHelper.reportVisibleExposure();
                            }
                        } else {
                            showEmptyView();
                        }
                        // Reached on both success branches, so the refresh indicator stops either
                        // way.
                        onRefreshComplete();
                    }

                    // Only one page of data: show the footer and stop loading more
                    private void addNoMoreFooter() {
                        mAdapter.add(new FooterViewModel(), true);
                        mRefreshLayout.setEnableLoadMore(false);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the message is shown and the empty view replaces any rows
                        // that were shown before.
                        ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
                        showEmptyView();
                        onRefreshComplete();
                    }

                }));

    }

    private void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Also clears and notifies the adapter, so showing the empty view always discards the current
     * rows.
     */
    private void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreData(int refreshPage) {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("dooluuId", mDooluuId);
        paramsMap.put("longitude", H5CacheUtil.getLocation().longitude);
        paramsMap.put("latitude", H5CacheUtil.getLocation().latitude);
        // The page after the last one shown; mCurPageNum moves on to it once it arrives.
        paramsMap.put("pageNo", mCurPageNum + 1);
        paramsMap.put("pageSize", mPageSize);
        onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .getShopList(RequestParams.toRequestBody(paramsMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<DoluNmShopMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<DoluNmShopMO>> response) {
                        // Only a successful code advances the cursor; otherwise the adapter is
                        // just notified and the same page is requested next time.
                        if (response != null && response.isSuccessCode()) {
                            // Advanced even when model is null, so an empty successful reply still
                            // moves the cursor past that page.
                            mCurPageNum++;
                            if (response.model != null) {
                                for (DoluNmShopMO entity : response.model) {
                                    entity.setPageType(StatisticsSourceEnum.DOOLUU_SHOP.code);
                                    mAdapter.add(new LocalStoreVM(entity), false);
                                }
                                // An empty list also counts as short, since 0 < 20. For example, 7
                                // appended rows route to onLastPageLoaded, while a full 20 just
                                // notify and leave paging on.
                                if (response.model.size() < mPageSize) {
                                    mRecyclerView.post(() -> onLastPageLoaded());
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                mRecyclerView.post(() -> onEmptyPageLoaded());
                            }
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        onRefreshComplete();
                    }


                    private void onLastPageLoaded() {
                        // Short pages and null pages both end in the same inherited
                        // checkLoadMoreStatus(null) call, made after the rows are appended.
                        checkLoadMoreStatus(null);
                    }

                    private void onEmptyPageLoaded() {
                        checkLoadMoreStatus(null);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Rows already shown stay in place and mCurPageNum is not advanced, so a
                        // retry asks for the same page.
                        ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
                        onRefreshComplete();
                    }

                }));

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh goes back to page 0 through the same path as a first load.
        loadData();
    }

    @Override
    public void onClick(View view, BaseViewModel presenter) {
        // Drops a tap that follows the previous one too quickly, so repeated taps do not open the
        // detail screen twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        // The footer and any other row types ignore taps.
        if (presenter instanceof LocalStoreVM) {
            LocalStoreVM storeVM = (LocalStoreVM) presenter;
            if (storeVM.shop != null) {
                // Passes the page type that was set when the row was loaded as the source of the
                // detail screen.
                RouteNavigator.openShopDetail(getActivity(), String.valueOf(storeVM.shop.getId()), storeVM.shop.getPageType());
            } else {
                ToastUtils.showDedupedResId(getActivity(), R.string.app_error_data_miss);
            }
        }
    }

    @Override
    public void onUserVisible(boolean isVisibleToUser) {
        super.onUserVisible(isVisibleToUser);
        Logger2.debug("DuoluuShopFragment", "onUserVisible=" + isVisibleToUser);
        // When the fragment becomes visible, the already-exposed set is cleared so rows on screen
        // are reported again, and then tracking resumes. Hiding the fragment stops tracking.
        if (isVisibleToUser) {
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
        Logger2.debug("DuoluuShopFragment", "onPause");
        // Tracking stops while the fragment is paused, and onResume turns it back on.
        onExposureUnRegister();
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug("DuoluuShopFragment", "onResume");
        onExposureRegister();
    }

    private void onExposureRegister() {
        // The null check covers lifecycle calls that arrive before onViewCreated has created the
        // tracker.
        if (mExposureHelper != null) mExposureHelper.onRegister();
    }

    private void onExposureUnRegister() {
        if (mExposureHelper != null) mExposureHelper.onUnregister();
    }

}
