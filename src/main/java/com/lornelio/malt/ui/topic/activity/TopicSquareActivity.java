/*
 * Shows a two-column staggered grid of square topics and check-ins, topped by an optional
 * horizontal row of subjects the user has joined. initData requests the page in mPageNo through
 * FeedApi.querySubjects. It rebuilds both the header adapter and the grid from the result.
 * loadMoreData appends later pages, pull-to-refresh resets mPageNo to 0, and a failed load-more
 * rolls the page back. ExposureTracker watches the grid; onResume restarts its timing and onPause
 * flushes everything recorded, while the tracker's listener reports each shown topic card with its
 * dwell time.
 */
package com.lornelio.malt.ui.topic.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.common.BaseLoadMoreFooterView;
import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.constants.TopicTypeEnum;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SubjectBean;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.databinding.ActTopicSquareBinding;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.duoluu.viewmodel.FooterViewModel;
import com.lornelio.malt.ui.globalsearch.GlobalSearchAct;
import com.lornelio.malt.ui.globalsearch.adapter.TopicPunchAdapter;
import com.lornelio.malt.ui.topic.adapter.TopicSquareUserJoinAdapter;
import com.lornelio.malt.ui.vm.PublicTopicViewModel;
import com.lornelio.malt.ui.vm.TopicRankViewModel;
import com.lornelio.malt.ui.vm.TopicUserJoinMoreViewModel;
import com.lornelio.malt.ui.vm.TopicUserJoinViewModel;
import com.lornelio.malt.utils.ExposureTracker;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;

/**
 * Item taps in either adapter arrive through the OnClickPresenter overload; view taps on the back,
 * search and more buttons arrive through the plain onClick.
 */
