/*
 * Shows a child's small-target punch entries as a paged, pull-to-refresh feed list, in either
 * calendar mode or detail mode, chosen by the tab-type argument. onCreateView reads the mode,
 * child id and goal library id. onViewCreated builds the list, adapter and FeedListHelper, then
 * onRefreshHttpData fires the first request. Each response goes through the matching onAppendData
 * overload, which turns every entry into one of four view-model classes, and checkIfEmptyView then
 * switches the empty view and restarts playback. Card clicks arrive in onClick(View,
 * BaseViewModel), and EventBus target-status events trigger a reload.
 */
package com.lornelio.malt.ui.smalltarget.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.TargetCalendarFeedMO;
import com.lornelio.malt.api.model.TargetInfoFeedMo;
import com.lornelio.malt.api.model.TargetPunchMo;
import com.lornelio.malt.api.model.TargetRecordMo;
import com.lornelio.malt.api.service.GoalApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.events.TargetAddFeedEvent;
import com.lornelio.malt.events.TargetStatusEvent;
import com.lornelio.malt.medias.FeedController;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.ui.feed.FeedReportActivity;
import com.lornelio.malt.ui.force.UpdateChecker;
import com.lornelio.malt.ui.force.UpdateListenerAdapter;
import com.lornelio.malt.ui.location.YAAddressActivity;
import com.lornelio.malt.ui.parenting.activity.ParentingThemeInfoAct;
import com.lornelio.malt.ui.smalltarget.adapter.SmallTargetFeedsAdapter;
import com.lornelio.malt.ui.smalltarget.presenter.FeedListHelper;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.ui.vm.AdFeedInfoViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfVideoViewModel;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.ui.vm.SmallTargetAddFeedViewModel;
import com.lornelio.malt.ui.vm.SmallTargetFeedImageViewModel;
import com.lornelio.malt.ui.vm.SmallTargetFeedUpgradeViewModel;
import com.lornelio.malt.ui.vm.SmallTargetFeedVideoViewModel;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.widgets.ShareDialog3;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.vm.BaseViewModel;
import com.like.LikeButton;
import com.luck.picture.lib.tools.DoubleUtils;
import com.ixderia.growth_book.dialog.GrowthBookDispatcher;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmallTargetFeedsFragment extends BaseEnjoyListFragment<BaseViewModel> implements View.OnClickListener, OnClickPresenter<BaseViewModel> {
    /**
     * Cast from LayoutManagerFactory's result in initList. The exposure code reads the first and
     * last visible positions from it.
     */
    protected LinearLayoutManager mLayoutManager;

    /**
     * Handles share, like, comment, download, delete and feed playback for this list. It is null
     * until initList runs, which is why onRegister and onUnregister check it.
     */
    private FeedListHelper mFeedsPresenter;

    /**
     * Holds CALENDAR_TYPE or DETAIL_TYPE from the arguments. With any other value,
     * onRefreshHttpData and loadMoreHttpData send no request and the open-from string is left
     * unset.
     */
    private int mTAbType;

    /**
     * Child id sent with both the calendar and detail requests and used as the feed owner id. It
     * is 0 when the argument is absent.
     */
    private long mBabyId;

    /**
     * Sent only by the detail request (getTargetInfo) and passed on to the full-screen feed page.
     */
    private String mGoalLibraryId;

    /**
     * Date of the last calendar entry appended, in the same unit as TargetCalendarFeedMO.date. It
     * serves as the punchDate cursor for the next calendar page and as the previous entry when
     * deciding sameDay. onRefreshHttpData resets it to 0.
     */
    private long mLastPunchDate;

    public static final int CALENDAR_TYPE = 1;   //日历模式类型
    public static final int DETAIL_TYPE = 2;   //详情模式类型
    /**
     * True from view creation until the first checkIfEmptyView call. While it is true,
     * checkIfEmptyView does not auto-play visible feeds, so nothing starts playing during the
     * initial load.
     */
    private boolean mIsInit = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mPageSize is the count or limit parameter of every request.
        mPageSize = 20;
        // Registration is checked first because onCreateView runs again whenever the view is
        // recreated. The fragment stays registered until onDestroy, and registering the same
        // subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to 0 or null, so a fragment without arguments has neither
            // mode set.
            mTAbType = args.getInt("SMALL_TARGET_FEED_TAB_TYPE");
            mGoalLibraryId = args.getString("GOAL_LIBRARY_ID");
            mBabyId = args.getLong("babyId");
        }
        mPageSize = 20;
        return inflater.inflate(R.layout.frg_small_target_feeds, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs mTAbType, which was already read in onCreateView, to pick the empty-view text and
        // action button.
        onInitEmptyView(view);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // One bottom dialog per view. Its items are rebuilt on every showOperateMoreDialog call,
        // and clicks go to moreClickListener.
        dialogBottomUtil = new BottomDialog2(getActivity());
        dialogBottomUtil.setOnItemClickListener(moreClickListener);
        LinearLayout mLoadingContainer = view.findViewById(com.lornelio.record.R.id.ll_loading);
        initLoadingView(mLoadingContainer);
        // Set before the first request so that the first checkIfEmptyView after loading skips
        // auto-play.
        mIsInit = true;
        initList(view);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                SmallTargetFeedsFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging does not come from these arguments: getTargetInfo reads mCurPageNum, and
                // getTargetCalendar uses mLastPunchDate as its cursor.
                SmallTargetFeedsFragment.this.onLoadMore(mCurPageNum + 1, 20);
            }
        });

        // The first page is loaded directly, without going through the pull-to-refresh animation.
        onRefreshHttpData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored as a Context. Later callbacks check that it is an Activity before calling
        // isDestroyed.
        mActivity = context;
    }

    public void initList(View view) {
        mRecyclerView = view.findViewById(com.lornelio.record.R.id.recycler_view);
        mLayoutManager = (LinearLayoutManager) LayoutManagerFactory.getInstance().create(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Same open-from, tab, owner and target fields that toFullFeedAct fills again. The adapter
        // keeps this copy, so a later setTargetId does not reach it.
        FeedQueryInfo queryInfo = new FeedQueryInfo();
        if (mTAbType == CALENDAR_TYPE) {
            queryInfo.mOpenFeedFrom = "open_feed_small_target_calendar";
        } else if (mTAbType == DETAIL_TYPE) {
            queryInfo.mOpenFeedFrom = "open_feed_small_target_detail";
        }
        queryInfo.mFeedTab = getFeedTabStr();
        queryInfo.mFeedOwnerId = mBabyId + "";
        queryInfo.mTargetBabyId = mBabyId;
        queryInfo.mTargetGoalLibraryId = mGoalLibraryId;
        queryInfo.mTargetTAbType = mTAbType;
        // Owner type 101 matches the value every view model in onAppendData is built with.
        queryInfo.mFeedOwnerType = 101;
        mAdapter = new SmallTargetFeedsAdapter(queryInfo);
        mAdapter.setLoadMoreFooterView(AppSdk.createSmallLoadMoreFooter(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
        mFeedsPresenter = new FeedListHelper(mActivity, mRecyclerView, this, mLayoutManager,
                mAdapter);
        mFeedsPresenter.setDeleteListener(new FeedListHelper.FeedDeleteListener() {
            @Override
            public void onDeleteSuccess() {
                // Reloads 600 ms after a delete succeeds. Because the runnable can fire after the
                // screen is gone, it runs only while the host Activity is not destroyed.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mActivity != null && mActivity instanceof Activity && !((Activity) mActivity).isDestroyed()) {
                            onRefreshHttpData();
                        }
                    }
                }, 600);
            }
        });

        addRecyclerViewScrollListener();

    }

    protected void addRecyclerViewScrollListener() {

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Exposure and auto-play run only when scrolling stops and the refresh layout is
                // not refreshing or loading more, so they never run against a list that is being
                // replaced.
                if (mRefreshLayout.getState() == RefreshState.None) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        onFeedExposure2();
                        autoPlayVisible(recyclerView);
                    }
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            private void autoPlayVisible(RecyclerView recyclerView) {
                mFeedsPresenter.playVisibleFeeds(recyclerView, true);
            }

        });
    }

    public void onAppendData(TargetInfoFeedMo targetInfoFeedMo, boolean isFirstPage) {
        // A null response or a null punch list returns before the first page is cleared, so the
        // list keeps its old items.
        if (targetInfoFeedMo == null || targetInfoFeedMo.punch == null) return;
        if (isFirstPage) {
            mAdapter.clear(false);
        }
        // mCurPageNum counts only pages that brought items. For example, the first request sends
        // page 0, a non-empty reply makes it 1, and the next load sends page 1. An empty page
        // leaves the counter unchanged, so the same page is requested again next time.
        if (targetInfoFeedMo.punch.size() > 0) {
            mCurPageNum++;
            ((SmallTargetFeedsAdapter) mAdapter).setPagerNum(mCurPageNum);
            int no = 0;
            // Only the first entry of the first page (no == 0) gets punchable set to true. Every
            // punch also receives the response's baby object.
            for (TargetPunchMo punchMo : targetInfoFeedMo.punch) {
                punchMo.babyMO = targetInfoFeedMo.baby;
                // Model choice: a null feed gives an add-feed model. Otherwise hasEditableFeed
                // gives the image model, then hasRemovableFeed gives the video model, and any
                // other feed gives an upgrade model built with no feed.
                if (punchMo.feed != null) {
                    if (punchMo.hasEditableFeed()) {
                        SmallTargetFeedImageViewModel targetFeedImageViewModel = new SmallTargetFeedImageViewModel(punchMo.feed, 101);
                        targetFeedImageViewModel.punchTarget = punchMo;
                        if (isFirstPage && no == 0) {
                            targetFeedImageViewModel.punchable = true;
                        }
                        mAdapter.add(targetFeedImageViewModel,false);
                    } else if (punchMo.hasRemovableFeed()) {
                        SmallTargetFeedVideoViewModel targetFeedVideoViewModel = new SmallTargetFeedVideoViewModel(punchMo.feed, 101);
                        targetFeedVideoViewModel.punchTarget = punchMo;
                        if (isFirstPage && no == 0) {
                            targetFeedVideoViewModel.punchable = true;
                        }
                        mAdapter.add(targetFeedVideoViewModel,false);
                    }else {
                        SmallTargetFeedUpgradeViewModel upgradeViewModel = new SmallTargetFeedUpgradeViewModel(null, 101);
                        upgradeViewModel.punchTarget = punchMo;
                        if (isFirstPage && no == 0) {
                            upgradeViewModel.punchable = true;
                        }
                        mAdapter.add(upgradeViewModel,false);
                    }

                } else {
                    SmallTargetAddFeedViewModel addFeedViewModel = new SmallTargetAddFeedViewModel(null, 101);
                    addFeedViewModel.punchTarget = punchMo;
                    if (isFirstPage && no == 0) {
                        addFeedViewModel.punchable = true;
                    }
                    mAdapter.add(addFeedViewModel,false);
                }
                no++;
            }

        }
        // One full refresh after the whole batch of adds. checkIfEmptyView is also called here, so
        // the detail path runs it twice per response.
        mAdapter.notifyDataSetChanged();
        checkIfEmptyView();
    }

    /**
     * Calendar counterpart of the overload above. mCurPageNum is not touched here because calendar
     * paging uses mLastPunchDate, and checkIfEmptyView is left to the caller.
     */
    public void onAppendData(List<TargetCalendarFeedMO> calendarFeedMOS, boolean isFirstPage) {
        if (calendarFeedMOS == null) return;
        if (isFirstPage) {
            mAdapter.clear(false);
        }
        if (calendarFeedMOS.size() > 0) {
            int no = 0;
            for (TargetCalendarFeedMO calendarFeedMO : calendarFeedMOS) {
                // mLastPunchDate still holds the previous entry's date, compared as the strings
                // DateUtils2.formatDate returns. The first entry after a refresh is compared with
                // date 0, which gives false except for an entry on that same day. Two entries on
                // the same day mark the second one recordable.
                boolean sameDay = TextUtils.equals(DateUtils2.formatDate(new Date(mLastPunchDate)), DateUtils2.formatDate(new Date(calendarFeedMO.date)));
                if (calendarFeedMO.record != null) {
                    // The entry's permissions and date are copied onto its record.
                    // showOperateMoreDialog reads localPermissions, and the full-screen feed page
                    // receives the record.
                    calendarFeedMO.record.localPermissions = calendarFeedMO.permissions;
                    calendarFeedMO.record.localTimeLine = new Date(calendarFeedMO.date);
                }
                if (calendarFeedMO.feed != null) {
                    // Same four-way model choice as the detail overload. The record and the
                    // recordable flag take the place of punchTarget.
                    if (calendarFeedMO.hasEditableFeed()) {
                        SmallTargetFeedImageViewModel targetFeedImageViewModel = new SmallTargetFeedImageViewModel(calendarFeedMO.feed, 101);
                        targetFeedImageViewModel.targetRecord = calendarFeedMO.record;
                        targetFeedImageViewModel.recordable = sameDay;
                        if (isFirstPage && no == 0) {
                            targetFeedImageViewModel.punchable = true;
                        }
                        mAdapter.add(targetFeedImageViewModel,false);
                    } else if (calendarFeedMO.hasRemovableFeed()) {
                        SmallTargetFeedVideoViewModel targetFeedVideoViewModel = new SmallTargetFeedVideoViewModel(calendarFeedMO.feed, 101);
                        targetFeedVideoViewModel.targetRecord = calendarFeedMO.record;
                        targetFeedVideoViewModel.recordable = sameDay;
                        if (isFirstPage && no == 0) {
                            targetFeedVideoViewModel.punchable = true;
                        }
                        mAdapter.add(targetFeedVideoViewModel,false);
                    } else {
                        SmallTargetFeedUpgradeViewModel upgradeViewModel = new SmallTargetFeedUpgradeViewModel(null, 101);
                        upgradeViewModel.targetRecord = calendarFeedMO.record;
                        upgradeViewModel.recordable = sameDay;
                        if (isFirstPage && no == 0) {
                            upgradeViewModel.punchable = true;
                        }
                        mAdapter.add(upgradeViewModel,false);
                    }
                } else {
                    SmallTargetAddFeedViewModel addFeedViewModel = new SmallTargetAddFeedViewModel(null, 101);
                    addFeedViewModel.targetRecord = calendarFeedMO.record;
                    addFeedViewModel.recordable = sameDay;
                    if (isFirstPage && no == 0) {
                        addFeedViewModel.punchable = true;
                    }
                    mAdapter.add(addFeedViewModel,false);
                }
                // Updated after each entry, so it serves as the previous date inside the loop.
                // After the loop it holds the last entry's date, which is the cursor for the next
                // page.
                mLastPunchDate = calendarFeedMO.date;
                no++;
            }

        }
        mAdapter.notifyDataSetChanged();
    }


    public void getTargetInfo(final boolean isFirstPage) {
        if (isFirstPage) {
            // The loading view appears only for a first-page request. Load-more relies on the list
            // footer instead.
            showLoading();
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("goalLibraryId", mGoalLibraryId);
        params.put("babyId", mBabyId);
        // The page number comes from mCurPageNum, which onRefreshHttpData resets to 0 and
        // onAppendData advances.
        params.put("page", mCurPageNum);
        params.put("count", mPageSize);
        // onLifecycle ties the subscription to this fragment. The request runs on the io scheduler
        // and the callbacks run on the main thread.
        onLifecycle(RetrofitClient.getInstance().create(GoalApi.class).getTargetInfoFeeds(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<TargetInfoFeedMo>>() {
            @Override
            public void onSuccess(CommonResult<TargetInfoFeedMo> result) {
                disLoading();
                onRefreshComplete();
                // A failed result code only stops the indicators and leaves the list as it was.
                if (result != null && result.isSuccessCode()) {
                    if (result.model != null) {
                        // onAppendData calls checkIfEmptyView, which clears mIsInit. Restoring the
                        // saved value makes the second checkIfEmptyView below also skip auto-play
                        // on the initial load.
                        boolean wasInit = mIsInit;
                        onAppendData(result.model, isFirstPage);
                        mIsInit = wasInit;
                        checkLoadMoreStatus(mRecyclerView, result.model.punch);
                        checkIfEmptyView();
                    } else {
                        // A null model on the first page shows the empty view. On a later page it
                        // marks the end of the list by disabling load-more and showing the no-more
                        // footer.
                        if (isFirstPage) {
                            checkIfEmptyView();
                        } else {
                            mRefreshLayout.setEnableLoadMore(false);
                            mAdapter.showNoMoreDataView();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On a network or parse failure the indicators stop and the items stay as they
                // were.
                onRefreshComplete();
                disLoading();
            }
        }));


    }

    public void getTargetCalendar(final boolean isFirstPage) {
        if (isFirstPage) {
            showLoading();
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", mBabyId);
        // punchDate is omitted on a first-page request, and on a load-more before any entry has
        // set the cursor. The server then returns the newest entries.
        if (!isFirstPage && mLastPunchDate > 0) {
            params.put("punchDate", mLastPunchDate);  //下拉刷新的时候不需要传，上拉刷新才需要传该参数
        }
        params.put("limit", mPageSize);
        // Unlike the detail request, the parameters are wrapped into a request body with
        // RequestBodies.mapBody.
        onLifecycle(RetrofitClient.getInstance().create(GoalApi.class).getTargetCalendarFeeds(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<TargetCalendarFeedMO>>>() {
            @Override
            public void onSuccess(CommonResult<List<TargetCalendarFeedMO>> result) {
                onRefreshComplete();
                disLoading();
                if (result != null && result.isSuccessCode()) {
                    if (result.model != null) {
                        onAppendData(result.model, isFirstPage);
                        checkLoadMoreStatus(mRecyclerView, result.model);
                        checkIfEmptyView();
                    } else {
                        // For the calendar, a null model ends paging on any page, including the
                        // first, where checkIfEmptyView is not called.
                        mRefreshLayout.setEnableLoadMore(false);
                        mAdapter.showNoMoreDataView();
                    }

                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                onRefreshComplete();
                disLoading();
            }
        }));

    }

    /**
     * Changes only the id used by later requests and by the query info built in toFullFeedAct. The
     * adapter's query info from initList keeps the old id.
     */
    public void setTargetId(long targetId) {
        mBabyId = targetId;
    }

    @Override
    public void onRefresh() {
        // A pull during an ongoing load is ignored.
        if (mIsLoading) {
            return;
        }

        mCurPageNum = 0;
        mIsLoading = true;
        // Posted so that it runs after the current layout pass. It turns load-more back on and
        // hides the footer in case an earlier response ended paging.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (enableLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);
                }
                mAdapter.hideFooterView();
            }
        });
        onRefreshHttpData();
    }

    @Override
    public void onLoadMore(int nextPage, int pageSize) {
        // mIsLoading stops a second load-more from starting while one is in flight.
        if (!mIsLoading) {
            mIsLoading = true;
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {

                }
            });
            loadMoreHttpData(mCurPageNum + 1);
        }

    }

    @Override
    public void loadMoreData(int nextPage) {

    }

    @Override
    public void onRetryLoad() {

    }

    /**
     * Resets both paging states before requesting the first page. Pull-to-refresh, a delete and
     * TargetStatusEvent all come through here.
     */
    public void onRefreshHttpData() {
        mLastPunchDate = 0;
        mCurPageNum = 0;
        if (mTAbType == CALENDAR_TYPE) {
            getTargetCalendar(true);
        } else if (mTAbType == DETAIL_TYPE) {
            getTargetInfo(true);
        }

    }

    /**
     * The page argument is not read. Both requests take their position from mCurPageNum or
     * mLastPunchDate.
     */
    public void loadMoreHttpData(int corePage) {
        if (mTAbType == CALENDAR_TYPE) {
            getTargetCalendar(false);
        } else if (mTAbType == DETAIL_TYPE) {
            getTargetInfo(false);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onClick(View view, BaseViewModel model) {
        // Rapid repeated taps are dropped before any branch runs.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // The voice area flips the playing flag on any of the three playable model types. It
        // returns early so that no other click handling runs.
        if (view.getId() == R.id.ll_video_voice) {
            if (model instanceof AdFeedInfoViewModel) {
                AdFeedInfoViewModel adModel = (AdFeedInfoViewModel) model;
                adModel.playing.set(!adModel.playing.get());
            } else if (model instanceof FeedIndexOfVideoViewModel) {
                FeedIndexOfVideoViewModel adModel = (FeedIndexOfVideoViewModel) model;
                adModel.playing.set(!adModel.playing.get());
            } else if (model instanceof FeedIndexOfImageViewModel) {
                FeedIndexOfImageViewModel adModel = (FeedIndexOfImageViewModel) model;
                adModel.playing.set(!adModel.playing.get());
            }
            return;
        }
        if (model instanceof FeedInfoViewModel) {
            FeedInfoViewModel feedModel = (FeedInfoViewModel) model;
            // A feed that is not in normal status only offers retry, delete, or a hint toast, and
            // the method returns after the switch.
            if (feedModel.feedInfo != null && !feedModel.feedInfo.isNormalStatus()) {
                switch (view.getId()) {
                    case R.id.tv_feed_retry: {
                        // If the media has to be refreshed, retrying is impossible: the card is
                        // removed and the user is told to publish again.
                        if(feedModel.feedInfo ==null ||  feedModel.feedInfo.needsMediaRefresh()){
                            ToastUtils.showDeduped(mActivity,"数据已经丢失，请重新发布~");
                            mAdapter.remove(model);
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                        // For a video in status 70 or 80, compressUseType is flipped, 0 to 1 and
                        // any other value to 0, before the retry.
                        if (feedModel.feedInfo.isVideoType() && (feedModel.feedInfo.status == 70 || feedModel.feedInfo.status == 80)) {
                            if (feedModel.feedInfo.compressUseType == 0) {
                                feedModel.feedInfo.compressUseType = 1;
                            } else {
                                feedModel.feedInfo.compressUseType = 0;
                            }
                        }
                        // Status 1 is saved to the database before TaskStarter.startDefault runs,
                        // so the task started there sees the updated row. Only this card is
                        // redrawn.
                        feedModel.feedInfo.status = 1;
                        FeedInfoDao.saveOrUpdate(feedModel.feedInfo);
                        mAdapter.notifyItemChanged(mAdapter.getList().indexOf(model));
                        TaskStarter.startDefault();
                    }
                    break;
                    case R.id.tv_feed_delete: {
                        MaterialDialog.Builder builder = DialogHelper.createOkCancelDialog(getActivity());
                        builder.content("确定要取消上传吗?");
                        // The card and its database row are removed only after the user confirms
                        // in the dialog.
                        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mAdapter.remove(model);
                                FeedInfoDao.deleteFeed(feedModel.feedInfo);
                            }
                        });
                        builder.show();
                    }
                    break;
                    default:
                        if (feedModel.feedInfo.isVideoType()) {
                            ToastUtils.showDedupedResId(getActivity(), R.string.uploading_not_watch_video_tip);
                        } else {
                            ToastUtils.showDedupedResId(getActivity(), R.string.uploading_not_watch_tip);
                        }
                        break;
                }
                return;
            }

            switch (view.getId()) {

                case R.id.feed_punch_container: {
                    // Opens the theme page only when the feed has a topic title and isShown
                    // returns true.
                    if (feedModel.feedInfo.hasTopicTitle() && feedModel.isShown()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("punch_id_key", feedModel.feedInfo.topic.punchId + "");
                        RouteUtils.startActivity(getActivity(), ParentingThemeInfoAct.class, bundle);
                    }
                }
                break;
                case R.id.feed_praised: {
                    // Tapping the praised area clicks the inner like button, so the like logic
                    // runs in the btn_like case below.
                    LikeButton likeButton = view.findViewById(R.id.btn_like);
                    likeButton.performClick();
                }
                break;
                case R.id.image_container:
                case R.id.video_cover:
                case R.id.content_container:
                case R.id.rv_image_list: {
                    toFullFeedAct(feedModel);
                }
                break;
                case R.id.ll_head_root: {
                    // punchTarget is set by the detail overload and targetRecord by the calendar
                    // one, so this picks the destination by the mode the card came from.
                    if (feedModel.punchTarget != null) {
                        ARouter.getInstance()
                                .build("/user/babyManager")
                                .withLong("babyId", mBabyId)
                                .navigation();
                    } else if (feedModel.targetRecord != null) {
                        RouteNavigator.openSmallTargetDetail(mActivity, feedModel.targetRecord.goalLibraryId, mBabyId);
                    }

                }
                break;
                case R.id.punch_review_container:
                case R.id.feed_forward: {
                    mFeedsPresenter.showShareDialog(feedModel, mRecyclerView);
                }
                break;
                case R.id.feed_download: {
                    mFeedsPresenter.showDownloadDialog(feedModel);
                }
                break;
                case R.id.iv_feed_header: {
                    RouteNavigator.openFeedTarget(feedModel.feedInfo, getActivity());
                }
                break;
                case R.id.iv_commit_gift: {
                    mFeedsPresenter.showGiftDialog(feedModel);
                }
                break;

                case R.id.btn_like: {
                    // While a like request is in flight, the button is reset to the stored praised
                    // state and the tap is ignored.
                    if (feedModel.feedInfo.isLikeing) {
                        ((LikeButton) view).setLiked(feedModel.feedInfo.praised);
                        break;
                    }
                    // The flag and the button are flipped at once, before toggleLike sends the
                    // request.
                    feedModel.feedInfo.praised = !feedModel.feedInfo.praised;
                    LikeButton likeBtn = (LikeButton) view;
                    likeBtn.setLiked(feedModel.feedInfo.praised);
                    mFeedsPresenter.toggleLike(likeBtn, feedModel);
                }
                break;

                case R.id.feed_commit:
                case R.id.ll_comment_bottom: {
                    AppSdk.onEventOfComment(getActivity());
                    mFeedsPresenter.showCommentDialog(feedModel, null);
                }
                break;
                case R.id.iv_operate_more: {
                    showOperateMoreDialog(feedModel);
                }
                break;
                case R.id.ll_article_content: {
                    if (feedModel.feedInfo.isDiaryBiz()
                            || feedModel.feedInfo.isArticleBiz() || feedModel.feedInfo.isNoticeBiz()) {
                        RouteUtils.openWebPage(getContext(), ApiUrls.getArticleUrl(feedModel.feedInfo.feedId));
                    }

                }
                break;

                case R.id.feed_location_container: {

                    if (feedModel.feedInfo.getNamedLocation() != null) {
                        YAAddressActivity.startAct(getActivity(), feedModel.feedInfo.getNamedLocation());
                    }

                }
                break;
                case R.id.tv_publisher: {
                    mFeedsPresenter.openUserInfo(feedModel.feedInfo.publisher.uid);
                }
                break;
                case R.id.ll_baby_album: {
                    // The dispatcher mode string depends on AppSdk.isMalt4C and on the announcer
                    // type. A feed that matches neither branch in the first case does nothing.
                    if (AppSdk.isMalt4C()) {
                        if (feedModel.feedInfo.isTeacherAnnouncer()) {
                            new GrowthBookDispatcher(((BaseWeActivity) getActivity()), feedModel.feedInfo, "baby");
                        } else if (feedModel.feedInfo.isGradeAnnouncer()) {
                            new GrowthBookDispatcher(((BaseWeActivity) getActivity()), feedModel.feedInfo, "grade");
                        }
                    }else {
                        if (feedModel.feedInfo.isTeacherAnnouncer()) {
                            new GrowthBookDispatcher(((BaseWeActivity) getActivity()), feedModel.feedInfo, "grade_circle");
                        } else {
                            RouteNavigator.openGrowthPublishFeed(getActivity(), feedModel.feedInfo);
                        }
                    }


                }
                break;
                case R.id.tv_add_feed: {
                    if (feedModel.punchTarget != null) {
                        // The punch date is passed as a decimal string together with the goal
                        // instance and record ids.
                        long targetTimeStamp = feedModel.punchTarget.punchDate;
                        RouteNavigator.openSmallTargetPublish(feedModel.punchTarget.goalInstanceId,
                                targetTimeStamp + "", feedModel.punchTarget.goalInstanceRecordId);
                    } else if (feedModel.targetRecord != null) {
                        long targetTimeStamp = feedModel.targetRecord.punchDate;
                        RouteNavigator.openSmallTargetPublish(feedModel.targetRecord.goalInstanceId,
                                targetTimeStamp + "", feedModel.targetRecord.goalInstanceRecordId);
                    }
                }
                break;
                case R.id.tv_repair_card: {
                    // Only cards that carry a punchTarget navigate to the punch page.
                    if (feedModel.punchTarget != null) {
                        long targetTimeStamp = feedModel.punchTarget.punchDate;
                        RouteNavigator.openSmallTargetPunch(feedModel.punchTarget.goalInstanceId, targetTimeStamp + "");
                    } else {
                        TargetRecordMo recordMo = feedModel.targetRecord;
                    }

                }
                break;
                case R.id.tv_dooluu_shop:
                    RouteNavigator.openFeedTarget(feedModel.feedInfo, getActivity());
                    break;
                case R.id.tv_emoji_1:
                case R.id.tv_emoji_2:
                case R.id.tv_emoji_3:
                case R.id.tv_emoji_4: {
                    // The tapped emoji is repeated three times with spaces, so "X" becomes "X X
                    // X". It stays empty if the view is not a TextView.
                    String emoji = "";
                    if (view instanceof TextView) {
                        emoji = ((TextView) view).getText().toString();
                        emoji = emoji + " " + emoji + " " + emoji;
                    }
                    // Feedback feeds open their comments page and ignore the emoji. All other
                    // feeds open the comment dialog pre-filled with it.
                    if (feedModel.feedInfo.isFeedbackBiz()) {
                        RouteNavigator.openFeedComments(getActivity(), feedModel.feedInfo.feedId);
                    } else {
                        AppSdk.onEventOfComment(getActivity());
                        mFeedsPresenter.showCommentDialogWithText(feedModel, null, emoji);
                    }

                }
                break;
                case R.id.tv_feed_edit: {
                    mFeedsPresenter.editFeed(this, feedModel);
                }
                break;
                case R.id.tv_app_upgrade: {
                    // Starts an update check with true as the first argument and an adapter
                    // listener.
                    UpdateChecker.getInstance().startCheck(true, new UpdateListenerAdapter());
                }
                break;
                default:
                    break;
            }

        }
    }

    protected BottomDialog2 dialogBottomUtil;

    /**
     * Item type codes passed to addItem in showOperateMoreDialog and received back by
     * moreClickListener.onClick.
     */
    protected static final int REPORT = 14;
    protected static final int AGAIN_PUNCH = 9;
    protected static final int SHARE = 10;
    protected static final int DOWNLOAD = 11;
    protected static final int DELETE = 15;
    /**
     * Set by showOperateMoreDialog and read by moreClickListener, so the dialog always acts on the
     * last card whose menu was opened.
     */
    protected FeedInfoViewModel mCurrentOperateModel;


    private BottomDialog2.OnItemClickListener moreClickListener = new BottomDialog2.OnItemClickListener() {
        @Override
        public void onClick(int type) {
            // Does nothing until a menu has been opened at least once.
            if (mCurrentOperateModel == null) return;
            FeedInfo feedInfo = mCurrentOperateModel.feedInfo;
            switch (type) {
                case REPORT:
                    if (feedInfo != null) {
                        // Reporting is refused when the user owns the feed, or when the feed is an
                        // announcer feed whose dooluu employee list contains the current user id.
                        if (feedInfo.owner || (feedInfo.isDooluuAnnouncer() && feedInfo.dooluu != null && feedInfo.dooluu.containsEmployee(AndroidApp.getUserInfo().getUserId()))) {
                            ToastUtils.showDeduped(mActivity, "不能举报自己的动态");
                        } else {
                            FeedReportActivity.Companion.start(mActivity, "FEED", feedInfo.feedId);
                        }
                    }
                    break;
                case SHARE:
                    shareFeed(mCurrentOperateModel);
                    break;
                case DOWNLOAD:
                    mFeedsPresenter.showDownloadDialog(mCurrentOperateModel);
                    break;
                case DELETE:
                    mFeedsPresenter.deleteFeed(mCurrentOperateModel);
                    break;
                case AGAIN_PUNCH:
                    if (mCurrentOperateModel.punchTarget != null) {
                        long targetTimeStamp = mCurrentOperateModel.punchTarget.punchDate;
                        RouteNavigator.openSmallTargetPunch(mCurrentOperateModel.punchTarget.goalInstanceId, targetTimeStamp + "");
                    } else if (mCurrentOperateModel.targetRecord != null) {
                        long targetTimeStamp = mCurrentOperateModel.targetRecord.punchDate;
                        RouteNavigator.openSmallTargetPunch(mCurrentOperateModel.targetRecord.goalInstanceId, targetTimeStamp + "");
                    }
                default:
                    break;
            }
            // The dialog is dismissed after every item, including unknown types.
            dialogBottomUtil.dismiss();

        }
    };

    protected void showOperateMoreDialog(FeedInfoViewModel model) {
        if (model == null) return;
        mCurrentOperateModel = model;
        dialogBottomUtil.clearItems();
        // punchTarget permissions, from detail mode, are checked first. Otherwise the record's
        // localPermissions, copied in the calendar onAppendData, are used. The feed items are
        // added only when the card has a feed, and the dialog is shown even when no item was
        // added.
        if (mCurrentOperateModel.punchTarget != null && mCurrentOperateModel.punchTarget.permissions != null) {
            if (mCurrentOperateModel.punchTarget.permissions.punchPermissions) {
                dialogBottomUtil.addItem("重新打卡", AGAIN_PUNCH);
            }
            if (mCurrentOperateModel.punchTarget.permissions.feedPermissions && mCurrentOperateModel.feedInfo != null) {
                dialogBottomUtil.addItem("分享", SHARE);
                dialogBottomUtil.addItem("下载", DOWNLOAD);
                dialogBottomUtil.addItem("删除动态", DELETE);
                dialogBottomUtil.addItem("举报", REPORT);
            }
        } else if (mCurrentOperateModel.targetRecord != null && mCurrentOperateModel.targetRecord.localPermissions != null) {
            if (mCurrentOperateModel.targetRecord.localPermissions.punchPermissions) {
                dialogBottomUtil.addItem("重新打卡", AGAIN_PUNCH);
            }
            if (mCurrentOperateModel.targetRecord.localPermissions.feedPermissions && mCurrentOperateModel.feedInfo != null) {
                dialogBottomUtil.addItem("分享", SHARE);
                dialogBottomUtil.addItem("下载", DOWNLOAD);
                dialogBottomUtil.addItem("删除动态", DELETE);
                dialogBottomUtil.addItem("举报", REPORT);
            }
        }
        dialogBottomUtil.show();

    }

    protected void onFeedExposure2() {
        try {
            int firstItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            int lastItemPosition = mLayoutManager.findLastVisibleItemPosition();
            boolean shouldDelay = false;
            // When the only visible position is 0 and item 0 is missing or is not a feed model,
            // exposure runs after 300 ms; in every other case it runs immediately. Any exception
            // is swallowed, so exposure can never crash a scroll.
            if (firstItemPosition == 0 && lastItemPosition == 0) {
                BaseViewModel model = mAdapter.getItem(0);
                if (model != null && model instanceof FeedInfoViewModel) {
                    shouldDelay = false;
                } else {
                    shouldDelay = true;
                }
            }
            if (shouldDelay) {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onFeedExposure();
                    }
                }, 300);
            } else {
                onFeedExposure();
            }
        } catch (Exception e) {

        }
    }

    private void onFeedExposure() {
        int firstItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = mLayoutManager.findLastVisibleItemPosition();
        // When nothing is visible, both positions are RecyclerView.NO_POSITION (-1). In that case
        // only position 0 gets the tip, and only if the adapter has items.
        if (firstItemPosition >= 0 && lastItemPosition >= 0) {
            for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                mFeedsPresenter.showCommentAnimTips(i);
            }

        } else {
            if (mAdapter.getItemCount() > 0) {
                mFeedsPresenter.showCommentAnimTips(0);
            }
        }

    }

    private void toFullFeedAct(FeedInfoViewModel model) {
        // A non-empty targetScheme is opened as a URL, and the full-screen feed page is skipped.
        if (!TextUtils.isEmpty(model.feedInfo.targetScheme)) {
            RouteUtils.openUrl(getActivity(), model.feedInfo.targetScheme);
        } else {
            FeedQueryInfo queryInfo = new FeedQueryInfo();
            if (mTAbType == CALENDAR_TYPE) {
                queryInfo.mOpenFeedFrom = "open_feed_small_target_calendar";
            } else if (mTAbType == DETAIL_TYPE) {
                queryInfo.mOpenFeedFrom = "open_feed_small_target_detail";
            }
            List<BaseViewModel> models = mAdapter.getList();
            queryInfo.mTargetFeedList = new ArrayList<>();
            if (models != null) {
                // Each feed model's punch and record are copied onto its FeedInfo, so the
                // full-screen page gets them with the list. A model whose feedInfo is null still
                // adds a null entry.
                for (BaseViewModel vModel : models) {
                    if (vModel instanceof FeedInfoViewModel) {
                        FeedInfoViewModel feedInfoViewModel = ((FeedInfoViewModel) vModel);
                        if(feedInfoViewModel.feedInfo != null){
                            feedInfoViewModel.feedInfo.localTargetPunch = feedInfoViewModel.punchTarget;
                            feedInfoViewModel.feedInfo.localTargetRecord = feedInfoViewModel.targetRecord;
                        }
                        queryInfo.mTargetFeedList.add(feedInfoViewModel.feedInfo);
                    }
                }
            }
            queryInfo.mFeedTab = getFeedTabStr();
            queryInfo.mFeedOwnerId = mBabyId + "";
            queryInfo.mTargetBabyId = mBabyId;
            queryInfo.mTargetGoalLibraryId = mGoalLibraryId;
            queryInfo.mTargetTAbType = mTAbType;
            // Passing the current page count lets the full-screen page continue paging from where
            // this list stopped.
            queryInfo.mPageNum = mCurPageNum;
            queryInfo.mFeedOwnerType = 101;
            ARouter.getInstance().build("/lib/feed/full/index")
                    .withSerializable("feed_query_info", queryInfo)
                    .navigation();
        }
    }

    private void shareFeed(FeedInfoViewModel model) {
        // Cards without a feed, such as add-feed or upgrade models, cannot be shared.
        if (model.feedInfo == null) return;
        QueryShareInfo shareInfo = new QueryShareInfo();
        shareInfo.type = ShareQueryEnum.FEED.code;
        shareInfo.targetId = model.feedInfo.feedId;
        shareInfo.scene = "NORMAL";
        shareInfo.feedInfo = model.feedInfo;

        View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.popup_share_common, null);
        final ShareDialog3 sharePopUpView = new ShareDialog3(mActivity, popupWindowView, shareInfo);

        // The share popup resizes when the soft keyboard opens and is anchored to the bottom of
        // the list.
        sharePopUpView.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopUpView.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void checkIfEmptyView() {
        if (mEmptyView != null && mAdapter != null) {
            // An empty list hides the footer, shows the empty view and disables load-more.
            // onRefresh enables load-more again on the next pull.
            if (mAdapter.getBasicItemCount() == 0) {
                mAdapter.hideFooterView();
                mEmptyView.setVisibility(View.VISIBLE);
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }

        // Playback is paused on every call and resumed on the next frame for the visible cards,
        // except during the initial load.
        FeedController.getInstance().pauseVideo();
        FeedController.getInstance().pauseImageBanner();
        if (!mIsInit) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mFeedsPresenter.playVisibleFeeds(mRecyclerView, false);
                }
            });
        }

        // Cleared here so that every later call resumes playback.
        mIsInit = false;
    }

    @Override
    public void reLoadData() {
        // Only hides the loading view. It does not request data again.
        disLoading();
    }

    public String getFeedTabStr() {
        // Fixed tab string used by both the adapter's query info and the full-screen query info.
        return "FEED_C_GLOBAL_SEARCH";
    }


    @Override
    public void onInitEmptyView(View view) {
        mEmptyView = view.findViewById(R.id.target_empty_container);
        TextView mEmptyTipsTv = view.findViewById(R.id.tv_empty_tips);
        TextView mEmptyActionTipsTv = view.findViewById(R.id.tv_empty_action_btn);
        // Only calendar mode shows the action button. Its tap posts TargetAddFeedEvent for
        // whichever subscriber handles adding a feed.
        if (mTAbType == CALENDAR_TYPE) {
            mEmptyTipsTv.setText("养成宝宝好习惯，从第一个动态开始～");
            mEmptyActionTipsTv.setVisibility(View.VISIBLE);

            mEmptyActionTipsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new TargetAddFeedEvent());
                }
            });
        } else {
            mEmptyActionTipsTv.setVisibility(View.GONE);

        }

    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        if (mFeedsPresenter != null) {
            // Stops all playing feeds when the base class unregisters this page.
            mFeedsPresenter.pauseAll();
        }
    }

    @Override
    public void onRegister() {
        super.onRegister();
        if (mFeedsPresenter != null) {
            // Resumes playback of visible feeds when the page registers again.
            mFeedsPresenter.resumeVisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView. It sits here because the registration
        // outlives view recreation.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetStatusEvent event) {
        // Delete, finish, not-finish, stop and update events reload the first page at once. A
        // publish event waits 600 ms, then reloads only if the host Activity still exists.
        if (event.isDelete() || event.isFinish() || event.isNoFinish() || event.isStop() || event.isUpdate()) {
            onRefreshHttpData();
        } else if (event.isPublish()) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null && mActivity instanceof Activity && !((Activity) mActivity).isDestroyed()) {
                        onRefreshHttpData();
                    }
                }
            }, 600);

        }
    }
}
