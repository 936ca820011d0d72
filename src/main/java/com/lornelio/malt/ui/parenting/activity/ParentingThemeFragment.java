/*
 * Shows one punch topic: a header view with the topic's details and filters above a paged list of
 * punch feeds, plus a bottom button for publishing a punch. onCreateView reads the arguments and
 * builds the header, whose filter, grade and period callbacks change the query state and call
 * refreshPunchFeeds. onLoadLocal adds the header and calls reLoadData, which runs punchDetail;
 * punchDetail stores the PunchInfo that later feed queries and the publish button read.
 * loadMoreData fetches later pages, using the last feed id as a cursor. The static mPunchId and
 * mFilter are shared by every instance, so onPause and onResume save and restore this page's own
 * copies. Share popups open from the view arguments and from sticky FeedUploadCompleteEvent posts.
 */
package com.lornelio.malt.ui.parenting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.AlertInfoMO;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.GradePunchMO;
import com.lornelio.malt.api.model.HasSchoolPageMO;
import com.lornelio.malt.api.model.MineBannerMO;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.api.model.ShareInfoMo;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.dialogs.AlertInfoDialog;
import com.lornelio.malt.events.FeedUploadCompleteEvent;
import com.lornelio.malt.events.RefreshFeedEvent;
import com.lornelio.malt.publish.PublishPunchAct;
import com.lornelio.malt.punch.PublishPunchStep1Act;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.teacher.BaseUserFeedFragment;
import com.lornelio.malt.ui.parenting.view.ParentingThemeInfoHeaderView;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.widgets.ShareDialog3;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.ixderia.parent_child_punch_api.message.PunchMarker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click presenter for the feeds adapter, and supplies tracking parameters through
 * initStatistics.
 */
public class ParentingThemeFragment extends BaseUserFeedFragment implements View.OnClickListener, StatisticsInitializer {
    private static final String TAG = ParentingThemeFragment.class.getSimpleName();
    /**
     * Static, so another open instance can overwrite it; onResume puts back this page's value from
     * mPagePunchId.
     */
    public static String mPunchId;
    /**
     * The four filter values are sent as the "filter" request field; onGradeSelected also sets the
     * value "GRADE", which has no constant.
     */
    public static final String ALL_TYPE = "ALL";
    public static final String UNREVIEW_TYPE = "UNREVIEW";
    public static final String REVIEWED_TYPE = "REVIEWED";
    public static final String MYBABY_TYPE = "MYBABY";
    /**
     * The currently selected filter, static like mPunchId; onPause copies it into mPageFilter so
     * it survives when another instance changes it.
     */
    public static String mFilter = "ALL";
    /**
     * Period bounds set by onPeriodSelected; when not null they are sent as epoch milliseconds in
     * startTime and endTime, and a null bound is left out of the request.
     */
    private Date mStartDate;
    private Date mEndDate;
    ParentingThemeInfoHeaderView mFeedHeadInfoView;
    /**
     * Picks the share flow: true goes through showSharePunchPopupWindow first, false goes straight
     * to the share guide.
     */
    private boolean mIsFromFeed;
    /**
     * Feed id passed in the arguments; when set, onViewCreated uses it to open a share popup for
     * that feed.
     */
    private String mShareFeedId;
    /**
     * Kept as a string and parsed to a long only when the publish button is tapped; when it is
     * non-empty the button opens PublishPunchAct directly.
     */
    private String mBabyId;
    private LinearLayout mLayoutDeleted;
    private View mRecycleViewEmptyView;
    private FrameLayout mFlPublishPunch;
    private TextView mTvPublishPunch;
    /**
     * Null until punchDetail succeeds, so every request falls back to mPunchId for punchTopicId
     * until then.
     */
    private PunchInfo mPunchInfo;
    private FeedQueryInfo mFeedQueryInfo;
    /**
     * Either an integer argument or one mapped from a string argument; the value 2 hides the
     * publish button in showPublish.
     */
    private int mPunchItemType = 0;
    /**
     * Sent as reviewFilter; onGradeSelected replaces it only with a non-empty comment type.
     */
    private String mCommentType = "ALL";
    /**
     * May be null; set by the host through setShowMenuCallBack, and every use checks it first.
     */
    private MenuCallBack showMenuCallBack;
    //当前孩子年级信息
    private GradeMO mGrade;
    //当前孩子学校信息
    private SchoolMO mSchool;
    /**
     * Grade filter id: empty or null means no gradeId is sent, and onGradeSelected stores "" when
     * no grade is chosen.
     */
    private String mGradeId;
    private boolean mIsFromTargetHome;
    /**
     * Per-instance copies of the static mPunchId and mFilter, written back to the statics in
     * onResume.
     */
    private String mPagePunchId;
    private String mPageFilter = ALL_TYPE;

