/*
 * Shows a paged two-column grid of public classes for either a user or a dooluu id, chosen by the
 * page-from argument, and reports exposure of each shown card. onAttach reads the arguments that
 * decide which id is sent. onViewCreated builds the grid, the empty view and the refresh/load-more
 * listener, and onVisibleFragment shows the loading view and starts the first load. initData
 * replaces the list with the page at mPageNo, while loadMoreData appends a page; both post the
 * same body, differing only in the page value. mPageNo is the shared cursor: pull-to-refresh sets
 * it to 0, each load-more raises it before the request, and a failed load-more lowers it.
 */
package com.lornelio.malt.tabs.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dahuo.sunflower.view.common.BaseLoadMoreFooterView;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.PublicClassInfo;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.OpenCourseAdapter;
import com.lornelio.malt.ui.duoluu.viewmodel.FooterViewModel;
import com.lornelio.malt.ui.vm.OpenClassViewModel;
import com.lornelio.malt.utils.ExposureTracker;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;

/**
 * Description: 用户或机构的公开课列表
 */
public class MyOpenCourseFragment extends BaseEnjoyListFragment implements View.OnClickListener, StatisticsInitializer {
    /**
     * Argument key and its three values. Only PAGE_FROM_MY is ever tested here, so any other
     * value, including a missing one, makes requests use the dooluu id and makes statistics report
     * DOOLUU.
     */
    public static final String PAGE_FROM_KEY = "page_from_key";
    public static final String PAGE_FROM_MY = "1";
    public static final String PAGE_FROM_DUOLUU_ORG = "2";
    public static final String PAGE_FROM_DUOLUU_PERSON = "3";

    /**
     * Sent as "limit". A page that returns fewer items than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 20;
    private static final String TAG = "MyOpenCourseFragment";
    /**
     * These start empty, but onAttach replaces them with Bundle.getString results, which are null
     * for absent keys.
     */
    private String mUserId = "";
    private String mduoluuId = "";
    private ExposureTracker mExposureHelper;
    /**
     * Zero-based page index sent as "page": the first load asks for page 0 and the first load-more
     * for page 1.
     */
    public int mPageNo = 0;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private String mPageFrom = "";

    public MyOpenCourseFragment() {
    }

    /**
     * Statistics pick their biz type and id the same way requests pick their id: USER with mUserId
     * in the "my" case, otherwise DOOLUU with mduoluuId.
     */
    @Override
    public TrackingParams initStatistics() {
        return new BizStatisticsBuilder(this).setSpm("b1dooluucourse").setBizType(PAGE_FROM_MY.equals(mPageFrom) ? "USER" : "DOOLUU")
                .setBizId(PAGE_FROM_MY.equals(mPageFrom) ? mUserId : mduoluuId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Arguments are read on attach, which comes before onViewCreated and onVisibleFragment, so
        // the ids are set before any request. Without a bundle the fields keep their empty
        // defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUserId = bundle.getString("userId");
            mduoluuId = bundle.getString("dooluuId");
            mPageFrom = bundle.getString(PAGE_FROM_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the layout's root element are not applied.
        return inflater.inflate(R.layout.fragment_my_trends_course, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mRefreshLayout must be set before initRecycleView, because the exposure tracker is built
        // with it there.
        mRefreshLayout = view.findViewById(R.id.srl_course);
        LinearLayout loadingCourse = view.findViewById(R.id.ll_loading_course);
        initLoadingView(loadingCourse);
        //初始化
        initRecycleView(view);
        onInitEmptyView(view);

        //加载更多
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Logger2.log(TAG,"onRefresh……");
                // The cursor goes back to 0 before the base-class refresh runs.
                mPageNo = 0;
                MyOpenCourseFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Logger2.log(TAG,"onLoadMore……"+"mCurPageNum=" + mCurPageNum);
                // The cursor advances before the request. loadMoreData sends mPageNo, not its
                // pageNum argument, though both hold the same value here.
                mPageNo++;
                loadMoreData(mPageNo);
            }
        });
    }

    private void initRecycleView(View view){
        mRecyclerView = view.findViewById(R.id.rv_trends_course);
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items to fill gaps
        // left by cards of different heights.
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);

