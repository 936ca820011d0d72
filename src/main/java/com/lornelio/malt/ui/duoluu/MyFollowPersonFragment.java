/*
 * Shows a paged list of followed entries for the user id passed in the arguments. The list is
 * fetched from listDooluuFollowed using a cursor, nextDooluuId, which is sent with each request
 * and replaced from each response. onCreateView finds the views and reads the user id.
 * onActivityCreated builds the adapter, the exposure tracker and the refresh/load-more listener.
 * Each time the fragment becomes visible, it resets the cursor and runs initData, which replaces
 * every row. Pulling up runs loadMoreData, which appends rows from the next cursor. The exposure
 * tracker reports how long each visible follow row stayed on screen.
 */
package com.lornelio.malt.ui.duoluu;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.view.common.BaseLoadMoreFooterView;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.PersonFollowedMO;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.mine.adapter.MyFollowAdapter;
import com.lornelio.malt.tabs.mine.adapter.MyFollowHeaderAdapter;
import com.lornelio.malt.ui.duoluu.viewmodel.FooterViewModel;
import com.lornelio.malt.ui.vm.MyFollowViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.ExposureTracker2;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ScreenUtils2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我关注的人，多录信息
 */
public class MyFollowPersonFragment extends BaseEnjoyListFragment implements View.OnClickListener {

    private static final String TAG = "MyFollowPersonFragment";
    /**
     * Holds only the latest page from the server, not the whole list: both initData and
     * loadMoreData overwrite it with the page they just received.
     */
    private List<DoluNmMO> duoluuBeanList = new ArrayList<>();
    private MyFollowHeaderAdapter mHeaderAdapter;
    private RecyclerView mHeadRv;
    private View mFollowHeaderView;
    /**
     * Paging cursor. It is null until the first reload, reset to "" by reLoadData, and set from
     * getNextFromId after every successful page.
     */
    private String nextDooluuId;
    /**
     * A page with fewer than 20 items counts as the last page. For example, 13 items show the
     * no-more footer and turn off load-more, while exactly 20 keeps load-more on.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Starts as "" and is overwritten from the "duoluu_person_user_id" argument when a bundle
     * exists. Bundle.getString returns null if that key is absent, so userId can then be null.
     */
    private String userId = "";
    /**
     * 曝光计算helper
     */
    private ExposureTracker2 mExposureHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the view is not attached here; the returned view is
        // attached by the fragment framework.
        View view = inflater.inflate(R.layout.fragment_my_follow, null);
        this.mRefreshLayout = view.findViewById(R.id.smrfl_my_follow);
        this.mRecyclerView = view.findViewById(R.id.rv_my_follow);
        initLoadingView(view.findViewById(com.lornelio.record.R.id.ll_loading));
        onInitEmptyView(view);