    @Override
    public void setTabName() {
        // Makes the tab name unique per call by adding the current time in milliseconds after
        // "punch".
        mTabName = "punch" + System.currentTimeMillis();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mFilter and mPunchId are static and shared by every instance, so each new view resets
        // the filter to ALL. onResume puts back this page's own id and filter.
        mFilter = "ALL";
        // Reads the punch id first so mPagePunchId can keep this instance's copy of the shared
        // static.
        mPunchId = (String) getArgumentByKey("punch_id_key");
        mPagePunchId = mPunchId;
        mPageFilter = mFilter;
        mGrade = (GradeMO) getArgumentByKey("grade_key");
        mBabyId = (String) getArgumentByKey("babyId");
        mShareFeedId = (String) getArgumentByKey("feed_id_key");
        // Boolean.TRUE.equals turns a missing or null argument into false instead of throwing
        // while unboxing.
        mIsFromTargetHome = Boolean.TRUE.equals(getArgumentByKey("is_from_target_home"));
        mIsFromFeed = Boolean.TRUE.equals(getArgumentByKey("is_from_feed"));
        mPageSize = 20;
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The string argument is checked after this one, so a recognised string wins; for example
        // "FINISH" sets 2 even if the integer argument was 0. An unknown string leaves the value
        // unchanged.
        if (getArgumentByKey("PUNCH_ITEM_TYPE_KEY") != null) {
            mPunchItemType = (Integer) getArgumentByKey("PUNCH_ITEM_TYPE_KEY");
        }
        if (getArgumentByKey("PUNCH_ITEM_TYPE_STR_KEY") != null) {
            String str = (String) getArgumentByKey("PUNCH_ITEM_TYPE_STR_KEY");
            if (TextUtils.equals(str, "INIT")) {
                mPunchItemType = 1;
            } else if (TextUtils.equals(str, "UNDERWAY")) {
                mPunchItemType = 0;
            } else if (TextUtils.equals(str, "FINISH")) {
                mPunchItemType = 2;
            }
        }
        mIsShowPunchTitle = false;
        mFeedHeadInfoView = new ParentingThemeInfoHeaderView(getActivity(), null);
        mFeedHeadInfoView.setPunchId(mPunchId);
        mFeedHeadInfoView.setPunchFilter(mFilter);
        mFeedHeadInfoView.setGrade(mGrade);
        mFeedHeadInfoView.setGrade(mGrade);
        mFeedHeadInfoView.setGrade(mGrade);
        // Each show callback refreshes only when the filter actually changes, but always writes
        // the filter back to the header so it shows the current choice even after a repeated tap.
        mFeedHeadInfoView.setPunchFilterCallBack(new ParentingThemeInfoHeaderView.PunchFilterCallBack() {
            @Override
            public void onShowAll() {
                if (!ALL_TYPE.equals(mFilter)) {
                    mFilter = ALL_TYPE;
                    refreshPunchFeeds();
                }
                mFeedHeadInfoView.setPunchFilter(mFilter);
            }

            @Override
            public void onShowReviewed() {
                if (!REVIEWED_TYPE.equals(mFilter)) {
                    mFilter = REVIEWED_TYPE;
                    refreshPunchFeeds();
                }
                mFeedHeadInfoView.setPunchFilter(mFilter);
            }

            @Override
            public void onShowUnreviewed() {
                if (!UNREVIEW_TYPE.equals(mFilter)) {
                    mFilter = UNREVIEW_TYPE;
                    refreshPunchFeeds();
                }
                mFeedHeadInfoView.setPunchFilter(mFilter);
            }

            @Override
            public void onShowMyBaby() {
                if (!MYBABY_TYPE.equals(mFilter)) {
                    mFilter = MYBABY_TYPE;
                    refreshPunchFeeds();
                }
                mFeedHeadInfoView.setPunchFilter(mFilter);
            }

            @Override
            public void onGradeSelected(GradePunchMO gradePunch, String commentType) {
                String gradeId = "";
                if (gradePunch != null && !TextUtils.isEmpty(gradePunch.getGradeId())) {
                    gradeId = gradePunch.getGradeId();
                }
                // If commentType is empty it still counts as a change here, but mCommentType keeps
                // its old value, so the refresh reuses the previous reviewFilter.
                if (!TextUtils.equals(mGradeId, gradeId) || !TextUtils.equals(mCommentType, commentType)) {
                    if (!TextUtils.isEmpty(commentType)) {
                        mCommentType = commentType;
                    }
                    mGradeId = gradeId;
                    if (!TextUtils.isEmpty(mGradeId)) {
                        mFilter = "GRADE";
                    } else {
                        mFilter = ALL_TYPE;
                    }
                    refreshPunchFeeds();

                }
            }

            @Override
            public void onFilterOpened() {
                // Scrolls the list so the filter panel that has just opened sits near the top.
                scrollForShowGradeDialog();
            }

            // Either date may be null; refreshPunchFeeds then leaves that bound out, so the period
            // is open on that side.
            @Override
            public void onPeriodSelected(Date startDate, Date endDate) {
                mStartDate = startDate;
                mEndDate = endDate;
                refreshPunchFeeds();
            }
        });
        // Closing the header's operate control opens the punch editor.
        mFeedHeadInfoView.setOperateCallback(new ParentingThemeInfoHeaderView.OperateCallBack() {
            @Override
            public void onOperateDismissed() {
                // 去编辑
                editPunch();
            }
        });
        return inflater.inflate(R.layout.frg_feeds_parenting_theme, container, false);
    }