        mAdapter = new OpenCourseAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        BaseLoadMoreFooterView footer = AppSdk.createLoadMoreFooterWithNoMore(getActivity());
        View root = footer.findViewById(R.id.rl_root);
        root.setBackgroundResource(R.color.white);
        mAdapter.setLoadMoreFooterView(footer);
        // The tracker watches the list and the refresh layout and calls the listener for each item
        // model whose exposure it reports.
        mExposureHelper = new ExposureTracker(mRecyclerView, mAdapter, mRefreshLayout);
        mExposureHelper.setListener(model -> {
            // Only public-class cards are reported; footer models and any other types are ignored.
            if (model instanceof OpenClassViewModel) {
                OpenClassViewModel vm = (OpenClassViewModel) model;
                String type = OrganizationTypeTypeEnum.DUOLUU_PUBLIC_CLASS.code;
                FeedExtInfo extInfo = new FeedExtInfo(model.exposureIndex, type, "");
                // Duration is now minus the model's saveTime; a card saved 1500 ms earlier reports
                // 1500. The ext info carries the card's exposure index and the public-class type
                // code as JSON.
                AppSdk.reportNewFeedExposure(vm.getPublicClass().getLiveId(), "PRODUCT", System.currentTimeMillis() - model.saveTime, GsonUtils.toJson(extInfo));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onVisibleFragment() {
        // The loading view fills the screen height minus 254 dp and the status bar. For example, a
        // 2340 px screen at 3x density with a 72 px status bar gives 2340 - 762 - 72 = 1506 px.
        showLoading(DensityUtils.screenHeight - ScreenUtils2.dp2px(getContext(), 254) - ScreenUtils2.getStatusBarHeight(getContext()));
        reLoadData();
    }

    @Override
    public void onInitEmptyView(View view) {
        // The empty view starts hidden. It is shown only when a first-page load returns no items
        // or an unsuccessful result.
        mEmptyView = view.findViewById(R.id.include_course_empty);
        TextView tvEmptyTest = mEmptyView.findViewById(R.id.tv_empty);
        tvEmptyTest.setText("暂无公开课");

        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRetryLoad() {
        Logger2.log(TAG,"mtf……onRetryLoad……");
    }

    @Override
    public void reLoadData() {
        Logger2.log(TAG,"reLoadData……"+"reLoadData……");
        initData();
    }

    /**
     * Builds the first-page request: userId in the "my" case, otherwise dooluuId, plus page and
     * limit. The subscription is handed to onLifecycle.
     */
    private void initData() {
        Map<String,Object> params = new ArrayMap<>();
        if (PAGE_FROM_MY.equals(mPageFrom)){
            params.put("userId", mUserId);
        }else {
            params.put("dooluuId", mduoluuId);
        }
        params.put("page", mPageNo);
        params.put("limit", PAGE_SIZE);

        onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .queryPublicClassList(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<PublicClassInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<PublicClassInfo> result) {
                        disLoading();
                        // Items are shown only for a non-null result with a success code and a
                        // model. Every other case falls through to the empty view.
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            List<PublicClassInfo.PublicClassMo> list = result.model.getList();
                            if(list != null && list.size() > 0 ) {
                                mEmptyView.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // Old items are cleared so that this page replaces the list rather
                                // than extending it.
                                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                                    mAdapter.clear();
                                }
                                // Items are added in bulk, and the whole list is refreshed once
                                // after the loop.
                                for (PublicClassInfo.PublicClassMo data : list) {
                                    OpenClassViewModel itemModel = new OpenClassViewModel(data);
                                    mAdapter.add(itemModel,false);
                                }
                                mAdapter.notifyDataSetChanged();
                                mRefreshLayout.setEnableLoadMore(true);
                                // Exposure is recorded 100 ms later, after the adapter has been
                                // told about the new items.
                                mRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mExposureHelper != null) {
                                            mExposureHelper.recordExposure();
                                        }
                                    }
                                },100);
                                // With a short page, for example 7 of 20, a footer model is
                                // appended at the last index and load-more is turned off. A full
                                // page of 20 keeps load-more on.
                                if(list.size() < PAGE_SIZE) {
                                    FooterViewModel viewModel = new FooterViewModel();
                                    mAdapter.add(viewModel,false);
                                    mAdapter.notifyItemInserted(mAdapter.getList().size() - 1);
                                    mRefreshLayout.setEnableLoadMore(false);
                                }else {
                                    mRefreshLayout.setEnableLoadMore(true);
                                    mAdapter.notifyDataSetChanged();
                                }
                                //每次刷新滚动到第0位置
                                mRecyclerView.getLayoutManager().scrollToPosition(0);
                            }else {
                                // An empty page clears the adapter and swaps the grid for the
                                // empty view.
                                mAdapter.clear(true);
                                onRefreshComplete();
                                mEmptyView.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                            onRefreshComplete();
                        } else {
                            // The empty view appears both for an unsuccessful code and for a
                            // success with no model. A toast is shown only when a non-success
                            // result carries a message.
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            onRefreshComplete();
                            if(result != null && !result.isSuccessCode() && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(getActivity(), result.msgInfo);
                            }
                        }
                        disLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On a network or parse failure, only the loading view and refresh state
                        // end; the current list and view visibility are left as they were.
                        disLoading();
                        onRefreshComplete();
                    }
                }));
    }

    @Override
    public void loadMoreData(int pageNum) {
        Logger2.log(TAG,"loadMoreData……"+"pageNum=" + pageNum);

        Map<String,Object> params = new ArrayMap<>();
        if (PAGE_FROM_MY.equals(mPageFrom)){
            params.put("userId", mUserId);
        }else {
            params.put("dooluuId", mduoluuId);
        }
        params.put("page", mPageNo);
        params.put("limit", PAGE_SIZE);

        onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .queryPublicClassList(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<PublicClassInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<PublicClassInfo> result) {
                        dismissLoading();
                        disLoading();
                        // The load-more indicator is finished as successful before the result is
                        // inspected, whatever the result contains.
                        mRefreshLayout.finishLoadMore(true);
                        if (result != null&&result.model!=null && result.isSuccessCode()) {
                            List<PublicClassInfo.PublicClassMo> list = result.model.getList();
                            if(list!=null&&list.size()>0){
                                for (PublicClassInfo.PublicClassMo data : list) {
                                    OpenClassViewModel itemModel = new OpenClassViewModel(data);
                                    mAdapter.add(itemModel, false);
                                }
                                mAdapter.notifyDataSetChanged();
                                // A short page (for example 5 items), an empty page or an
                                // unsuccessful result posts checkLoadMoreStatus(null) to the
                                // list's queue. A full page of 20 leaves load-more enabled.
                                if(list.size() < PAGE_SIZE) {
                                    mRecyclerView.post(() -> checkLoadMoreStatus(null));
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }else {
                                mRecyclerView.post(() -> checkLoadMoreStatus(null));
                            }
                        } else {
                            mRecyclerView.post(() -> checkLoadMoreStatus(null));
                            // As on the first page, a toast is shown only for a non-success result
                            // that carries a message.
                            if(result != null && !result.isSuccessCode() && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(getActivity(), result.msgInfo);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logger2.log(TAG,"onHandlerError--->" + e.getMessage());
                        // Unlike onSuccess, this path ends the indicator through onRefreshComplete
                        // rather than finishLoadMore.
                        dismissLoading();
                        // A failed load-more rolls mPageNo back, so the next load-more asks for
                        // the same page again.
                        mPageNo--;
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * The keys match those read in onAttach; "page_from_key" equals PAGE_FROM_KEY. pageFrom is
     * expected to be one of the PAGE_FROM constants.
     */
    public static MyOpenCourseFragment newInstance(String pageFrom,String userId,String dooluuId) {
        Bundle args = new Bundle();
        MyOpenCourseFragment fragment = new MyOpenCourseFragment();
        args.putString("page_from_key",pageFrom);
        args.putString("userId",userId);
        args.putString("dooluuId",dooluuId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bundle is used as given, so the caller must supply the same keys that onAttach reads.
     */
    public static MyOpenCourseFragment newInstance(Bundle bundle) {
        MyOpenCourseFragment fragment = new MyOpenCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log(TAG,"onResume……");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log(TAG,"onPause……");
    }

    @Override
    public void onRegister() {
        super.onRegister();
        Logger2.log(TAG,"onRegister……");
        // The tracker exists only once the view has been created, so these calls are skipped
        // before that. Registering resets its exposure times.
        if (mExposureHelper != null) {
            mExposureHelper.refreshExposureTime();
        }
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        Logger2.log(TAG,"onUnregister……");
        if (mExposureHelper != null) {
            // Unregistering reports every pending exposure through the listener set in
            // initRecycleView.
            mExposureHelper.reportAllExposure();
        }
    }
}
