/*
 * Shows local store search results with filter menus, and appends a second list of recommended
 * stores when results run short. reLoadData, notifyData and each filter click restart from page 1
 * through initPageSize. That method bumps searchGeneration so that replies to older requests are
 * dropped. When a store reply brings fewer than 20 items, one recommendation request follows, and
 * from then on load-more pages recommendations instead of search results. An ExposureTracker2 on
 * the list reports how long each store row was visible, with its index offset moved past the
 * recommendation header. The host activity uses getDialog, getCover, clear and upExposure to tear
 * the view down on back.
 */
package com.lornelio.malt.ui.local;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmShopMO;
import com.lornelio.malt.api.model.local.FilterListMo;
import com.lornelio.malt.api.service.LocalSearchApi;
import com.lornelio.malt.biz.popup.BasePopupView;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.duoluu.viewmodel.FooterViewModel;
import com.lornelio.malt.ui.local.adapter.StoreAdapter;
import com.lornelio.malt.ui.local.view.LocalFilterView;
import com.lornelio.malt.ui.vm.LocalStoreVM;
import com.lornelio.malt.ui.vm.MoreRecommendVM;
import com.lornelio.malt.ui.vm.NoSearchResultViewModel;
import com.lornelio.malt.utils.ExposureTracker2;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的fragment
 */
public class LocalSearchResultFragment extends BaseEnjoyListFragment<BaseViewModel> implements OnClickPresenter<BaseViewModel>, LocalFilterView.FilterCallback, StatisticsInitializer {

    /**
     * Argument keys; SORTCODE, CITYCODE and SORTTYPE are the keys LocalSearchAct puts into the
     * bundle.
     */
    public static final String SORTCODE = "categoryCode";
    public static final String SORTNAME = "categoryName";
    public static final String CITYCODE = "cityCode";
    public static final String SORTTYPE = "categoryType";