    /**
     * Opens the editor for the loaded topic with request code 706, which onActivityResult handles.
     * Before punchDetail succeeds there is no PunchInfo, so it only shows a toast.
     */
    public void editPunch() {

        if (mPunchInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("punch_key", mPunchInfo);
            bundle.putBoolean("is_from_target_home", mIsFromTargetHome);
            // 跳到编辑成长主题界面
            RouteUtils.startFragmentActivityForResult(this, PublishPunchAct.class, bundle, 706);
        } else {
            ToastUtils.showDeduped(getActivity(), "数据缺失，请刷新重试");
        }

    }

    /**
     * Posted to the RecyclerView so that it runs after layout, when child views have their
     * positions. It takes the child at index 1 among the attached views and scrolls by the
     * absolute value of its top minus 44dp, clamped at zero. For example, a top of 300px with 44dp
     * equal to 132px scrolls by 168px, while a top within 44dp of zero does not scroll.
     */
    private void scrollForShowGradeDialog() {
        // 展开，检查gradeView有没有到最上方，有的话，let's scrollTo
        mRecyclerView.post(() -> {
            if (getActivity() != null) {
                View grade = mRecyclerView.getChildAt(1);
                if (grade != null) {
                    int bottom = Math.abs(grade.getTop()) - ScreenUtils.dip2px(getActivity(), 44f);
                    if (bottom < 0) {
                        bottom = 0;
                    }
                    mRecyclerView.smoothScrollBy(0, bottom);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFlPublishPunch = view.findViewById(R.id.fl_publish_punch);
        mTvPublishPunch = view.findViewById(R.id.tv_publish_punch);
        mLayoutDeleted = view.findViewById(R.id.layout_deleted);
        // The loading container id comes from another module's R class, so the layout must include
        // that view.
        LinearLayout llLoading = view.findViewById(com.lornelio.record.R.id.ll_loading);
        initLoadingView(llLoading);
        mRefreshLayout.setEnableRefresh(true);
        // Starts the share flow for the feed id given in the arguments; both paths do nothing when
        // the id is empty.
        if (mIsFromFeed) {
            showSharePunchPopupWindow(mShareFeedId);
        } else {
            feedSharePop(mShareFeedId);
        }
    }

    @Override
    public void initList(View view) {
        // Builds the FeedQueryInfo that the adapter receives; punchDetail later updates its
        // mPunchId with the id the server returns.
        mRecyclerView = view.findViewById(com.lornelio.record.R.id.recycler_view);
        mLayoutManager = (LinearLayoutManager) LayoutManagerFactory.getInstance().createLayoutManager(getActivity());
        mItemDecoration = new DividerItemDecoration2(getActivity(), R.drawable.rv_item_feed_divider, false, false);
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mFeedQueryInfo = new FeedQueryInfo();
        mFeedQueryInfo.mOpenFeedFrom = "open_feed_from_punch";
        mFeedQueryInfo.mFeedTab = getFeedTabStr();
        // Appending "" turns the owner id into a string.
        mFeedQueryInfo.mFeedOwnerId = getFeedOwnerId() + "";
        mFeedQueryInfo.mFeedOwnerType = getFeedOwnerType();
        mFeedQueryInfo.mPunchId = mPunchId;
        mFeedQueryInfo.mPunchFilter = mFilter;
        mAdapter = new FeedsAdapter(mFeedQueryInfo, this);
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
        addRecyclerViewScrollListener();
    }

    /**
     * 展示底部打卡按钮+布局撑开控制
     */
    private void showPublish() {
        // The cast needs the RecyclerView to sit inside a LinearLayout. When the button is shown,
        // a 64dp bottom margin keeps the last item from being covered. For example, unPunchedCount
        // 0, punchedCount 3 and type "WEEK" show a disabled grey button with the week text. An
        // unknown type gives an empty label, and a negative unPunchedCount leaves the label as it
        // was.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        if (AppSdk.isMalt4C()) {
            if (mPunchInfo != null) {
                // With no punched or unpunched members, the button is hidden and the margin is
                // cleared.
                if (mPunchInfo.unPunchedCount == 0 && mPunchInfo.punchedCount == 0) {
                    mFlPublishPunch.setVisibility(View.GONE);
                    params.bottomMargin = ScreenUtils.dip2px(AndroidApp.getAppContext(), 0);
                    mRecyclerView.setLayoutParams(params);
                } else {
                    mFlPublishPunch.setVisibility(View.VISIBLE);
                    params.bottomMargin = ScreenUtils.dip2px(AndroidApp.getAppContext(), 64);
                    mRecyclerView.setLayoutParams(params);
                    String str = "";
                    if (mPunchInfo.unPunchedCount == 0) {
                        if (mPunchInfo.type != null) {
                            String type = mPunchInfo.type;
                            switch (type) {
                                case "DAY":
                                    str = "今日已打卡";
                                    break;
                                case "WEEK":
                                    str = "本周已打卡";
                                    break;
                                case "ONE":
                                    str = "已打卡";
                                    break;
                                default:
                                    break;
                            }
                        }
                        mTvPublishPunch.setEnabled(false);
                        mTvPublishPunch.setText(str);
                        mTvPublishPunch.setBackgroundResource(R.drawable.bg_buttton_dddddd);
                    } else if (mPunchInfo.unPunchedCount > 0) {
                        mTvPublishPunch.setText("去打卡");
                        mTvPublishPunch.setEnabled(true);
                        mTvPublishPunch.setBackgroundResource(R.drawable.bg_buttton_ffbd29);
                    }
                }
                // Runs after the branches above, so item type 2 always hides the button, whatever
                // the counts.
                if (mPunchItemType == 2) {
                    params.bottomMargin = 0;
                    mRecyclerView.setLayoutParams(params);
                    mFlPublishPunch.setVisibility(View.GONE);
                }
            }
            // The click listener is set even when mPunchInfo is null. It reads mPunchInfo, mGrade
            // and mSchool when tapped, so it sees the values that punchDetail stores after calling
            // showPublish.
            mTvPublishPunch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(mBabyId)) {
                        Bundle bundle = new Bundle();
                        BabyMO baby = new BabyMO();
                        try {
                            // A non-numeric mBabyId throws NumberFormatException, which the catch
                            // swallows, so nothing opens.
                            baby.id = Long.parseLong(mBabyId);
                            bundle.putSerializable("punch_key", mPunchInfo);
                            bundle.putString("punch_id_key", mPunchInfo != null ? mPunchInfo.punchId : mPunchId);
                            bundle.putSerializable("baby_key", baby);
                            bundle.putBoolean("is_from_target_home", mIsFromTargetHome);
                            RouteUtils.startActivity(getActivity(), PublishPunchAct.class, bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without a baby id, the grade goes first and the school second; if
                        // neither has been loaded yet the user is asked to refresh.
                        if (mGrade != null) {
                            Bundle currentBundle = new Bundle();
                            currentBundle.putSerializable("punch_key", mPunchInfo);
                            currentBundle.putString("punch_id_key", mPunchInfo != null ? mPunchInfo.punchId : mPunchId);
                            currentBundle.putSerializable("grade_key", mGrade);
                            currentBundle.putBoolean("is_from_target_home", mIsFromTargetHome);
                            RouteUtils.startActivity(getActivity(), PublishPunchStep1Act.class, currentBundle);
                        } else if (mSchool != null) {
                            Bundle currentBundle = new Bundle();
                            currentBundle.putSerializable("punch_key", mPunchInfo);
                            currentBundle.putString("punch_id_key", mPunchInfo != null ? mPunchInfo.punchId : mPunchId);
                            currentBundle.putSerializable("grade_key", mGrade);
                            currentBundle.putSerializable("school_model_key", mSchool);
                            currentBundle.putBoolean("is_from_target_home", mIsFromTargetHome);
                            RouteUtils.startActivity(getActivity(), PublishPunchStep1Act.class, currentBundle);
                        } else {
                            ToastUtils.showDeduped(getActivity(), "数据缺失，请刷新后重试");
                        }

                    }
                }
            });
        } else {
            params.bottomMargin = 0;
            mRecyclerView.setLayoutParams(params);
            mFlPublishPunch.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Puts back this instance's id and filter, which another instance of this fragment may
        // have changed in the statics.
        mPunchId = mPagePunchId;
        mFilter = mPageFilter;
        onRegister();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the filter is saved, because mPagePunchId already holds the id and the id never
        // changes within a page.
        mPageFilter = mFilter;
        onUnregister();
    }

    @Override
    public void onLoadLocal() {
        showLoading();
        //添加 header
        mAdapter.addHeaderView(mFeedHeadInfoView, true);
        // Hides dividers on the empty view and on positions 0 and 1. If getChildViewHolder throws
        // before anything is set, the divider stays shown.
        mItemDecoration.setDividerJudge(new DividerItemDecoration2.DividerJudge() {
            @Override
            public boolean isShowDivider(View view, RecyclerView parent) {
                boolean showDivider = true;
                try {
                    int position = parent.getChildViewHolder(view).getAdapterPosition();
                    if (view.getId() == R.id.feed_empty_container) {
                        showDivider = false;
                    }
                    /**
                     * 前面2个是header view，不显示divider
                     */
                    if (position == 0 || position == 1) {
                        showDivider = false;
                    }
                } catch (Exception e) {
                }
                return showDivider;
            }
        });
        reLoadData();
    }

    @Override
    public void onInitEmptyView(View emptyView) {
        // Sizes the empty view to the screen height minus 90dp, with 30dp of top padding, so its
        // tip sits in the visible area under the toolbar.
        mRecycleViewEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.no_feed_empty_view, null);
        mRecycleViewEmptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.dip2px(AndroidApp.getAppContext(), 90)));
        mRecycleViewEmptyView.setPadding(0, ScreenUtils.dip2px(AndroidApp.getAppContext(), 30), 0, 0);
        TextView tvEmptyTip = mRecycleViewEmptyView.findViewById(R.id.tv_empty_tips);
        TextView tvPublish = mRecycleViewEmptyView.findViewById(R.id.tv_empty_action_btn);
        tvPublish.setVisibility(View.GONE);
        tvEmptyTip.setText(R.string.empty_tip_for_punch_list);

    }

    @Override
    public void reLoadData() {
        // Reloading fetches only the topic detail; feed pages come from refreshPunchFeeds and
        // loadMoreData.
        punchDetail();

    }

    /**
     * Asks the server for a popup for this feed. A null, empty or unsuccessful result goes
     * straight to feedSharePop. A successful one shows an AlertInfoDialog, and closing that dialog
     * then runs feedSharePop, so the share guide follows the popup.
     */
    private void showSharePunchPopupWindow(String feedId) {
        if (TextUtils.isEmpty(feedId)) {
            return;
        }
        Map params = new ArrayMap();
        params.put("feedId", feedId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryPopup(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MineBannerMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MineBannerMO> result) {
                        if (result == null || result.model == null || !result.isSuccessCode()) {
                            feedSharePop(feedId);
                        } else {
                            // Waits 300ms and then checks that the activity still exists, because
                            // it may have been destroyed while the request ran.
                            mRecyclerView.postDelayed(() -> {
                                if (getActivity() == null || getActivity().isDestroyed()) {
                                    return;
                                }
                                AlertInfoMO alertInfo = new AlertInfoMO(result.model);
                                if (mActivity != null) {
                                    AlertInfoDialog alertInfoDialog = new AlertInfoDialog(alertInfo, new AlertInfoDialog.Callback2() {
                                        @Override
                                        public void onWebClose() {
                                        }

                                        @Override
                                        public void onAction() {
                                            // Opens the popup's link when it has one; otherwise
                                            // the user gets a toast and the dialog's close
                                            // callback still drives the next step.
                                            if (!TextUtils.isEmpty(alertInfo.jumpUrl)) {
                                                RouteUtils.openUrl(mActivity, alertInfo.jumpUrl);
                                            } else {
                                                ToastUtils.showDeduped(mActivity, "跳转链接不能为空~");
                                            }
                                        }

                                        @Override
                                        public void onClosed(boolean manual) {
                                            feedSharePop(feedId);
                                        }

                                        @Override
                                        public void onDismissed(boolean manual) {

                                        }


                                    });
                                    alertInfoDialog.autoCallbackEnabled = false;
                                    alertInfoDialog.showDialog(mActivity);
                                }
                            }, 300);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    //显示分享弹窗，引导用户分享feed
    private void showShareGuidePopupWindow(final FeedInfo feedInfo) {
        if (feedInfo == null) {
            return;
        }
        if (feedInfo.isBabyAnnouncer() || feedInfo.isGradeAnnouncer() || feedInfo.isBabyWithGrade()) {
            Map params = new ArrayMap();
            params.put("type", ShareQueryEnum.FEED.code);
            params.put("targetId", feedInfo.feedId);
            params.put("scene", "PUBLISH");
            onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryShareInfo(RequestParams.toRequestBody(params))
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<ShareInfoMo>>() {
                        @Override
                        public void onSuccess(CommonResult<ShareInfoMo> result) {
                            if (result != null && result.model != null && result.isSuccessCode()) {
                                mRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() == null || getActivity().isDestroyed()) {
                                            return;
                                        }
                                        // Repeats the query fields, together with the feed, so the
                                        // dialog has the same context the server request used.
                                        QueryShareInfo queryShareInfo = new QueryShareInfo();
                                        queryShareInfo.type = ShareQueryEnum.FEED.code;
                                        queryShareInfo.targetId = feedInfo.feedId;
                                        queryShareInfo.scene = "PUBLISH";
                                        queryShareInfo.feedInfo = feedInfo;
                                        if (mActivity != null) {
                                            ShareDialog3 shareDialog3 = new ShareDialog3(mActivity, LayoutInflater.from(mActivity).inflate(
                                                    R.layout.popup_share_common, null), queryShareInfo, result.model);
                                            // SOFT_INPUT_ADJUST_RESIZE makes the window resize
                                            // when the keyboard opens inside the share dialog.
                                            shareDialog3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                            shareDialog3.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
                                        }
                                    }
                                }, 300);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }));
        }
    }


    /**
     * 发表动态后, 回调feed详情 显示分享弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final FeedUploadCompleteEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.feedInfo != null) {
            if (mIsFromFeed) {
                showSharePunchPopupWindow(event.feedInfo.feedId);
            } else {
                showShareGuidePopupWindow(event.feedInfo);
            }
        } else if (!TextUtils.isEmpty(event.feedId)) {
            if (mIsFromFeed) {
                showSharePunchPopupWindow(event.feedId);
            } else {
                RxSchedulers.execute(new BackgroundTask() {
                    @Override
                    public void onTask() throws Exception {
                        // MaltApi.getFeedInfo runs inside onTask, on the background thread, so the
                        // popup must be posted back to the UI thread.
                        final FeedInfo mFeedInfo = MaltApi.getFeedInfo(event.feedId, true);
                        mRecyclerView.post(() -> {
                            showShareGuide(mFeedInfo);
                        });

                    }

                    private void showShareGuide(FeedInfo feedInfo) {
                        showShareGuidePopupWindow(feedInfo);
                    }

                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        }
    }


    /**
     * Fetches the feed on a background thread and posts the share guide to the UI thread. An empty
     * id does nothing, and a null FeedInfo is ignored by showShareGuidePopupWindow.
     */
    private void feedSharePop(String feedId) {
        if (!TextUtils.isEmpty(feedId)) {
            RxSchedulers.execute(new BackgroundTask() {
                @Override
                public void onTask() throws Exception {
                    final FeedInfo mFeedInfo = MaltApi.getFeedInfo(feedId, true);
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            showShareGuidePopupWindow(mFeedInfo);
                        }
                    });
                }

                @Override
                public void onDone() {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    /**
     * Resets the page counter and cursor, so this always asks for the first page with feedId "".
     * The request uses the current grade, filter, reviewFilter, optional period and babyId, with a
     * limit of 20 that matches mPageSize.
     */
    private void refreshPunchFeeds() {
        mCurPageNum = 0;
        mLastFeedId = "";
        Map params = new ArrayMap();
        if (mGradeId != null && !TextUtils.isEmpty(mGradeId)) {
            params.put("gradeId", mGradeId);
        }
        params.put("punchTopicId", mPunchInfo != null ? mPunchInfo.punchId : mPunchId);
        params.put("filter", mFilter);
        params.put("feedId", mLastFeedId);
        if (!TextUtils.isEmpty(mCommentType)) {
            params.put("reviewFilter", mCommentType);
        }
        if (mStartDate != null) {
            params.put("startTime", mStartDate.getTime());
        }
        if (mEndDate != null) {
            params.put("endTime", mEndDate.getTime());
        }
        if (mPunchInfo != null && mPunchInfo.myBaby != null) {
            params.put("babyId", mPunchInfo.myBaby.id);
        }
        params.put("limit", 20);

        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryPunchFeedList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<FeedInfo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<FeedInfo>> result) {
                        // A null result becomes an empty CommonResult with an empty list, so the
                        // list below is still replaced and cleared.
                        if (result == null) {
                            result = new CommonResult<>("");
                        }
                        if (result.model == null) {
                            result.model = new ArrayList<>();
                        }
                        //第一页数据，有可能是空
                        if (result.model.size() > 0) {
                            onUpdateListFeedId(result.model);
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        // The list is replaced even when the result code is a failure, and the
                        // failure toast follows.
                        onReplaceFeedData(result.model, getFeedOwnerType());
                        if (!result.isSuccessCode()) {
                            if (!TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(getActivity(), result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(getActivity(), "获取内容失败，请重试~");
                            }
                        }
                        checkIfEmptyView();
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error clears the list, so items from the previous filter are
                        // not left showing.
                        List<FeedInfo> list = new ArrayList<>();
                        onReplaceFeedData(list, getFeedOwnerType());
                        onRefreshComplete();
                    }
                }));
    }


    /**
     * Stops at once if the list is empty or the last item's recordTime is null. Otherwise it
     * requests the next 20 after mLastFeedId, the cursor that onUpdateListFeedId sets from the
     * previous page, with the same filters that refreshPunchFeeds uses.
     */
    @Override
    public void loadMoreData(final int pageNum) {
        if (mAdapter.getList().size() == 0) {
            onFinishLoadMore();
            return;
        }
        // The last item is cast to FeedInfoViewModel, so every list item must be of that type.
        FeedInfoViewModel model = (FeedInfoViewModel) mAdapter.getList().get(mAdapter.getList().size() - 1);
        if (model.feedInfo.recordTime == null) {
            onFinishLoadMore();
            return;
        }
        Map params = new ArrayMap();
        if (mGradeId != null && !TextUtils.isEmpty(mGradeId)) {
            params.put("gradeId", mGradeId);
        }
        params.put("punchTopicId", mPunchInfo != null ? mPunchInfo.punchId : mPunchId);
        params.put("filter", mFilter);
        params.put("feedId", mLastFeedId);
        params.put("limit", 20);
        if (!TextUtils.isEmpty(mCommentType)) {
            params.put("reviewFilter", mCommentType);
        }
        if (mStartDate != null) {
            params.put("startTime", mStartDate.getTime());
        }
        if (mEndDate != null) {
            params.put("endTime", mEndDate.getTime());
        }
        if (mPunchInfo != null && mPunchInfo.myBaby != null) {
            params.put("babyId", mPunchInfo.myBaby.id);
        }
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryPunchFeedList(RequestParams.toRequestBody(params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<FeedInfo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<FeedInfo>> result) {
                        dismissLoading();
                        // Drops responses for a page other than the next one. For example, with
                        // mCurPageNum at 2, pageNum 3 is accepted; if a refresh reset mCurPageNum
                        // to 0 in the meantime, 0 + 1 differs from 3 and the stale page is
                        // ignored.
                        if (mCurPageNum + 1 != pageNum) {
                            return;
                        }
                        if (result == null || !result.isSuccessCode()) {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(getActivity(), result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(getActivity(), "获取内容失败，请重试~");
                            }
                        } else {
                            // The page number advances only on success, so a failed page can be
                            // requested again with the same number.
                            mCurPageNum = pageNum;
                            onUpdateListFeedId(result.model);
                            onAppendFeedData(result.model, getFeedOwnerType());
                        }
                        // Load-more status is updated from any non-null list, even when the result
                        // code failed.
                        if (result != null && result.model != null) {
                            checkLoadMoreStatus(mRecyclerView, result.model);
                        }
                        onFinishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFinishLoadMore();
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Uses the adapter's basic items, not headers, to decide. When that count is zero it hides the
     * footer, turns off load more and adds the empty view as a header; removing it first keeps it
     * from being added twice. When there are items it removes the empty view.
     */
    @Override
    public void checkIfEmptyView() {
        if (mRecycleViewEmptyView == null || mAdapter == null) {
            return;
        }
        if (mAdapter.getBasicItemCount() == 0) {
            mAdapter.hideFooterView();
            if (mRefreshLayout != null)
                mRefreshLayout.setEnableLoadMore(false);
            if (mRecycleViewEmptyView != null) {
                mAdapter.removeHeaderView(mRecycleViewEmptyView);
            }
            mAdapter.addHeaderView(mRecycleViewEmptyView);
        } else {
            mAdapter.removeHeaderView(mRecycleViewEmptyView);
        }
    }

    /**
     * Loads the topic. On success it enables the menu only for status "UNDERWAY", stores the
     * PunchInfo, and fills the header, the query info, the host activity's title and the publish
     * button. Grade and school are stored after showPublish, which works because the button reads
     * them only when tapped.
     */
    private void punchDetail() {
        Map params = new ArrayMap();
        params.put("punchTopicId", mPunchInfo != null ? mPunchInfo.punchId : mPunchId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryPunchDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<PunchInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<PunchInfo> result) {
                        if (result != null) {
                            if (result.isSuccessCode()) {
                                if (result.model != null) {
                                    if (showMenuCallBack != null) {
                                        if (TextUtils.equals(result.model.status, "UNDERWAY")) {
                                            showMenuCallBack.setMenuEnabled(true);
                                        } else {
                                            showMenuCallBack.setMenuEnabled(false);
                                        }
                                    }
                                    mPunchInfo = result.model;
                                    mFeedHeadInfoView.setPunchInfo(result.model);
                                    mFeedQueryInfo.mPunchId = mPunchInfo.punchId;

                                    // 查询是否显示校园专栏
                                    if (AppSdk.isMalt4C() && result.model.grade != null) {
                                        queryHasSchoolHomepage(result.model.grade.schoolId);
                                    }
                                    // 设置标题
                                    Activity activity = getActivity();
                                    // The title and the shared PunchInfo are pushed only when the
                                    // host is a live ParentingThemeInfoAct.
                                    if (activity != null && !activity.isDestroyed() && activity instanceof ParentingThemeInfoAct) {
                                        ParentingThemeInfoAct act = (ParentingThemeInfoAct) activity;
                                        act.setToolbarTitle(mPunchInfo.title);
                                        act.mPunchInfo = result.model;
                                    }
                                    showPublish();
                                    if (result.model.grade != null) {
                                        mGrade = result.model.grade;
                                    }
                                    if (result.model.school != null) {
                                        mSchool = result.model.school;
                                    }
                                    if (showMenuCallBack != null) {
                                        showMenuCallBack.setMenuEnabledForStatus(result.model.owner, result.model.status);
                                    }
                                }
                                mLayoutDeleted.setVisibility(View.GONE);
                            } else if (!TextUtils.isEmpty(result.msgCode) && result.msgCode.equals("10000001")) {
                                mLayoutDeleted.setVisibility(View.VISIBLE);
                                if (showMenuCallBack != null) {
                                    showMenuCallBack.setMenuEnabledForStatus(false, "");
                                }
                            } else if (!TextUtils.isEmpty(result.msgCode) && result.msgCode.equals("11000090")) {
                                if (!TextUtils.isEmpty(result.msgInfo)) {
                                    ToastUtils.showDeduped(AndroidApp.getAppContext(), result.msgInfo);
                                }
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            } else if (!TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(AndroidApp.getAppContext(), result.msgInfo);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                }));
    }

    private void queryHasSchoolHomepage(long schoolId) {
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryHasSchoolHomepage(schoolId)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<HasSchoolPageMO>>() {
                    @Override
                    public void onSuccess(CommonResult<HasSchoolPageMO> result) {
                        if (result != null && result.isSuccessCode()) {
                            HasSchoolPageMO model = result.model;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                }));

    }

    /**
     * Only RESULT_OK results are handled. Request code 706 comes from editPunch: the topic is
     * reloaded here, and RefreshFeedEvent and PunchMarker are posted so other subscribers can
     * refresh their data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 706:
                // 编辑成长主题结果返回后需要punchDetail()方法刷新界面
                punchDetail();
                EventBus.getDefault().post(new RefreshFeedEvent(true));
                // 通知其它页面数据可能发生变化
                EventBus.getDefault().post(new PunchMarker());
                break;
            default:
                break;
        }
    }

    @Override
    public void setOrder(String order) {

    }

    /**
     * This owner type is passed with every page given to onReplaceFeedData and onAppendFeedData.
     */
    @Override
    public int getFeedOwnerType() {
        return 100;
    }

    /**
     * String concatenation turns a null mPunchId into the text "null" for the biz id.
     */
    @Override
    public TrackingParams initStatistics() {
        return new BizStatisticsBuilder(this).setBizType("PUNCH").setBizId(mPunchId + "").setSpm("b1punchtopicdetail");
    }

    /**
     * Must be set before punchDetail returns for the menu state to reach the host; a later call
     * misses that load's update.
     */
    public void setShowMenuCallBack(MenuCallBack showMenuCallBack) {
        this.showMenuCallBack = showMenuCallBack;
    }

    /**
     * setMenuEnabled gets true only for status "UNDERWAY"; setMenuEnabledForStatus gets the
     * topic's owner flag and status, or false and "" when the topic view is replaced by the
     * deleted layout.
     */
    public interface MenuCallBack {
        void setMenuEnabled(boolean isEnable);

        void setMenuEnabledForStatus(boolean isEnable, String status);

    }

    /**
     * Unregisters the EventBus subscription made in onCreateView and releases the header view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mFeedHeadInfoView != null) {
            mFeedHeadInfoView.release();
        }
    }
}