        // Reading the arguments here means userId is set before onActivityCreated or
        // onVisibleFragment can start a request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("duoluu_person_user_id");
        }

        return view;
    }

    @TargetApi(23)
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before the listener is set, because the load-more and refresh paths use
        // mAdapter and mExposureHelper created here.
        initRecycleView();
        this.mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MyFollowPersonFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // loadMoreData never reads its position argument, so 0 is only a placeholder
                // value.
                loadMoreData(0);
            }
        });
        this.mRefreshLayout.setEnableLoadMore(true);
        this.mRefreshLayout.setEnableNestedScroll(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onVisibleFragment() {
        // The loading view height is the screen height minus 254dp minus the status bar. For
        // example, a 2340px screen at density 3 with a 72px status bar gives 2340 − 762 − 72 =
        // 1506px.
        showLoading(DensityUtils.screenHeight - ScreenUtils2.dpToPx(getContext(), 254) - ScreenUtils2.getStatusBarHeight(getContext()));
        // Every time the fragment becomes visible, the list reloads from the first page rather
        // than keeping what was there.
        reLoadData();
    }

    /**
     * 初始化列表数据
     */
    private void initRecycleView() {
        // moveToPosition casts this layout manager to LinearLayoutManager, so the factory must
        // return one for that method to work.
        mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getActivity()));
        mAdapter = new MyFollowAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        BaseLoadMoreFooterView loadMoreFooterView = AppSdk.createLoadMoreFooterWithNoMore(getActivity());
        mAdapter.setLoadMoreFooterView(loadMoreFooterView);

        // The tracker watches the recycler view, the adapter and the refresh layout together, so
        // it can work out which rows are on screen.
        mExposureHelper = new ExposureTracker2(mRecyclerView, mAdapter, mRefreshLayout);
        // Only MyFollowViewModel rows are reported; footer rows are ignored. The duration is the
        // current time minus the row's saveTime, sent with the follow id as a string and the row's
        // exposureIndex.
        mExposureHelper.setListener(exposureModel -> {
            if (exposureModel instanceof MyFollowViewModel) {
                AppSdk.reportOrganizationExposure(String.valueOf(((MyFollowViewModel) exposureModel).getFollow().getId()), StatisticsTypeEnum.SHOP.code, System.currentTimeMillis() - exposureModel.saveTime, StatisticsTypeEnum.DOOLUU.code, exposureModel.exposureIndex);
            }
        });
    }

    /**
     * 读取多路信息，第一页
     */
    private void initData() {
        // First-page request. reLoadData has already set the cursor to "" before calling this.
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", userId);
        params.put("nextDooluuId", nextDooluuId);
        params.put("limit", PAGE_SIZE);

        onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class).listDooluuFollowed(params).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<PersonFollowedMO>>() {
            @Override
            public void onSuccess(CommonResult<PersonFollowedMO> result) {
                MyFollowPersonFragment.this.disLoading();
                // A result counts only when it is non-null, has a success code and has a model.
                // Anything else hides the list and shows the empty view, leaving the old rows
                // hidden.
                if (result != null && result.isSuccessCode() && result.model != null) {
                    duoluuBeanList = new ArrayList<>();
                    duoluuBeanList = result.model.getList();
                    nextDooluuId = result.model.getNextFromId();

                    // On an empty page the adapter is not cleared, so the earlier rows stay in it
                    // while the list is hidden.
                    if (MediaUtils.isListEmpty(duoluuBeanList)) {
                        mRecyclerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        if (duoluuBeanList != null && duoluuBeanList.size() > 0) {
                            // The adapter is cleared before adding, so a reload replaces rows
                            // instead of stacking them on top of the old ones.
                            mAdapter.clear(true);
                            for (DoluNmMO follow : duoluuBeanList) {
                                mAdapter.add(new MyFollowViewModel(follow));
                            }

                            // Tells the tracker that one row comes before the data rows, so
                            // exposure indexes line up with the follow items.
                            mExposureHelper.setHeaderCount(1);
                            // The 100ms delay lets the newly added rows be laid out before the
                            // tracker checks which ones are visible.
                            mRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mExposureHelper != null) {
                                        mExposureHelper.reportVisibleExposure();
                                    }
                                }
                            }, 100);

                            if (result.model.getList().size() < PAGE_SIZE) {
                                // Posted to the view's queue, so the footer is added after this
                                // callback has finished adding the data rows.
                                mRecyclerView.post(() -> showNoMoreFooter());
                            } else {
                                // 还未到底
                                mRefreshLayout.setEnableLoadMore(true);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mAdapter.clear(true);
                        }
                    }
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                // The refresh indicator is ended on every success path, including the empty and
                // bad-result cases.
                onRefreshComplete();
            }

            private void showNoMoreFooter() {
                // 已经到底，显示footer
                mAdapter.add(new FooterViewModel(), true);
                mRefreshLayout.setEnableLoadMore(false);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the rows already shown are left untouched; only the loading and
                // refresh indicators are cleared.
                Logger2.error(TAG, "onHandlerError=" + e.getMessage());
                disLoading();
                onRefreshComplete();
            }
        }));
    }

    @Override
    public void onInitEmptyView(View rootView) {
        // The empty-state text is set once here, and the view starts hidden until a load finds
        // nothing.
        mEmptyView = rootView.findViewById(R.id.include_follow_empty);
        ((TextView) mEmptyView.findViewById(R.id.tv_empty)).setText("暂时还没有关注哦～");
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //    下拉刷新

    @Override
    public void reLoadData() {
        // An empty cursor asks the server for the first page, so initData then replaces the list.
        nextDooluuId = "";
        initData();
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMoreData(int adapterPosition) {
        // Uses the cursor left by the last successful page, so each call asks for the page after
        // it.
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", userId);
        params.put("nextDooluuId", nextDooluuId);
        params.put("limit", PAGE_SIZE);

        onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class).listDooluuFollowed(params).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<PersonFollowedMO>>() {
            @Override
            public void onSuccess(CommonResult<PersonFollowedMO> result) {
                MyFollowPersonFragment.this.dismissLoading();
                // Load-more is finished as a success before the result is examined, so the spinner
                // stops even when the body is empty or carries an error code.
                mRefreshLayout.finishLoadMore(true);
                if (result != null && result.model != null && result.isSuccessCode()) {
                    duoluuBeanList = result.model.getList();
                    nextDooluuId = result.model.getNextFromId();

                    if (duoluuBeanList != null && duoluuBeanList.size() > 0) {
                        for (DoluNmMO follow : duoluuBeanList) {
                            // Rows are appended without clearing, so earlier pages stay in the
                            // list.
                            mAdapter.add(new MyFollowViewModel(follow));
                        }
                        // A short page means the end was reached; like the other two helpers, the
                        // posted helper calls the base class's checkLoadMoreStatus with null.
                        if (result.model.getList().size() < PAGE_SIZE) {
                            // 已经到底，显示footer
                            mRecyclerView.post(() -> checkLoadMoreStatusAfterAppend());
                        } else {
                            // 还未到底
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // 已经到底，显示footer
                        mRecyclerView.post(() -> checkLoadMoreStatusOnEmpty());
                    }
                } else {
                    mRecyclerView.post(() -> checkLoadMoreStatusOnError());
                }
            }

            private void checkLoadMoreStatusAfterAppend() {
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
                MyFollowPersonFragment.this.dismissLoading();
                // The cursor is not changed on failure, so the next pull-up asks for the same page
                // again.
                mRefreshLayout.finishLoadMore(false);
                ToastUtils.showDeduped(MyFollowPersonFragment.this.getActivity(), "获取数据异常，请重新再试~");
            }
        }));
    }

    @Override
    public void onRegister() {
        super.onRegister();
        // The tracker only exists after initRecycleView, so registering before then does nothing.
        if (mExposureHelper != null) {
            mExposureHelper.onRegister();
        }
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        if (mExposureHelper != null) {
            mExposureHelper.onUnregister();
        }
    }

    //滑动到指定位置
    private void moveToPosition(int n) {
        // -1 means "no position". scrollToPositionWithOffset with offset 0 puts item n at the top
        // edge rather than just somewhere on screen.
        if (n != -1) {
            mRecyclerView.scrollToPosition(n);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(n, 0);
        }
    }

    @Override
    public void onRetryLoad() {

    }
}