    /**
     * Set in onAttach only when the host is LocalSearchAct; both request builders read its
     * latitude and longitude.
     */
    private LocalSearchAct mAct;
    /**
     * Dim overlay behind the filter popup; it is handed to LocalFilterView and hidden by clear()
     * and by the activity's back handling.
     */
    private View cover;
    /**
     * List position just past the recommendation header, sent to both the adapter and the tracker;
     * for example, 5 store rows plus the header give 6.
     */
    private int headSize;
    /**
     * Becomes true once the recommendation request has been sent, after which loadMoreData pages
     * recommendations only.
     */
    private boolean searchResult;//标识是搜索结果还是推荐结果,false表示搜索结果 true表示推荐结果
    private String keyword = "";
    private String smartCode = "";
    private String areaCode = "";
    private String categoryCode = "";
    /**
     * Each filter dimension becomes one request parameter, whose name is the type and whose value
     * is the code of the chosen FilterListMo; a null type leaves that dimension out.
     */
    private String smartType;
    private String areaType;
    private String categoryType;
    private String categoryName = "";
    /**
     * One-based page of the store search: page 1 replaces the list and later pages append to it.
     */
    private int pageSize = 1;
    /**
     * One-based page of recommendations: page 1 also inserts the header row.
     */
    private int pageRecommedSize = 1;
    /**
     * Items requested per page; a store reply this long turns load-more back on.
     */
    private int pageCount = 20;
    /**
     * Advanced in initPageSize. Responses to requests sent before the last reset are ignored.
     */
    private int searchGeneration;
    /**
     * Defaults to the app's local channel city and is replaced only by a non-empty cityCode
     * argument.
     */
    private String cityCode = AppSdk.INSTANCE.getLocalChannelCityCode();
    private ExposureTracker2 mExposureHelper;
    private LocalFilterView  mFilterView;
    /**
     * Kept after the first successful filter load, so reLoadData refetches filters only until one
     * load succeeds.
     */
    private List<FilterListMo> mFilterListMo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_search_result, container, false);
        mFilterView = view.findViewById(R.id.filter_view);
        cover = view.findViewById(R.id.cover);
        mFilterView.setSortCallback(this);
        mFilterView.setCover(cover);
        initLoadingView((LinearLayout) view.findViewById(com.lornelio.record.R.id.ll_loading));
        // Arguments are read here, so keyword and filters are in place before onViewCreated starts
        // the first search.
        if (getArguments() != null) {
            keyword = getArguments().getString("KEYWORD");
            categoryCode = getArguments().getString(SORTCODE);
            categoryType = getArguments().getString(SORTTYPE);
            categoryName = getArguments().getString(SORTNAME);
            if (!TextUtils.isEmpty(getArguments().getString(CITYCODE))) {
                cityCode = getArguments().getString(CITYCODE);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) view.findViewById(com.lornelio.ttslecast.R.id.rv);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableAutoLoadMore(true);
            mRefreshLayout.setEnableNestedScroll(true);
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    LocalSearchResultFragment.this.onRefresh();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    LocalSearchResultFragment.this.onLoadMore(mCurPageNum + 1, 10);
                }
            });
        }
        initRvData();
        onInitEmptyView(view);
        // The first search starts as soon as the view exists; the loading view stays up until
        // searchStore's reply or failure calls disLoading.
        showLoading();
        reLoadData();
        TrackDataManager.getInstance().setStatPageName("b1localsearchres");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof LocalSearchAct) {
            mAct = (LocalSearchAct) context;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Anchoring the popup needs the activity, so it waits until onActivityCreated.
        mFilterView.setAnchor(getActivity(), mFilterView);
    }

    @Override
    public void onInitEmptyView(View view) {
    }


    @Override
    public void onRetryLoad() {

    }

    @Override
    public void reLoadData() {
        // Restarts from page 1 under a new generation; the filters are fetched only while none
        // have loaded, but the store search always runs.
        initPageSize();
        if (mFilterListMo == null) {
            getFilterList();
        }
        searchStore();
    }

    /**
     * 获取分类列表
     */
    private void getFilterList() {
        ArrayMap<String,Object> params = new ArrayMap<>();
        params.put("citycode",cityCode);
        // Coordinates are added only for the local channel city, and only when the host has both
        // values.
        if (TextUtils.equals(AppSdk.INSTANCE.getLocalChannelCityCode(),cityCode)&&mAct.latitude!=null&&mAct.longitude!=null) {
            params.put("latitude",mAct.latitude);
            params.put("longitude",mAct.longitude);
        }
        onLifecycle(RetrofitClient.getInstance().create(LocalSearchApi.class).queryFilterItems(params).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<FilterListMo>>>() {
            @Override
            public void onSuccess(CommonResult<List<FilterListMo>> result) {
                // On an unsuccessful or empty reply the filter view gets an empty list and
                // mFilterListMo stays null, so the next reLoadData tries again.
                if (!result.success || result.model == null) {
                    mFilterView.setModel(new ArrayList<>());
                    return;
                }
                mFilterListMo = result.model;
                mFilterView.setModel(result.model);
                mFilterView.setCategoryName(categoryName);
            }

            @Override
            public void onFailure(Throwable e1) {
                mFilterView.setModel(new ArrayList<>());
            }
        }));
    }

    private void initRvData() {
        mAdapter = new StoreAdapter(getContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooter());
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnClickPresenter(this);

        // The listener reports only store rows, and dwell time is measured from the row's saveTime
        // to now.
        mExposureHelper = new ExposureTracker2(mRecyclerView, mAdapter, mRefreshLayout);
        mExposureHelper.setListener(viewModel -> {
            if (viewModel instanceof LocalStoreVM) {
                // The page type stored on the shop tells search-result exposures apart from
                // recommendation exposures.
                AppSdk.reportOrganizationExposure(((LocalStoreVM) viewModel).shop.getId() + "",
                        StatisticsTypeEnum.SHOP.code,
                        System.currentTimeMillis() - viewModel.saveTime,
                        ((LocalStoreVM) viewModel).shop.getPageType(),viewModel.exposureIndex);
            }
        });
    }

    /**
     * 搜索商家
     * q=搜索关键词
     * count=默认20
     */
    private void searchStore() {
        // Sends q, the filter type/code pairs, optional coordinates, city, page and count. It
        // captures the current generation so that a reply arriving after a restart can be
        // recognised and ignored.
        ArrayMap<String,Object> params = new ArrayMap<>();
        if (keyword!=null) {
            params.put("q",keyword);
        }
        if (smartType!=null) {
            params.put(smartType,smartCode);
        }
        if (categoryType!=null) {
            params.put(categoryType,categoryCode);
        }
        if (areaType!=null) {
            params.put(areaType,areaCode);
        }
        if (TextUtils.equals(AppSdk.INSTANCE.getLocalChannelCityCode(),cityCode)&&mAct.latitude!=null&&mAct.longitude!=null) {
            params.put("latitude",mAct.latitude);
            params.put("longitude",mAct.longitude);
        }
        params.put("cityCode",cityCode);
        params.put("page", pageSize);
        params.put("count", pageCount);
        final int generation = searchGeneration;
        onLifecycle(RetrofitClient.getInstance().create(LocalSearchApi.class).searchStores(params).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<DoluNmShopMO>>>() {
            @Override
            public void onSuccess(CommonResult<List<DoluNmShopMO>> result) {
                // A stale reply: a filter click or a new keyword bumped searchGeneration after
                // this request was sent, so it must not touch the list.
                if (generation != searchGeneration) {
                    return;
                }
                if (result.success) {
                    if (result.model != null) {
                        int size = result.model.size();
                        // Page 1 clears every row from the previous search, recommendations
                        // included.
                        if (pageSize == 1) {
                            mAdapter.getList().clear();
                        }

                        if (size == 0 ) {
                            // An empty first page shows a no-result row for the keyword, while an
                            // empty later page adds nothing.
                            if (pageSize == 1) {
                                mAdapter.add(new NoSearchResultViewModel(keyword), false);
                            }
                        }else{
                            for (DoluNmShopMO itemMo : result.model) {
                                if (itemMo != null) {
                                    itemMo.setPageType(StatisticsSourceEnum.SEARCH_RESULT.code);
                                    mAdapter.add(new LocalStoreVM(itemMo), false);
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // For a fresh list, the exposure offset goes back to 0 and the tracker
                        // re-reports the rows now on screen.
                        if (pageSize == 1) {
                            mExposureHelper.setIndexOffset(0);
                            mExposureHelper.onUnregister();
                            mExposureHelper.reportVisibleExposure();
                        }
                        // A full page of 20 reopens load-more; a shorter page leaves the load-more
                        // state as it was.
                        if (size >= pageCount && mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        // For example, a reply of 5 stores is under 20, so recommendation page 1
                        // is requested and searchResult turns true; a full page of 20 requests
                        // nothing more.
                        if (size <  20 && !searchResult) {//查询推荐数据
                            searchRecommed();
                            searchResult = true;
                        }
                    }
                }
                onRefreshComplete();
                disLoading();
            }

            @Override
            public void onFailure(Throwable e1) {
                onRefreshComplete();
                disLoading();
            }
        }));
    }

    /**
     * 推荐页面接口
     */
    private void searchRecommed(){
        // Uses the same parameters as searchStore, except that q is left out when empty and
        // coordinates are sent for any city once both are known; paging follows pageRecommedSize.
        ArrayMap<String,Object> params = new ArrayMap<>();
        if (!TextUtils.isEmpty(keyword)) {
            params.put("q",keyword);
        }
        if (smartType!=null) {
            params.put(smartType,smartCode);
        }
        if (categoryType!=null) {
            params.put(categoryType,categoryCode);
        }
        if (areaType!=null) {
            params.put(areaType,areaCode);
        }
        if (mAct.latitude!=null&&mAct.longitude!=null) {
            params.put("latitude",mAct.latitude);
            params.put("longitude",mAct.longitude);
        }
        params.put("cityCode",cityCode);
        params.put("page", pageRecommedSize);
        params.put("count", pageCount);
        final int generation = searchGeneration;
        onLifecycle(RetrofitClient.getInstance().create(LocalSearchApi.class).searchMoreStores(params).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<DoluNmShopMO>>>() {
            @Override
            public void onSuccess(CommonResult<List<DoluNmShopMO>> result) {
                if (generation != searchGeneration) {
                    return;
                }
                if (result.success) {
                    if (result.model != null) {
                        int size = result.model.size();
                        // Only the first non-empty recommendation page adds the MoreRecommendVM
                        // header. headSize then counts that header plus every row above it, and
                        // both the tracker and the adapter offset their indexes by it.
                        if (size > 0 && pageRecommedSize == 1) {
                            mAdapter.add(new MoreRecommendVM(), false);
                            headSize = mAdapter.getList().size();
                            mExposureHelper.setIndexOffset(headSize);
                            ((StoreAdapter)mAdapter).setHeadSize(headSize);
                        }
                        for (DoluNmShopMO itemMo : result.model) {
                            if (itemMo != null) {
                                itemMo.setPageType(StatisticsSourceEnum.SEARCH_MORE.code);
                                mAdapter.add(new LocalStoreVM(itemMo), false);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        if (pageRecommedSize == 1) {//顺便上报重叠数据的曝光值
                            mExposureHelper.reportVisibleExposure();
                        }
                        // Whether load-more stays on, and whether the end footer appears, depend
                        // on the size of this recommendation page.
                        onDataUpdateComplete(size);
                    }
                }
                // No disLoading is called here, because the loading view is closed by
                // searchStore's reply.
                onRefreshComplete();
            }

            @Override
            public void onFailure(Throwable e1) {
                onRefreshComplete();
            }
        }));
    }

    /**
     * Returns the filter popup, which LocalSearchAct closes on back and in dismissPop.
     */
    public BasePopupView getDialog() {
        return mFilterView.getDialog();
    }

    @Override
    public void loadMoreData(int currentPageNum) {
        // Once recommendations have started, the store page stops advancing and only the
        // recommendation page moves on.
        if (searchResult) {
            pageRecommedSize ++;
            searchRecommed();
        }else {
            pageSize ++;
            searchStore();
        }
    }

    /**
     * With an empty list, load-more is switched off. Otherwise a page shorter than pageCount, such
     * as 12 of 20, adds the end footer and stops load-more, while a full page of 20 keeps it on.
     */
    public void onDataUpdateComplete(int size) {
        if (mAdapter == null) {
            return;
        }
        if (mAdapter.getList().size() == 0) {
            if (mRefreshLayout != null)
                mRefreshLayout.setEnableLoadMore(false);
        } else {
            if (mRefreshLayout == null) return;
            if (size < pageCount) {
                mAdapter.add(new FooterViewModel(), true);
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void smartClick(FilterListMo mo) {
        // Each filter click resets paging and the generation, replaces only this dimension's pair,
        // and keeps the other two.
        initPageSize();
        smartCode = mo.getCode();
        smartType = mo.getType();
        searchStore();
    }

    @Override
    public void areaClick(FilterListMo mo) {
        initPageSize();
        areaCode = mo.getCode();
        areaType = mo.getType();
        searchStore();
    }

    @Override
    public void sortClick(FilterListMo mo) {
        initPageSize();
        categoryCode = mo.getCode();
        categoryType = mo.getType();
        searchStore();
    }

    /**
     * Shared reset: both page counters go back to 1, recommendation mode is switched off, and the
     * generation bump discards replies still in flight.
     */
    private void initPageSize(){
        searchResult = false;
        pageSize = 1;
        pageRecommedSize = 1;
        searchGeneration++;
    }

    /**
     * For a new keyword from the activity, paging is reset and the smart and category types are
     * cleared; the area type/code pair is not cleared and still applies.
     */
    public void notifyData(String keyword) {
        initPageSize();
        this.keyword = keyword;
        smartType = null;
        categoryType = null;
        categoryType = null;
        showLoading();
        searchStore();
    }

    @Override
    public void onClick(View view, BaseViewModel model) {
        // Rapid repeat taps are dropped, so a store is not opened twice.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (model instanceof LocalStoreVM) {
            // Only store rows open a detail page, and the shop's page type tells that page whether
            // the row came from results or recommendations.
            RouteNavigator.openStoreDetail(getContext(), ((LocalStoreVM) model).shop.getId() + "", ((LocalStoreVM) model).shop.getPageType());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The tracker is registered only while the fragment is resumed, so nothing is counted
        // while the page is in the background.
        mExposureHelper.onUnregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        mExposureHelper.onRegister();
    }

    /**
     * 取消下拉框的同时还要刷新曝光数据
     */
    public void upExposure(){
        // Moves the offset back to 0, stops tracking and empties the set of already exposed items,
        // so the same stores count as new in the next search.
        mExposureHelper.setIndexOffset(0);
        mExposureHelper.onUnregister();
        mExposureHelper.getExposedItems().clear();
    }

    public void clear(){
        // Hides the cover and empties the adapter; paging and the generation stay as they are
        // until the next search resets them.
        cover.setVisibility(View.GONE);
        if(mAdapter != null) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public TrackingParams initStatistics() {
        // The biz id is whatever keyword is current when this is called.
        return new BizStatisticsBuilder(this).setBizType("SEARCH").setBizId(keyword).setSpm("b1localsearchres");
    }

    /**
     * Exposed so the activity can hide the overlay after closing the popup.
     */
    public View getCover() {
        return cover;
    }
}