public class TopicSquareActivity extends BaseEnjoyListActivity implements View.OnClickListener, OnClickPresenter<BaseViewModel>, SpmProvider {
    public static final String TAG = "TopicSquareActivity";
    private ActTopicSquareBinding mBinding;
    /**
     * Zero-based page index shared by refresh, load-more and the request bodies: reset to 0 on
     * refresh, incremented before each load-more, decremented again when that load-more fails.
     */
    private int mPageNo = 0;
    /**
     * Also the end-of-list test: a response with fewer subjects than this is treated as the last
     * page.
     */
    private int mPageSize = 20;
    private TextView mTvLookMore;
    private View mHeadView;
    private RecyclerView mHeadRv;
    private List<SubjectMo> mMyJoinSubjectList;
    /**
     * Holds only the most recent response's subjects; loadMoreData overwrites it with each new
     * page rather than accumulating.
     */
    private List<SubjectMo> mSubjectMoList;
    private TopicSquareUserJoinAdapter mJoinAdapter;
    private StaggeredGridLayoutManager mManager;
    private ExposureTracker mExposureHelper;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The binding must exist before anything below, since every view reference is read from
        // it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_topic_square);
        initLoadingView(mBinding.llLoadingTopicSquare);
        mBinding.llTopicSquareBack.setOnClickListener(this);
        mBinding.ivTopicSquareSearch.setOnClickListener(this);
        initHeadView();
        // initRecycleView assigns mRefreshLayout and mRecyclerView from the binding, so it must
        // run before the listener is attached on the next line.
        initRecycleView();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before refreshing so the next initData request body carries page 0.
                mPageNo = 0;
                TopicSquareActivity.this.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request because loadMoreData builds its body from this
                // field; its failure handler undoes the increment.
                mPageNo++;
                loadMoreData(mPageNo);
            }
        });

        //埋点--页面统计
        TrackDataManager.getInstance().setStatPageName("b2topicsquare");
    }

    private void initRecycleView() {
        mRefreshLayout = mBinding.smrflTopicSquare;
        mRecyclerView = mBinding.rvTopicSquare;
        mManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the two columns from reshuffling items to close gaps when cells
        // of different heights load.
        mManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(mManager);
        mAdapter = new TopicPunchAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        //no data handle
        BaseLoadMoreFooterView loadMoreFooterView = AppSdk.createLoadMoreFooterWithNoMore(this);
        // The load-more footer root is painted white.
        loadMoreFooterView.findViewById(R.id.rl_root).setBackgroundColor(getResources().getColor(R.color.white));
        mAdapter.setLoadMoreFooterView(loadMoreFooterView);
        mAdapter.setOnClickPresenter(this);

        mExposureHelper = new ExposureTracker(mRecyclerView, mAdapter, mRefreshLayout);
        // Only PublicTopicViewModel items are reported; TopicRankViewModel boxes and footers are
        // ignored. Dwell time is now minus the model's saveTime, and the ext JSON carries the
        // item's exposureIndex plus the TOPIC_SQUARE organization code.
        mExposureHelper.setListener(model -> {
            if (model instanceof PublicTopicViewModel) {
                SubjectMo subjectMo = ((PublicTopicViewModel) model).getSubject();
                if (subjectMo != null) {
                    String ext = GsonUtils.toJson((new FeedExtInfo(model.exposureIndex, OrganizationTypeTypeEnum.TOPIC_SQUARE.code, "")));
                    AppSdk.reportNewFeedExposure(subjectMo.getId(), StatisticsTypeEnum.SUBJECT.code, System.currentTimeMillis()-model.saveTime, ext);
                }
            }
        });
    }

    private void initHeadView() {
        // Inflated without a parent; initData attaches it to the grid adapter as a header only
        // when the joined list is non-empty.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.view_head_for_topic_square, null);
        mHeadRv = mHeadView.findViewById(R.id.rv_topic_square_head_for_user);
        mTvLookMore = mHeadView.findViewById(R.id.tv_topic_my_join_more);
        mJoinAdapter = new TopicSquareUserJoinAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHeadRv.setLayoutManager(manager);
        mHeadRv.setAdapter(mJoinAdapter);
        // The "more" text opens the full joined list via onClick.
        mTvLookMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topic_square_back:
                finish();
                break;

            case R.id.iv_topic_square_search: {
                Bundle b = new Bundle();
                // Passes the tab label under SELECT_PAGE so the search screen opens on that tab.
                b.putString("SELECT_PAGE", "话题/打卡");
                RouteUtils.startActivity(this, GlobalSearchAct.class, b);
                break;
            }

            case R.id.tv_topic_my_join_more:
                TopicForUserJoinActivity.startActivity(this, "");
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View view, BaseViewModel baseViewModel) {
        // Rapid repeated taps are dropped before any navigation happens.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (baseViewModel instanceof PublicTopicViewModel) {
            // A topic opens its detail page, a punch opens the punch page, and a subject that is
            // neither does nothing; rank boxes are not handled here.
            SubjectMo subjectMo = ((PublicTopicViewModel) baseViewModel).subject;
            if (subjectMo.isTopic()){
                RouteNavigator.openTopicDetail(TopicSquareActivity.this, subjectMo.getId());
            } else if (subjectMo.isPunch()) {
                RouteNavigator.openTopicPunch(TopicSquareActivity.this, subjectMo.getId());
            }
        }
    }

    @Override
    public void onInitEmptyView() {
        super.onInitEmptyView();
        // Uses the layout's own empty view, which initData toggles against the grid.
        mEmptyView = mBinding.llEmptyViewTopicSquare;
        mBinding.tvEmptySquare.setText("暂无数据");
    }

    @Override
    public String getPageName() {
        return TopicSquareActivity.class.getSimpleName();
    }

    @Override
    public void reLoadData() {
        // Re-runs the first-page load with whatever mPageNo currently holds.
        initData();
    }

    private void initData() {
        Map<String, Object> param = new ArrayMap<>();
        // Request body fields type, page and limit; loadMoreData sends the same three keys.
        param.put("type", TopicTypeEnum.SQUARE.name);
        param.put("page", mPageNo);
        param.put("limit", mPageSize);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .querySubjects(RequestBodies.mapBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SubjectBean>>() {
                    @Override
                    public void onSuccess(CommonResult<SubjectBean> result) {
                        // Loading is dismissed before the result is checked, so it ends on every
                        // success callback.
                        disLoading();
                        //我参加的
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            mMyJoinSubjectList = result.model.getMyJoinList();
                            mSubjectMoList = result.model.getSubjectList();
                            // The empty view appears only when both the joined list and the
                            // subject list are empty; one non-empty list is enough to show the
                            // grid.
                            if (MediaUtils.isListEmpty(mMyJoinSubjectList) && MediaUtils.isListEmpty(mSubjectMoList)) {
                                mRecyclerView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                if (mMyJoinSubjectList != null && mMyJoinSubjectList.size() > 0) {
                                    // The adapter gets a flag that is true when any joined topic
                                    // has no punch time.
                                    boolean isHadPunch = isHadPunch(mMyJoinSubjectList);
                                    Logger2.debug("mMyJoinSubjectList", "---->" + isHadPunch);
                                    mJoinAdapter.setIsHadPunch(isHadPunch);

                                    if (mHeadView == null) {
                                        initHeadView();
                                    }
                                    // The header-count guard stops a refresh from adding the same
                                    // header a second time.
                                    if (mAdapter.getHeaderSize() < 1) {
                                        mAdapter.addHeaderView(mHeadView);
                                    }
                                    mHeadView.setVisibility(View.VISIBLE);

                                    // The joined row is cleared and rebuilt on every load, not
                                    // appended.
                                    mJoinAdapter.clear();
                                    // With more than ten joined subjects the adapter gets the
                                    // whole list, shows the first eleven and ends with a "more"
                                    // cell. For example, 15 joined produce 12 cells; with ten or
                                    // fewer, every subject is shown and no "more" cell is added.
                                    if (mMyJoinSubjectList.size() > 10) {
                                        mJoinAdapter.setDataList(mMyJoinSubjectList);
                                        for (int i = 0; i < 11; i++) {
                                            mJoinAdapter.add(new TopicUserJoinViewModel(mMyJoinSubjectList.get(i)));
                                        }
                                        mJoinAdapter.add(new TopicUserJoinMoreViewModel());
                                    } else {
                                        for (SubjectMo subjectMo : mMyJoinSubjectList) {
                                            mJoinAdapter.add(new TopicUserJoinViewModel(subjectMo));
                                        }
                                    }
                                } else {
                                    // No joined subjects: the header is hidden and detached from
                                    // the grid adapter.
                                    mHeadView.setVisibility(View.GONE);
                                    mAdapter.removeHeaderView(mHeadView);
                                }
                                if (mSubjectMoList != null && mSubjectMoList.size() > 0) {
                                    // The grid is replaced by this page rather than appended to.
                                    mAdapter.clear(true);
                                    for (SubjectMo subjectMo : mSubjectMoList) {
                                        // A display type of "BOX" becomes a rank cell; every other
                                        // type becomes a regular topic card.
                                        if ("BOX".equals(subjectMo.getDisplayType())) {
                                            mAdapter.add(new TopicRankViewModel(subjectMo));
                                        } else {
                                            mAdapter.add(new PublicTopicViewModel(subjectMo));
                                        }
                                        mAdapter.notifyItemRangeChanged(mAdapter.getList().size(), mSubjectMoList.size());
                                    }

                                    // Posted with a 100 ms delay so the grid has a chance to lay
                                    // out the new items before the tracker records which are
                                    // visible.
                                    mRecyclerView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mExposureHelper != null) {
                                                mExposureHelper.recordExposure();
                                            }
                                        }
                                    }, 100);
                                    // For example, 12 subjects against a page size of 20 marks the
                                    // end, so the footer is posted and load-more is disabled.
                                    // Exactly 20 keeps load-more enabled, and the next request may
                                    // simply come back empty.
                                    if (mSubjectMoList.size() < mPageSize) {
                                        mRecyclerView.post(this::addFooterAndDisableLoadMore);
                                    } else {
                                        mRefreshLayout.setEnableLoadMore(true);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // Joined subjects only: the grid is emptied and the header row
                                    // set above remains.
                                    mAdapter.clear(true);
                                }
                            }
                        } else {
                            // A null result, a failure code or a null model all show the empty
                            // view.
                            mRecyclerView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                        // Runs on every success path so the pull-to-refresh indicator stops.
                        onRefreshComplete();
                    }

                    private void addFooterAndDisableLoadMore() {
                        // The no-more footer goes at the end of the list, and load-more is then
                        // switched off so pulling up requests nothing further.
                        mAdapter.add(new FooterViewModel(), true);
                        mAdapter.notifyItemRangeChanged(mAdapter.getList().size(), 1);
                        mRefreshLayout.setEnableLoadMore(false);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the previous grid, header and mPageNo are left unchanged;
                        // only loading and refresh indicators stop.
                        Logger2.debug(TAG, "onHandlerError=" + e.getMessage());
                        disLoading();
                        onRefreshComplete();
                    }
                }));
    }

    @Override
    public void loadMoreData(int pageNo) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("type", TopicTypeEnum.SQUARE.name);
        param.put("page", mPageNo);
        param.put("limit", mPageSize);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .querySubjects(RequestBodies.mapBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SubjectBean>>() {
                    @Override
                    public void onSuccess(CommonResult<SubjectBean> result) {
                        disLoading();
                        // Load-more is finished before the result is inspected, so the footer
                        // spinner stops whatever the outcome.
                        mRefreshLayout.finishLoadMore(true);
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            mSubjectMoList = result.model.getSubjectList();
                            if (mSubjectMoList != null && mSubjectMoList.size() > 0) {
                                for (SubjectMo subjectMo : mSubjectMoList) {
                                    if ("BOX".equals(subjectMo.getDisplayType())) {
                                        // Items are added without per-item notification; one
                                        // notifyDataSetChanged after the loop redraws the grid.
                                        mAdapter.add(new TopicRankViewModel(subjectMo), false);
                                    } else {
                                        mAdapter.add(new PublicTopicViewModel(subjectMo), false);
                                    }
                                }
                                mAdapter.notifyDataSetChanged();

                                // A short page means the end of the list; the status check is
                                // posted so it runs after this notify.
                                if (mSubjectMoList.size() < mPageSize) {
                                    mRecyclerView.post(this::checkLoadMoreStatusOnFull);
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty page gets the same posted status check as a short one.
                                mRecyclerView.post(this::checkLoadMoreStatusOnEmpty);
                            }
                        } else {
                            mRecyclerView.post(this::checkLoadMoreStatusOnError);
                            // A toast appears only when the server answered with a failure code
                            // and a non-empty message; a null result gets no toast.
                            if (result != null && !result.isSuccessCode() && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(TopicSquareActivity.this, result.msgInfo);
                            }
                        }
                        onRefreshComplete();
                    }


                    private void checkLoadMoreStatusOnFull() {
                        checkLoadMoreStatus(null);
                    }

                    private void checkLoadMoreStatusOnEmpty() {
                        checkLoadMoreStatus(null);
                    }

                    private void checkLoadMoreStatusOnError() {
                        checkLoadMoreStatus(null);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logger2.debug(TAG, "onHandlerError=" + e.getMessage());
                        // The page is rolled back only if no later load-more has moved it on, so
                        // the next pull requests the same page again. For example, page 3 fails,
                        // mPageNo returns to 2, and the next pull increments it back to 3.
                        if (mPageNo == pageNo) {
                            mPageNo--;
                        }
                        disLoading();
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * Returns true at the first non-null joined subject that is a topic with an empty punch time.
     * Null entries are skipped, and an empty list or one with no such topic returns false.
     */
    private boolean isHadPunch(List<SubjectMo> mMyJoinSubjectList) {
        boolean isHadPunch = false;
        for (SubjectMo subjectMo : mMyJoinSubjectList) {
            if (subjectMo != null) {
                if (subjectMo.isTopic() && TextUtils.isEmpty(subjectMo.getPunchTime())) {
                    isHadPunch = true;
                    break;
                }
            }
        }
        return isHadPunch;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exposure timing restarts each time the screen returns to the foreground.
        onRegister();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground reports every exposure collected so far, so items seen before a
        // pause are not lost.
        onUnregister();
    }

    public void onRegister() {
        Logger2.debug(TAG, "onRegister……");
        if (mExposureHelper != null) {
            mExposureHelper.refreshExposureTime();
        }
    }

    public void onUnregister() {
        Logger2.debug(TAG, "onUnregister……");
        if (mExposureHelper != null) {
            mExposureHelper.reportAllExposure();
        }
    }

    @Override
    public String getSpm() {
        // Same page name that onInit sets as the statistics page name.
        return "b2topicsquare";
    }

    @Override
    public String getToolbarTitle() {
        // The toolbar title is left empty.
        return "";
    }
}
