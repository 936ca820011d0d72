/*
 * Shows one day's small targets and punch lists for a baby in a list, with an empty-state header
 * and a footer that holds recommended targets and the baby's witnesses, plus a one-time newbie
 * guide. The host calls refresh with a date, which sets babyId and curDate and starts the day-list
 * and witness requests. A successful day list rebuilds mDatas, redraws the adapter and then,
 * unless it follows an add, loads recommendations. Menu and title taps open other screens, or
 * confirm and then send finish, delete or remove requests, which reload the list or post refresh
 * events. An activity-scoped view model holds the day's goal instances, role and add permission,
 * and receives the button and cover visibility flags.
 */
package com.lornelio.malt.tabs;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.model.HighLight;
import com.calendar.event.CalendarHelper;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.convert.CommonResultCallback;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.QueryPunchListResp;
import com.lornelio.malt.api.model.RecommendSmallTargetResp;
import com.lornelio.malt.api.model.SmallTargetAddInfo;
import com.lornelio.malt.api.model.WitnessResp;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.api.model.statistics.RecommendSmallTargetMo;
import com.lornelio.malt.api.model.statistics.SmallTargetListMo;
import com.lornelio.malt.api.model.statistics.SmallTargetListResp;
import com.lornelio.malt.api.service.GoalApi;
import com.lornelio.malt.biz.base.EditConfirmDialog;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.events.CanShowGuideEvent;
import com.lornelio.malt.events.RefreshBabyDetailEvent;
import com.lornelio.malt.events.RefreshCalendarEvent;
import com.lornelio.malt.publish.PublishPunchAct;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.SmallTargetListAdapter;
import com.lornelio.malt.tabs.adapter.SmallTargetWitnessListWindAdapter;
import com.lornelio.malt.ui.invitation.YABabyFriendsActivity;
import com.lornelio.malt.ui.parenting.activity.ParentingThemeInfoAct;
import com.lornelio.malt.ui.smalltarget.TagSpanHelper;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.viewmodel.SmallTargetListViewModel;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeFragment;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every request's Disposable is handed to onLifecycle, and every result handler runs on the main
 * thread through RxSchedulers.ioToMain.
 */
public class SmallTargetCalendarSubFragment extends BaseWeFragment {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private LinearLayout mErrorView;
    private SmallTargetListAdapter mSmallTargetListAdapter;
    /**
     * Row data given to mSmallTargetListAdapter in its constructor; it is cleared and refilled in
     * place, then the adapter is notified. Title clicks subtract one from the adapter position to
     * reach this list, because the header comes first.
     */
    private List<SmallTargetListMo> mDatas = new ArrayList<>();
    private View mEmptyView;
    private LinearLayout mLlRecommendTargetList;
    private LinearLayout mRecommondTargetContainer;
    private TextView mRecommentDesc;
    private TextView mTvFootViewTitle;
    private TextView mTvFootViewDesc;
    private View mWitnessContainer;
    private RecyclerView mAvatarList;
    /**
     * Set only when the host is a SmallTargetAct, otherwise null; it is the context for dialogs,
     * navigation and toasts, and its getNickName feeds finish and delete.
     */
    private SmallTargetAct mActivity;
    /**
     * Comes from the constructor and is overwritten by the witness response's baby nickname; the
     * manage dialog sends it to the friends screen.
     */
    private String nickName;
    private ViewGroup mRecommondContainer;
    private TextView mTvRecommondTitle;
    private FrameLayout mFlSwitch;
    /**
     * Cursor into mRecommendSmallTargetMoList for the switch-batch button; after a full batch of
     * three it points at the last item shown, after a short batch it points past the end.
     */
    private int mCurIndex;
    private List<RecommendSmallTargetMo> mRecommendSmallTargetMoList;
    private TextView mTvManage;
    private SmallTargetListViewModel mSmallTargetListViewModel;
    /**
     * True while the list is dragging or settling; showGuide does nothing while it is set.
     */
    private boolean isRecyclerScrolling = false;
    private View mRecommondRoot;
    /**
     * goalLibraryId tags of recommendation cards already reported as exposed and still inside the
     * visible band, so a card is reported once each time it comes into view.
     */
    private ArrayList<Object> visibleTargets = new ArrayList<>();
    /**
     * Id of the baby whose targets are shown; refresh replaces it with SmallTargetAct.sTargetId.
     */
    private long babyId;
    /**
     * Selected calendar day in epoch milliseconds; sent as the "date" parameter and used as the
     * fallback punch date.
     */
    private long curDate;
    /**
     * True from the moment a guide is shown until its layout inflates; blocks a second guide in
     * that window.
     */
    private boolean showGuideing;
    /**
     * Changed only by CanShowGuideEvent; while it is false no guide is shown and
     * showSmallTargetList does not wait for layout.
     */
    private boolean canShowGuide;


    /**
     * Stores the nickname and baby id directly in fields; the no-argument constructor leaves them
     * null and 0 until refresh or the witness response fills them.
     */
    public SmallTargetCalendarSubFragment(String nickName, long babyId) {
        this.nickName = nickName;
        this.babyId = babyId;
    }

    public SmallTargetCalendarSubFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast happens only for SmallTargetAct hosts, since later code calls its getNickName
        // and setAddBtn.
        if (context instanceof SmallTargetAct) {
            mActivity = (SmallTargetAct) context;
        }

    }


    @Override
    public void onRetryLoad() {

    }

    /**
     * Builds the list, its header and its footer, wires every click, binds the activity-scoped
     * view model and installs the scroll listener that drives button state and exposure reports.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_small_target, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mSmartRefreshLayout = view.findViewById(R.id.refresh_layout);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads only the day list, which chains the recommendation
                // request, and posts RefreshCalendarEvent; the witness list reloads only through
                // refresh.
                loadTargetList();
                EventBus.getDefault().post(new RefreshCalendarEvent());
            }
        });
        // Only pull-down is used, because the whole day arrives in one response.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmallTargetListAdapter = new SmallTargetListAdapter(getContext(), R.layout.item_small_taget, mDatas);
        mSmallTargetListAdapter.setOnMenuClickListener(new SmallTargetListAdapter.OnMenuClickListener() {
            @Override
            public void onMenuClick(SmallTargetListMo smallTargetListMo, String clickType) {
                // Taps with no action type or no row are ignored; action types not listed in the
                // switch also do nothing.
                if (TextUtils.isEmpty(clickType) || smallTargetListMo == null) {
                    return;
                }
                switch (clickType) {
                    case "PUNCH": { //成长打卡
                        // Punch-list rows open the theme page when FINISHED, with goalInstanceId
                        // as the punch id. Otherwise they open the publish screen with a PunchInfo
                        // built from the same id and title, plus the baby and a from-target-home
                        // flag.
                        if (TextUtils.equals(smallTargetListMo.targetType, "PUNCH")) { //打卡列表
                            if (smallTargetListMo != null && TextUtils.equals(smallTargetListMo.punchMergeStatus, "FINISHED")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("punch_id_key", smallTargetListMo.goalInstanceId + "");
                                RouteUtils.startActivity(mActivity, ParentingThemeInfoAct.class, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("punch_key", new PunchInfo(smallTargetListMo.goalInstanceId + "", smallTargetListMo.title));
                                bundle.putString("punch_id_key", "punchId");
                                bundle.putSerializable("baby_key", new BabyMO(babyId));
                                bundle.putSerializable("is_from_target_home", true);
                                RouteUtils.startActivity(mActivity, PublishPunchAct.class, bundle);
                            }
                        } else { //系统目标/自定义目标 单独打卡逻辑
                            // Other targets punch on their own punchDate when it is positive, or
                            // else on the calendar day curDate; both are passed as millisecond
                            // strings.
                            if (smallTargetListMo.punchDate > 0) {
                                RouteNavigator.openSmallTargetPunch(smallTargetListMo.goalInstanceId + "", smallTargetListMo.punchDate + "");
                            } else {
                                RouteNavigator.openSmallTargetPunch(smallTargetListMo.goalInstanceId + "", curDate + "");
                            }
                        }
                    }
                    break;
                    case "GOAL_SET": {//设置目标flag
                        // SYSTEM targets open the flag-setting screen and USER targets open the
                        // custom target editor, throttled against rapid taps; any other sourceType
                        // does nothing.
                        if (TextUtils.equals(smallTargetListMo.sourceType, "SYSTEM")) {
                            RouteNavigator.openSmallTargetSetFlag(mActivity, smallTargetListMo.goalInstanceId + "", true);
                        } else if (TextUtils.equals(smallTargetListMo.sourceType, "USER")) {
                            if (!ClickThrottle.isRapidClick()) {
                                RouteNavigator.openFlutterCustomTarget(mActivity, null, null, smallTargetListMo.goalInstanceId + "");
                            }
                        }
                    }
                    break;
                    case "GOAL_OVER": {
                        // Ending a target requires typing the confirm word in EditConfirmDialog;
                        // on confirm, finishTarget runs with the host activity's nickname.
                        new EditConfirmDialog(mActivity).setTitle("确认结束目标？").setContent("结束目标后将不能继续打卡，且不再出现在未来的日历里。")
                                .setConfirmWord("结束目标").setHint("请输入\"结束目标\"来确认此操作")
                                .setRightText("结束").setCallback(new EditConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                finishTarget(smallTargetListMo.goalInstanceId, smallTargetListMo.title, mActivity.getNickName());
                            }
                        }).show();
                    }
                    break;
                    case "GOAL_DELETE": {
                        // Deleting uses the same typed-confirmation dialog and then calls
                        // deleteTarget.
                        new EditConfirmDialog(mActivity).setTitle("确认删除目标？")
                                .setContent("删除目标后将不能继续打卡，且不再出现在日历里。").setConfirmWord("删除目标")
                                .setHint("请输入\"删除目标\"来确认此操作").setRightText("删除").setCallback(new EditConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                deleteTarget(smallTargetListMo.goalInstanceId, smallTargetListMo.title, mActivity.getNickName());
                            }
                        }).show();
                    }
                    break;
                    case "GOAL_REMOVE": {
                        // Removing uses the plain confirm dialog but sends the same removeInstance
                        // request as delete.
                        new com.lornelio.malt.widgets.ConfirmDialog(mActivity).setTitle("确认移出目标？")
                                .setContent("移出亲子打卡后，可在主题详情页-右上角操作，重新“加入小目标”。")
                                .setRightText("移出").setListener(new com.lornelio.malt.widgets.ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                deleteTarget(smallTargetListMo.goalInstanceId, smallTargetListMo.title, mActivity.getNickName());
                            }
                        }).show();
                    }
                    break;
                    //刷新/替换当天打卡
                    case "REFRESH_PUNCH":
                    // Refresh and replace share one path, with the same punchDate-or-curDate
                    // fallback that the PUNCH case uses for non-punch targets.
                    case "REPLACE_PUNCH": {
                        // punchDate 无效时按当前日历时间
                        if (smallTargetListMo.punchDate > 0) {
                            RouteNavigator.openSmallTargetPunch(smallTargetListMo.goalInstanceId + "", smallTargetListMo.punchDate + "");
                        } else {
                            RouteNavigator.openSmallTargetPunch(smallTargetListMo.goalInstanceId + "", curDate + "");
                        }
                    }
                    break;
                    case "PUNCH_REMOVE": {
                        // Hides this punch list for the baby through removePunch, which reloads
                        // the day list on success.
                        new com.lornelio.malt.widgets.ConfirmDialog(mActivity)
                                .setTitle("确认移出目标？")
                                .setContent("移出亲子打卡后，可在主题详情页-右上角操作，重新“加入小目标”。")
                                .setRightText("移出")
                                .setListener(new com.lornelio.malt.widgets.ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        removePunch(smallTargetListMo.goalInstanceId);
                                    }
                                })
                                .show();
                    }
                    break;
                }
            }
        });
        mSmallTargetListAdapter.setOnClickTitleListenerListener(new SmallTargetListAdapter.OnClickTitleListener() {
            @Override
            public void onClickTitle(int pos) {
                // The empty-state header is adapter position 0, so the data index is pos minus 1;
                // a tap on position 3 reads mDatas.get(2).
                int curpos = 0;
                curpos = pos - 1;
                String punchMergeStatus = mDatas.get(curpos).punchMergeStatus;
                // Only NONE_CAN_REPLACE opens the punch screen for curDate; every other status,
                // listed or not, opens the target detail by goalLibraryId.
                if (TextUtils.equals("NONE_TIMEOUT", punchMergeStatus)) { //未打卡
                    RouteNavigator.openSmallTargetDetail(mActivity, mDatas.get(curpos).goalLibraryId + "", babyId);
                } else if (TextUtils.equals("NONE_CAN_REPLACE", punchMergeStatus)) { //未打卡， 可替换
                    RouteNavigator.openSmallTargetPunch(mDatas.get(curpos).goalInstanceId + "", curDate + "");
                } else if (TextUtils.equals("SUCCESS_FINISH", punchMergeStatus) || TextUtils.equals("SUCCESS_NO_FINISH", punchMergeStatus)) { //已完成
                    RouteNavigator.openSmallTargetDetail(mActivity, mDatas.get(curpos).goalLibraryId + "", babyId);
                } else {
                    RouteNavigator.openSmallTargetDetail(mActivity, mDatas.get(curpos).goalLibraryId + "", babyId);
                }
            }
        });
        // One header view serves as both empty state and error state; it starts hidden and
        // showEmptyView toggles it. Its add button opens the library for SmallTargetAct.sTargetId,
        // not for the babyId field.
        mEmptyView = View.inflate(getContext(), R.layout.layout_small_target_add_guide_view, null);
        mEmptyView.setVisibility(View.GONE);
        mEmptyView.findViewById(R.id.iv_add).setOnClickListener(v -> RouteNavigator.openSmallTargetLib(mActivity, SmallTargetAct.sTargetId));

        mErrorView = mEmptyView.findViewById(R.id.error_view);
        // The footer holds the recommendation block and the witness block; its views are looked up
        // once here and reused by every later response.
        View footView = View.inflate(getContext(), R.layout.layout_small_target_footerview, null);
        mLlRecommendTargetList = footView.findViewById(R.id.container);
        mRecommentDesc = footView.findViewById(R.id.recommend_tips);
        mWitnessContainer = footView.findViewById(R.id.ll_witness_container);
        mRecommondContainer = footView.findViewById(R.id.ll_recommend_container);
        mRecommondRoot = footView.findViewById(R.id.recommend_root);
        mTvRecommondTitle = footView.findViewById(R.id.tv_recommend_title);
        mTvFootViewTitle = footView.findViewById(R.id.tv_title);
        mTvManage = footView.findViewById(R.id.tv_manage);
        mTvFootViewDesc = footView.findViewById(R.id.tv_desc);
        footView.findViewById(R.id.to_miniprogram).setOnClickListener(v -> {

            // Opens a mini program page with babyId formatted into the path, tagged with the
            // current page id.
            WXShareManager.getInstance().launchMiniProgramFromUrl(mActivity, String.format("miniapp://YOUR_MINI_PROGRAM_ID/pages/guide/index?babyId=%d", babyId)
                    , ActivityAndFragmentStatistics.resolveActivityPageId(mActivity, null));
        });
        // More recommendations open the target library for the babyId field.
        footView.findViewById(R.id.ll_more_recommend).setOnClickListener(v -> RouteNavigator.openSmallTargetLib(mActivity, babyId));
        // Closing hides the whole recommendation block on this screen and reports the close to the
        // server, which ignores the result.
        footView.findViewById(R.id.fl_close).setOnClickListener(v -> {
            mRecommondRoot.setVisibility(View.GONE);
            reportCloseRecommentGoal();
        });
        mFlSwitch = footView.findViewById(R.id.fl_switch);
        // 换一批：每次最多展示 3 个推荐目标，到末尾后从头开始
        mFlSwitch.setOnClickListener(v -> {
            // The exposure set is emptied so that cards in the new batch can be reported again,
            // including cards seen earlier.
            visibleTargets.clear();
            mCurIndex++;
            // The list is set by loadRecommendData, and this button is visible only when that list
            // has more than three items. With seven items, the first load shows 0 to 2 and leaves
            // mCurIndex at 2. A tap moves to 3, shows 3 to 5 and ends at 5. The next tap shows
            // only 6 and ends at 7. The tap after that wraps to 0 and shows 0 to 2.
            if (mCurIndex >= mRecommendSmallTargetMoList.size()) {
                mCurIndex = 0;
            }
            mLlRecommendTargetList.removeAllViews();
            while (mCurIndex < mRecommendSmallTargetMoList.size() && mLlRecommendTargetList.getChildCount() < 3) {
                addRecommondTargetItem(mRecommendSmallTargetMoList.get(mCurIndex));
                mCurIndex++;
            }
            // After a full batch of three the cursor sits one past the last item shown; stepping
            // back lets the next tap's increment land on the following item.
            if (mLlRecommendTargetList.getChildCount() == 3) {
                mCurIndex--;
            }
        });
        footView.findViewById(R.id.tv_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new com.lornelio.malt.widgets.ConfirmDialog(mActivity)
                        .setContent("管理员可以管理宝宝所有小目标，\n可发布人可管理自己发布的打卡动态， \n仅查看人无任何权限。")
                        .setRightText("去设置")
                        .setTextColor(R.color.color_ff9600)
                        .setGravity(Gravity.LEFT)
                        .setListener(new com.lornelio.malt.widgets.ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Only the ADMIN role goes on to the friends screen, with babyId
                                // and the latest nickname; for other roles onConfirm does nothing.
                                if (TextUtils.equals(mSmallTargetListViewModel.getRole().getValue(), "ADMIN")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("babyId", babyId);
                                    bundle.putString("BABY_NICKNAME", nickName);
                                    RouteUtils.startActivity(getActivity(),
                                            YABabyFriendsActivity.class, bundle);
                                }

                            }
                        }).show();
            }
        });
        mAvatarList = footView.findViewById(R.id.avatar_list);
        // The header and footer are added before setAdapter, giving the order header, rows,
        // footer.
        mSmallTargetListAdapter.addHeaderView(mEmptyView);
        mSmallTargetListAdapter.addFooterView(footView);
        mRecyclerView.setAdapter(mSmallTargetListAdapter);

        // Scoped to the host activity, so this instance is shared with the activity and with
        // anything else that uses that scope.
        mSmallTargetListViewModel = new ViewModelProvider(getActivity()).get(SmallTargetListViewModel.class);


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {


            }

            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Tracks whether a scroll is in progress, so that showGuide can wait for an idle
                // list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isRecyclerScrolling = false;
                } else {
                    isRecyclerScrolling = true;
                }

                Date dataObj = new Date();
                // True only when curDate lies more than 24 hours before now. A day two days back
                // gives true; today's midnight checked at 10:00 is 10 hours back and gives false.
                boolean isBeforeDate = curDate < dataObj.getTime() ? dataObj.getTime() - curDate > 24 * 60 * 60 * 1000 : false;
                if (isBeforeDate) {
                    // Past days always show the button. For today or later, the flag changes here
                    // only while the view model holds no goal instances, and the button shows once
                    // the empty header's top is at 400 px or above in the window.
                    mSmallTargetListViewModel.setShowBtn(true);
                } else {
                    if (mSmallTargetListViewModel.getData().getValue() == null || mSmallTargetListViewModel.getData().getValue().size() == 0) {
                        mSmallTargetListViewModel.setShowBtn(!isVisibleLocalV2(mEmptyView));
                    }
                }
                // Exposure checks run only after scrolling has stopped.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                LinearLayout linearLayout = mLlRecommendTargetList;
                if (linearLayout == null) {
                    return;
                }
                if (linearLayout.getVisibility() != View.VISIBLE) {
                    return;
                }


                int i;
                // Walks the recommendation cards. A tagged card newly inside the visible band is
                // reported once and remembered. A card outside the band is forgotten, so it is
                // reported again when it returns.
                for (i = 0; i < linearLayout.getChildCount(); i++) {
                    View childAt = linearLayout.getChildAt(i);
                    boolean visibleLocal = isVisibleLocal(childAt);
                    if (visibleLocal && childAt.getTag() != null && !visibleTargets.contains(childAt.getTag())) {
                        AppSdk.reportExposureWithAction(childAt.getTag().toString(), StatisticsTypeEnum.GOAL.code, 0, StatisticsTypeEnum.SOURCE_GOAL_RECOMMEND.code, 0, StatisticsTypeEnum.GOAL_LIBRARY_EXPOSURE.code);
                        visibleTargets.add(childAt.getTag());
                    }
                    if (!isVisibleLocal(childAt)) {
                        visibleTargets.remove(childAt.getTag());
                    }
                }

            }
        });
        // Marks the view model as showing today when the view is created; refresh does not change
        // this flag.
        mSmallTargetListViewModel.setIsToday(true);
        return view;
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times, so registration is guarded. Unregistering happens only in
        // onDestroy, so events also arrive while the fragment is paused or stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Counts every row, punch-list rows included, not only the view model's goal instances.
     */
    public boolean hasTarget() {
        return mDatas != null && mDatas.size() > 0;
    }

    /**
     * Entry point for the host. It takes the baby from the static SmallTargetAct.sTargetId and the
     * day from strDate, then starts the day-list and witness requests together under a loading
     * indicator, which the day-list response dismisses.
     */
    public void refresh(Date strDate) {
        babyId = SmallTargetAct.sTargetId;
        curDate = strDate.getTime();
        showLoading();
        loadTargetList();
        loadWitnessList();
    }


    /**
     * Sends the goal instance id as punchTopicId to the not-view config endpoint and reloads the
     * day on success; a failure shows the error message.
     */
    private void removePunch(long punchInstanceId) {
        Map<String, Object> maps = new ArrayMap<>();
        maps.put("babyId", babyId);
        maps.put("punchTopicId", punchInstanceId);

        Disposable disposable = RetrofitClient.getInstance().create(GoalApi.class)
                .addPunchNotViewConfig(RequestParams.toRequestBody(maps))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new CommonResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        loadTargetList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(mActivity, e.getLocalizedMessage());
                    }
                });
        onLifecycle(disposable);
    }

    /**
     * Reports the closed recommendation block for SmallTargetAct.sTargetId; success and failure
     * are both ignored.
     */
    private void reportCloseRecommentGoal() {
        Map<String, Object> maps = new ArrayMap<>();
        maps.put("babyId", SmallTargetAct.sTargetId);

        Disposable disposable = RetrofitClient.getInstance().create(GoalApi.class)
                .closeRecommendGoal(RequestParams.toRequestBody(maps))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new CommonResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        onLifecycle(disposable);
    }

    /**
     * When afterAdd is true, loadRecommendData is skipped. After adding a recommended target, the
     * current batch and its updated "已添加" button stay as they are, instead of being rebuilt from
     * the first batch with mCurIndex reset to 0.
     */
    private void loadTargetList(boolean afterAdd) {
        Map<String, Object> map = new ArrayMap<>(); // 请求参数
        map.put("babyId", babyId);
        map.put("date", curDate);

        Disposable disposable = RetrofitClient.getInstance().create(GoalApi.class)
                .queryGoalCalendarDayInstances(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new CommonResultCallback<SmallTargetListResp>() {
                    @Override
                    public void onSuccess(SmallTargetListResp model) {
                        handleResponse(model);
                    }

                    private void handleResponse(SmallTargetListResp resp) {
                        boolean punchGoal = false;
                        // The list is cleared before the null check, so a null response leaves no
                        // rows and ends in the empty state.
                        mDatas.clear();

                        // The view model receives only goalInstanceList. Rows built from punch
                        // lists count in mDatas but not in the view model data that
                        // showSmallTargetList and the scroll listener read.
                        if (resp != null) {
                            if (mActivity != null && mActivity instanceof SmallTargetAct) {
                                // The host's add button follows the server's canAddGoal.
                                mActivity.setAddBtn(resp.canAddGoal);
                            }

                            //设置数据到ViewModel
                            mSmallTargetListViewModel.replace(resp.goalInstanceList);

                            // Unfinished punch lists are inserted once, just before the first goal
                            // whose status is SUCCESS_NO_FINISH or SUCCESS_FINISH. For goals [A
                            // pending, B SUCCESS_FINISH, C] and punch lists [P1 unfinished, P2
                            // finished], this loop yields A, P1, B, C.
                            if (!CommonUtils.isListEmpty(resp.goalInstanceList)) {
                                for (int i = 0; i < resp.goalInstanceList.size(); i++) {
                                    SmallTargetListMo mode = resp.goalInstanceList.get(i);
                                    // punchGoal becomes true only when at least one unfinished
                                    // list was inserted. If every list is finished, this check
                                    // repeats for later successful goals without adding anything.
                                    if (!punchGoal &&
                                            (TextUtils.equals(mode.punchMergeStatus, "SUCCESS_NO_FINISH")
                                                    || TextUtils.equals(mode.punchMergeStatus, "SUCCESS_FINISH"))
                                            && !CommonUtils.isListEmpty(resp.punchList)) {
                                        for (QueryPunchListResp punchListResp : resp.punchList) {
                                            if (!punchListResp.allFinished) {
                                                SmallTargetListMo mo = new SmallTargetListMo();
                                                mo.fillFromPunchList(punchListResp);
                                                mDatas.add(mo);
                                                punchGoal = true;
                                            }
                                        }
                                    }
                                    mDatas.add(mode);
                                }
                            }

                        }
                        // If unfinished lists were inserted, the finished ones go at the end,
                        // giving A, P1, B, C, P2 in the example; otherwise the whole punch list is
                        // appended through convertPunchList.
                        if (resp != null && !CommonUtils.isListEmpty(resp.punchList)) {
                            if (punchGoal) {
                                for (QueryPunchListResp punchListResp : resp.punchList) {
                                    if (punchListResp.allFinished) {
                                        SmallTargetListMo mo = new SmallTargetListMo();
                                        mo.fillFromPunchList(punchListResp);
                                        mDatas.add(mo);
                                    }
                                }
                            } else {
                                mDatas.addAll(resp.convertPunchList());
                            }

                        }

                        // Redraws the rows, stops the loading indicator and the refresh, then lets
                        // showSmallTargetList choose the header, scroll position and button state.
                        mSmallTargetListAdapter.notifyDataSetChanged();
                        dismissLoading();
                        mSmartRefreshLayout.finishRefresh();
                        showSmallTargetList();

                        if (!afterAdd) {
                            loadRecommendData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the host's add button is disabled, the rows are cleared, and
                        // the header switches to its network-error image and text through
                        // showEmptyView(true, false).
                        if (mActivity != null && mActivity instanceof SmallTargetAct) {
                            mActivity.setAddBtn(false);
                        }
                        mSmartRefreshLayout.finishRefresh();
                        dismissLoading();
                        mDatas.clear();
                        mSmallTargetListAdapter.notifyDataSetChanged();
                        showEmptyView(true, false);
                        mRecyclerView.scrollToPosition(0);
                        ToastUtils.showDeduped(mActivity, e.getLocalizedMessage());
                    }
                });
        onLifecycle(disposable);
    }

    private void loadTargetList() {
        loadTargetList(false);
    }


    /**
     * Fetches punch lists for babyId and curDate and inserts them into the existing mDatas without
     * clearing it.
     */
    private void loadPunchList() {
        Map<String, Object> maps = new ArrayMap<>();
        maps.put("babyId", babyId);
        maps.put("date", curDate);

        Disposable disposable = RetrofitClient.getInstance().create(GoalApi.class)
                .queryPunchList(RequestParams.toRequestBody(maps))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new CommonResultCallback<List<QueryPunchListResp>>() {
                    @Override
                    public void onSuccess(List<QueryPunchListResp> punchList) {
                        handlePunchList(punchList);
                    }

                    private void handlePunchList(List<QueryPunchListResp> punchList) {
                        dismissLoading();
                        mSmartRefreshLayout.finishRefresh();
                        // The insertion point is the first SUCCESS_NO_FINISH or SUCCESS_FINISH
                        // row, or the end of the list if there is none.
                        int insertPos = mDatas.size();
                        for (int i = 0; i < mDatas.size(); i++) {
                            SmallTargetListMo mode = mDatas.get(i);
                            if (TextUtils.equals(mode.punchMergeStatus, "SUCCESS_NO_FINISH") || TextUtils.equals(mode.punchMergeStatus, "SUCCESS_FINISH")) {
                                insertPos = i;
                                break;
                            }
                        }
                        if (punchList != null && punchList.size() > 0) {
                            for (QueryPunchListResp punchListResp : punchList) {
                                SmallTargetListMo model = new SmallTargetListMo();
                                model.headTitle = punchListResp.title;
                                model.headSubTitle = punchListResp.subTitle;
                                model.punchList = punchListResp.item;
                                model.targetType = "PUNCH";
                                // insertPos grows by one after each insert, so the lists keep
                                // their response order; with insertPos 2 and lists P and Q, P
                                // lands at 2 and Q at 3.
                                mDatas.add(insertPos, model);
                                insertPos += 1;
                            }
                        }
                        showSmallTargetList();

                    }

                    @Override
                    public void onError(Throwable e) {
                        mSmartRefreshLayout.finishRefresh();
                        dismissLoading();
                        showSmallTargetList();
                    }
                });
        onLifecycle(disposable);

    }


    /**
     * Header and button state come from two sources: mDatas says whether any row exists, and the
     * view model says whether any goal instance exists.
     */
    public void showSmallTargetList() {
        if (mDatas == null || mDatas.size() == 0) {
            // With no rows, the header shows the empty-day text, the list jumps to the top and the
            // floating button is hidden.
            showEmptyView(true, true);
            mSmallTargetListAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);
            mSmallTargetListViewModel.setShowBtn(false);
        } else {
            // With rows present, the header still shows when the view model has no goal instances
            // (punch rows only), and the button shows only when the view model has some.
            showEmptyView((mSmallTargetListViewModel.getData().getValue() != null && mSmallTargetListViewModel.getData().getValue().size() > 0) ? false : true, true);

            mSmallTargetListAdapter.notifyDataSetChanged();
            // The adapter receives the current day and baby for its rows.
            mSmallTargetListAdapter.setCurDate(curDate);
            mSmallTargetListAdapter.setBabyId(babyId);
            // Position 1 is the first data row; scrolling to it moves the header at position 0 off
            // the top.
            mRecyclerView.scrollToPosition(1);
            mSmallTargetListViewModel.setShowBtn((mSmallTargetListViewModel.getData().getValue() != null && mSmallTargetListViewModel.getData().getValue().size() > 0) ? true : false);
            // The guide is tried after the next layout, so the child views that showGuide looks up
            // exist; the listener removes itself after its first call.
            if (canShowGuide && !com.app.hubert.guide.NewbieGuide.hasShown(getContext(), "SMALL_TARGET_GUIDE_TARGET_LIST")) {
                mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        showGuide();
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }


        }
    }

    /**
     * Looser check used for the empty header: true when the view's top is more than 400 px down
     * the window, with no lower limit.
     */
    public boolean isVisibleLocalV2(View view) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int pos = location[1];
        return pos > 400 ? true : false;
    }

    /**
     * Visible band used for exposure and for the guide: the top must be below 400 px and above the
     * screen height minus 64 dp. On a 2000 px screen where 64 dp is 192 px, that is between 400
     * and 1808 px.
     */
    public boolean isVisibleLocal(View view) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int pos = location[1];
        return pos > 400 && pos < ScreenUtils2.getScreenHeight(mActivity) - ScreenUtils2.dip2px(mActivity, 64) ? true : false;
    }


    /**
     * show toggles the header. isError true selects the empty-day image and text; false selects
     * the network-error image and text.
     */
    private void showEmptyView(boolean show, boolean isError) {
        if (show) {
            mEmptyView.setVisibility(View.VISIBLE);
            ImageView iv = mEmptyView.findViewById(R.id.iv);
            TextView tv = mEmptyView.findViewById(R.id.tv);

            Date dataObj = new Date();
            boolean isBeforeDate = curDate < dataObj.getTime() ? dataObj.getTime() - curDate > 24 * 60 * 60 * 1000 : false;
            boolean canAdd = mSmallTargetListViewModel.canAddTarget().getValue() != null ? mSmallTargetListViewModel.canAddTarget().getValue() : false;
            // The add area replaces the error block only for days not more than 24 hours past, and
            // only when the view model allows adding; a null canAddTarget value counts as not
            // allowed.
            if (isBeforeDate || !canAdd) {
                mErrorView.setVisibility(View.VISIBLE);
                mEmptyView.findViewById(R.id.add_view).setVisibility(View.GONE);
            } else {
                mErrorView.setVisibility(View.GONE);
                mEmptyView.findViewById(R.id.add_view).setVisibility(View.VISIBLE);

            }

            iv.setImageResource(isError ? R.mipmap.ic_empty : R.mipmap.ic_net_error);
            tv.setText(isError ? "当天没有小目标哦" : "网络异常，请重试");

        } else mEmptyView.setVisibility(View.GONE);
    }


    /**
     * Requests recommendations for babyId. A null response hides the whole block, an error hides
     * only the container, and a null list keeps the current cards.
     */
    private void loadRecommendData() {
        Disposable disposable = RetrofitClient.getInstance().create(GoalApi.class)
                .recommendGoal(babyId)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new CommonResultCallback<RecommendSmallTargetResp>() {
                    @Override
                    public void onSuccess(RecommendSmallTargetResp recommendSmallTargetResp) {
                        handleRecommend(recommendSmallTargetResp);
                    }

                    private void handleRecommend(RecommendSmallTargetResp recommendSmallTargetResp) {

                        if (recommendSmallTargetResp != null) {
                            mRecommondRoot.setVisibility(View.VISIBLE);
                            mRecommondContainer.setVisibility(View.VISIBLE);


                            // An empty title or subtitle leaves the text already shown.
                            if (!TextUtils.isEmpty(recommendSmallTargetResp.subtitle)) {
                                mRecommentDesc.setText(recommendSmallTargetResp.subtitle);
                            }
                            if (!TextUtils.isEmpty(recommendSmallTargetResp.title)) {
                                mTvRecommondTitle.setText(recommendSmallTargetResp.title);
                            }
                            if (recommendSmallTargetResp.list != null) {
                                mCurIndex = 0;

                                // The switch button is needed only when more than three items
                                // exist to rotate through.
                                if (recommendSmallTargetResp.list.size() <= 3) {
                                    mFlSwitch.setVisibility(View.GONE);
                                } else {
                                    mFlSwitch.setVisibility(View.VISIBLE);
                                }
                                mRecommendSmallTargetMoList = recommendSmallTargetResp.list;
                                // Shows at most three cards: the loop breaks after adding the item
                                // at index 2 and leaves mCurIndex at 2. A shorter list leaves it
                                // equal to the list size, for example 2 for two items.
                                int c = 2;
                                mLlRecommendTargetList.removeAllViews();
                                for (RecommendSmallTargetMo smallTargetMo : recommendSmallTargetResp.list) {
                                    addRecommondTargetItem(smallTargetMo);
                                    if (mCurIndex >= c) {
                                        break;
                                    }
                                    mCurIndex++;
                                }

                            }
                            // Cleared after the cards are built, so the scroll listener's next
                            // idle check starts from an empty set and may report the visible cards
                            // again.
                            visibleTargets.clear();
                        } else {
                            mRecommondRoot.setVisibility(View.GONE);
                            mRecommondContainer.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mRecommondContainer.setVisibility(View.GONE);

                    }
                });
        onLifecycle(disposable);
    }

    /**
     * Builds one card tagged with its goalLibraryId, which exposure tracking and event reports
     * use, and appends it to the recommendation container.
     */
    private void addRecommondTargetItem(RecommendSmallTargetMo recommendSmallTargetMo) {
        View view = View.inflate(mActivity, R.layout.item_small_target_recommend, null);
        view.setTag(recommendSmallTargetMo.goalLibraryId);
        // Tapping the card opens the target detail and reports a click event.
        view.setOnClickListener(view1 -> {
            RouteNavigator.openSmallTargetDetail(mActivity, recommendSmallTargetMo.goalLibraryId + "", babyId);
            if (view.getTag() != null) {
                AppSdk.reportOrganizationEvent(view.getTag().toString(), StatisticsTypeEnum.GOAL.code, StatisticsTypeEnum.SOURCE_GOAL_RECOMMEND.code, StatisticsTypeEnum.GOAL_LIBRARY_CLICK.code);
            }

        });
        ImageBindingUtils.loadAvatar(view.findViewById(R.id.iv_head_logo), recommendSmallTargetMo.icon);
        TextView viewById = view.findViewById(R.id.tv_title);
        // Only the first market tag is drawn next to the title.
        if (recommendSmallTargetMo.marketTags != null && recommendSmallTargetMo.marketTags.size() > 0) {
            TagSpanHelper.appendTagSpan(recommendSmallTargetMo.title, recommendSmallTargetMo.marketTags.get(0), viewById,
                    mActivity, R.drawable.bg_cor2_stoke_fc5855, "#FFFC5855");
        } else {
            viewById.setText(recommendSmallTargetMo.title);
        }
        ((TextView) view.findViewById(R.id.tv_desc)).setText(recommendSmallTargetMo.subtitle);
        TextView tvAction = view.findViewById(R.id.tv_action);
        tvAction.setOnClickListener(v -> {
            // A status of 1 is shown as added and makes the button do nothing. VIEW and PUBLISH
            // roles get a toast instead of the add request, but the add-action event is reported
            // for every role that reaches this point.
            if (recommendSmallTargetMo.status == 1) {
                return;
            }
            if (TextUtils.equals(mSmallTargetListViewModel.getRole().getValue(), "VIEW")) {
                ToastUtils.showDeduped(mActivity, "您没有该宝宝的见证权限，请联系宝宝管理员");
            } else if (TextUtils.equals(mSmallTargetListViewModel.getRole().getValue(), "PUBLISH")) {
                ToastUtils.showDeduped(mActivity, "仅限宝宝管理员可添加小目标,如需操作请联系宝宝管理员");
            } else {
                addTarget(babyId + "", recommendSmallTargetMo, tvAction);
            }
            if (view.getTag() != null) {
                AppSdk.reportOrganizationEvent(view.getTag().toString(), StatisticsTypeEnum.GOAL.code, StatisticsTypeEnum.SOURCE_GOAL_RECOMMEND.code, StatisticsTypeEnum.GOAL_LIBRARY_ACTION_TO_ADD.code);
            }

        });

        tvAction.setText(recommendSmallTargetMo.status == 1 ? "已添加" : "添加");
        tvAction.setTextColor(Color.parseColor(recommendSmallTargetMo.status == 1 ? "#cccccc" : "#ff9600"));
        tvAction.setBackgroundResource(recommendSmallTargetMo.status == 1 ? R.drawable.bg_big_btn_disable : R.drawable.bg_big_btn_normal);
        mLlRecommendTargetList.addView(view);
        // Reports exposure at once if the new card already sits inside the visible band, and
        // records its id so the scroll listener does not report it again while it stays visible.
        if (isVisibleLocal(view) && view.getTag() != null) {
            visibleTargets.add(recommendSmallTargetMo.goalLibraryId);
            AppSdk.reportExposureWithAction(view.getTag().toString(), StatisticsTypeEnum.GOAL.code, 0, StatisticsTypeEnum.SOURCE_GOAL_RECOMMEND.code, 0, StatisticsTypeEnum.GOAL_LIBRARY_EXPOSURE.code);
        }

    }

    /**
     * Loads witnesses for babyId; a null, empty or failed result hides the witness section.
     */
    private void loadWitnessList() {
        Map<String, Object> map = new ArrayMap<>(); // 请求参数
        map.put("babyId", babyId);

        Disposable disposable = RetrofitClient.getInstance().create(GoalApi.class)
                .queryWitnessList(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new CommonResultCallback<WitnessResp>() {
                    @Override
                    public void onSuccess(WitnessResp witnessResp) {
                        handleWitness(witnessResp);
                    }

                    private void handleWitness(WitnessResp witnessResp) {
                        if (witnessResp != null && witnessResp.witnessList != null
                                && witnessResp.witnessList.size() != 0) {
                            renderWitnessLayout(witnessResp);
                        } else {
                            mWitnessContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mWitnessContainer.setVisibility(View.GONE);
                    }
                });
        onLifecycle(disposable);
    }

    private void renderWitnessLayout(WitnessResp witnessResp) {
        // The response's nickname replaces the field. The manage link's visibility is set only in
        // this branch, and only the ADMIN role makes it visible.
        if (witnessResp.babyDetail != null && !TextUtils.isEmpty(witnessResp.babyDetail.nickName)) {
            nickName = witnessResp.babyDetail.nickName;
            mTvFootViewTitle.setText(witnessResp.babyDetail.nickName + "的成长见证人");
            mTvManage.setVisibility(TextUtils.equals(mSmallTargetListViewModel.getRole().getValue(), "ADMIN") ? View.VISIBLE : View.GONE);
        } else {
            mTvFootViewTitle.setText("成长见证人");
        }
        // The count is the number of witnesses; three witnesses give "3位亲友…".
        mTvFootViewDesc.setText(witnessResp.witnessList.size() + "位亲友正在帮助宝宝完成小目标，养成好习惯");
        mWitnessContainer.setVisibility(View.VISIBLE);
        // A new adapter is built on each load; tapping an item opens that witness's profile by
        // dooluuId and userId.
        SmallTargetWitnessListWindAdapter mSmallTargetWitnessListWindAdapter =
                new SmallTargetWitnessListWindAdapter(getContext(), R.layout.item_witnesslist_avatar, witnessResp.witnessList);
        mSmallTargetWitnessListWindAdapter.setOnItemClickListener((adapter, view, position) -> RouteNavigator.openDooluuPerson(mActivity, witnessResp.witnessList.get(position).dooluuId, witnessResp.witnessList.get(position).userId + "", ""));
        mAvatarList.setAdapter(mSmallTargetWitnessListWindAdapter);
        // A horizontal row that refuses vertical scrolling, leaving vertical gestures to the outer
        // list.
        mAvatarList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAvatarList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }


    /**
     * Closes a goal instance on the server. On success it posts RefreshBabyDetailEvent and
     * RefreshCalendarEvent and, once calendar read and write permissions are granted, adds a
     * calendar event with the title and nickname; this list is not reloaded directly.
     */
    private void finishTarget(long goalInstanceId, String title, String nickName) { //结束目标
        Map<String, Object> map = new ArrayMap<>(); // 请求参数
        map.put("goalInstanceId", goalInstanceId);

        Disposable disposable = RetrofitClient.getInstance().create(GoalApi.class)
                .closeGoalInstance(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new CommonResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        EventBus.getDefault().post(new RefreshBabyDetailEvent());
                        EventBus.getDefault().post(new RefreshCalendarEvent());
                        PermissionManager.with(getActivity())
                                .permissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                                .callback(new PermissionCallback() {
                                    @Override
                                    public void onPermissionGranted() {
                                        CalendarHelper.addCalendarEvent(getActivity(), title, nickName);
                                    }

                                    @Override
                                    public void onPermissionDenied() {


                                    }
                                }).request();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(mActivity, e.getLocalizedMessage());
                    }
                });
        onLifecycle(disposable);
    }

    /**
     * Same flow as finishTarget but calls removeInstance; both the delete and the remove menu
     * actions use it.
     */
    private void deleteTarget(long goalInstanceId, String title, String nickName) { //删除目标
        Map<String, Object> map = new ArrayMap<>(); // 请求参数
        map.put("goalInstanceId", goalInstanceId);

        Disposable disposable = RetrofitClient.getInstance().create(GoalApi.class)
                .removeInstance(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new CommonResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        EventBus.getDefault().post(new RefreshBabyDetailEvent());
                        EventBus.getDefault().post(new RefreshCalendarEvent());
                        PermissionManager.with(getActivity())
                                .permissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                                .callback(new PermissionCallback() {
                                    @Override
                                    public void onPermissionGranted() {
                                        CalendarHelper.addCalendarEvent(getActivity(), title, nickName);
                                    }

                                    @Override
                                    public void onPermissionDenied() {


                                    }
                                }).request();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(mActivity, e.getLocalizedMessage());
                    }
                });
        onLifecycle(disposable);
    }

    /**
     * The string babyId parameter hides the field. The body also carries an empty reminder list
     * and the OPEN view permission.
     */
    private void addTarget(String babyId, RecommendSmallTargetMo recommendSmallTargetMo, TextView tvAction) {
        Map<String, Object> map = new HashMap<>();
        map.put("goalLibraryId", recommendSmallTargetMo.goalLibraryId);
        map.put("babyId", babyId);
        map.put("remindList", new ArrayList<>());
        map.put("viewPermissionsType", "OPEN");

        Disposable disposable = RetrofitClient.getInstance().create(GoalApi.class)
                .addToLibrary(RequestBodies.mapBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SmallTargetAddInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<SmallTargetAddInfo> smallTargetAddInfoCommonResult) {
                        // Success needs a success code and a non-null model. The day list then
                        // reloads without rebuilding recommendations, and the card's status
                        // becomes 1 with the disabled text, colour and background.
                        if (smallTargetAddInfoCommonResult != null && smallTargetAddInfoCommonResult.isSuccessCode()
                                && smallTargetAddInfoCommonResult.model != null) {
                            ToastUtils.showDeduped(getContext(), "报名成功");
                            loadTargetList(true);
                            recommendSmallTargetMo.status = 1;
                            if (tvAction != null) {
                                tvAction.setText(recommendSmallTargetMo.status == 1 ? "已添加" : "添加");
                                tvAction.setTextColor(Color.parseColor(recommendSmallTargetMo.status == 1 ? "#cccccc" : "#ff9600"));
                                tvAction.setBackgroundResource(R.drawable.bg_big_btn_disable);
                            }
                        } else {
                            // A business failure shows the server's msgInfo only when it is not
                            // empty; a transport error shows a generic failure toast.
                            if (smallTargetAddInfoCommonResult != null && smallTargetAddInfoCommonResult != null
                                    && !smallTargetAddInfoCommonResult.isSuccessCode() && !TextUtils.isEmpty(smallTargetAddInfoCommonResult.msgInfo)) {
                                ToastUtils.showDeduped(getContext(), smallTargetAddInfoCommonResult.msgInfo);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(getContext(), "报名失败");
                    }
                });
        onLifecycle(disposable);
    }

    /**
     * The guide needs all of these: permission from the event, no guide already starting, an idle
     * list, at least one row and, when a host exists, host curPos 0.
     */
    private void showGuide() {
        if (!canShowGuide) {
            return;
        }
        if (showGuideing || isRecyclerScrolling) {
            return;
        }

        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        if (mActivity != null && SmallTargetAct.curPos != 0) {
            return;
        }

        int type = 2;
        View mTipView = null;
        int layoutId = R.layout.newbie_guide_small_target_list;
        // The first row decides what is highlighted. A punch-list row highlights its first punch
        // item, with the v2 layout and type 1; any other row highlights on-screen child 0, with
        // type 2.
        SmallTargetListMo smallTargetListMo = mDatas.get(0);
        if (TextUtils.equals(smallTargetListMo.targetType, "PUNCH")) {
            type = 1;
            layoutId = R.layout.newbie_guide_small_target_list_v2;
            int index = 0;
            // A visible header is on-screen child 0, so the first data row is child 1.
            if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
                index = 1;
            }

            if (mRecyclerView.getChildAt(index) != null && mRecyclerView.getChildAt(index).findViewById(R.id.punchList) != null) {
                LinearLayout punchList = mRecyclerView.getChildAt(index).findViewById(R.id.punchList);
                mTipView = punchList.getChildAt(0);
            }
        } else {
            mTipView = mRecyclerView.getChildAt(0);
        }
        if (mTipView == null) {
            return;
        }
        // The highlighted view must sit inside the visible band; otherwise nothing is shown until
        // a later trigger.
        if (!isVisibleLocal(mTipView)) {
            return;
        }

        com.app.hubert.guide.model.GuidePage builder = com.app.hubert.guide.model.GuidePage.newInstance().addHighLight(
                        mTipView, HighLight.Shape.ROUND_RECTANGLE, 70, ScreenUtils2.dip2px(mActivity, 6),
                        new com.app.hubert.guide.model.RelativeGuide(layoutId, type, 0) {
                            // Tapping the guide root removes the guide through its controller.
                            private void dismissGuide(com.app.hubert.guide.core.Controller guideController, View v) {
                                if (guideController != null) {
                                    guideController.remove();
                                }
                            }

                            @Override
                            protected void onLayoutInflated(View view, com.app.hubert.guide.core.Controller guideController) {
                                FrameLayout mRootView = view.findViewById(R.id.root);
                                if (mRootView != null) {
                                    mRootView.setOnClickListener(v -> dismissGuide(guideController, v));
                                    // showGuideing returns to false once the guide layout has
                                    // inflated, so the flag covers only the gap between show and
                                    // inflation.
                                    showGuideing = false;
                                }
                            }
                        }).
                setEverywhereCancelable(true);

        // The page is built first, but nothing is shown while the refresh header is being dragged
        // or is opening.
        if (mSmartRefreshLayout.getState().isDragging || mSmartRefreshLayout.getState().isOpening) {
            return;
        }
        showGuideing = true;
        // Shown under the same label that showSmallTargetList checks, anchored to the window decor
        // view; removing it clears the view model's cover flag.
        com.app.hubert.guide.NewbieGuide.with(this)
                .setLabel("SMALL_TARGET_GUIDE_TARGET_LIST")
                .anchor(getActivity().getWindow().getDecorView())
                .addGuidePage(builder).setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                    @Override
                    public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                        if (mSmallTargetListViewModel != null) {
                            mSmallTargetListViewModel.setIsCoverShow(false);
                        }
                    }

                    @Override
                    public void onShowed(com.app.hubert.guide.core.Controller controller) {
                    }
                })
                .show();
        // The cover flag is raised only when the library still reports the label as not shown
        // after show is called.
        if (!com.app.hubert.guide.NewbieGuide.hasShown(getContext(), "SMALL_TARGET_GUIDE_TARGET_LIST")) {
            if (mSmallTargetListViewModel != null) {
                mSmallTargetListViewModel.setIsCoverShow(true);
            }
        }


    }


    /**
     * Stores the event's flag and retries the guide in a later main-thread message, after the
     * current work finishes, but only when the list view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void canShowGuide(CanShowGuideEvent canShowGuideEvent) {
        canShowGuide = canShowGuideEvent.canShow;
        if (mRecyclerView != null) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGuide();
                }
            }, 0);
        }

    }
}
