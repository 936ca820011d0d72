/*
 * Shows one small target for the current baby. onInit reads the goal id and baby id from the
 * intent extras or a deep-link URI. getTargetDetail then fetches the target and, on success,
 * stores it in mSmallTargetMO. From that model it rebuilds the tab pager through
 * initMagicTitleViewAbout and the header through initViewData, which branches to targetDetailJoin
 * when the baby takes part and to targetDetailNo when it does not. The app bar listener fades the
 * top bar and swaps light and dark icons through setMoreOrShareIcon, which reads the same model.
 * Clicks lead to the more menu, sharing, a baby picker, punching or joining, and stop, delete,
 * status and target-set events each reopen the page or call getTargetDetail again.
 */
package com.lornelio.malt.ui.smalltarget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GeneralSetMO;
import com.lornelio.malt.api.model.MagicTitleMo;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.SmallTargetAddInfo;
import com.lornelio.malt.api.model.SmallTargetBabyDetail;
import com.lornelio.malt.api.model.SmallTargetBabyMO;
import com.lornelio.malt.api.model.SmallTargetMO;
import com.lornelio.malt.api.service.GoalApi;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActSmallTargetDetailBinding;
import com.lornelio.malt.dialogs.SelectBabySmallTargetDialog;
import com.lornelio.malt.events.PunchTargetEvent;
import com.lornelio.malt.events.TargetSetSuccessEvent;
import com.lornelio.malt.events.TargetStatusEvent;
import com.lornelio.malt.publish.presenter.TargetActionPresenter;
import com.lornelio.malt.publish.vm.TargetViewModel;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.SmallTargetDetailRankListFragment;
import com.lornelio.malt.tabs.views.SimplePagerTitleBoldView;
import com.lornelio.malt.ui.app.YANoticationSetActivity;
import com.lornelio.malt.ui.duoluu.AppBarStateChangeListener;
import com.lornelio.malt.ui.smalltarget.adapter.TargetDetailTitleAdapter;
import com.lornelio.malt.ui.smalltarget.fragment.SmallTargetFeedsFragment;
import com.lornelio.malt.ui.smalltarget.fragment.TargetDetailsFragment;
import com.lornelio.malt.ui.smalltarget.fragment.TargetHotFragment;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.utils.ToastUtils;
import com.lornelio.malt.widgets.ConfirmDialog;
import com.lornelio.malt.widgets.ShareDialog3;
import com.solnorio.android.common.LogUtils;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastHelper;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.DateUtils2;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixderia.callback.TextCallback;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.ixderia.small_target.fragment.SmallTargetParticipantFragment;
import com.target.status.TargetStopHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小目标详情
 */
public class SmallTargetDetailAct extends BaseEnjoyActivity implements View.OnClickListener, StatisticsInitializer {

    /**
     * Data binding for act_small_target_detail. It is created in onInit and every view update
     * reads it, so nothing that touches views may run before onInit sets it.
     */
    ActSmallTargetDetailBinding mBinding;
    /**
     * Presenter behind the more menu, the share popup and the stop and delete confirmations. It
     * gets this activity when it is built.
     */
    private TargetActionPresenter mPublishPunchTargetPresenter;
    /**
     * Tabs of the pager in display order. initMagicTitleViewAbout replaces this list on each load,
     * and both the title strip adapter and the pager adapter read it by index, so titles and pages
     * stay aligned.
     */
    private List<MagicTitleMo> mMagicTitleMoList = new ArrayList<>();//tab数据
    /**
     * Details tab page. It is created again from the description on each load that has a non-empty
     * desc.
     */
    TargetDetailsFragment detailsFragment;//小目标详情
    /**
     * Latest target from getTargetDetail. It is null until the first successful load, which is why
     * setMoreOrShareIcon and the click handlers check it before use.
     */
    private SmallTargetMO mSmallTargetMO; //最新数据
    /**
     * Hot feed tab page. It is created on every tab rebuild, even when the tab list then leaves it
     * out.
     */
    TargetHotFragment mTargetHotFragment;//热门动态
    /**
     * View model for stop and delete. initViewModel observes its loading, toast and result
     * streams.
     */
    private TargetViewModel mTargetViewModel;
    /**
     * Pager adapter over mMagicTitleMoList. A new one replaces it on each tab rebuild.
     */
    private TargetDetailTitleAdapter mTitleAdapter;
    /**
     * Goal library id from the GOAL_LIBRARY_ID extra, overwritten by the targetId URI parameter
     * whenever a URI is present. It keys every request, the tab pages, the share info and
     * tracking.
     */
    private String mGoalLibraryId; //小目标id
    /**
     * Scroll distance in pixels over which the top bar fades to opaque. It is set to 200 on every
     * offset update.
     */
    private int appBarOffset;
    /**
     * Baby the detail is shown for. -1, or any value up to 0, means no baby, and getTargetDetail
     * then leaves it out of the query. Each successful load replaces it with the baby id the
     * server returns.
     */
    private long mBabyId = -1;//当前宝宝id
    /**
     * Launch intent, kept so onInitScheme can read its URI data after the extras are taken.
     */
    private Intent intent;
    /**
     * Request code used when a picked baby has no enabled goal and SmallTargetSetAct is opened to
     * add one.
     */
    private static final int REQUEST_TARGET_SET_ADD = 666;

    /**
     * Sets up the page in a fixed order. The binding comes first, because the loading view, the
     * listeners and the view model observers all reach into it. Next come the ids from the extras,
     * which onInitScheme may override from a deep link. Then the first load runs with type 1. The
     * EventBus registration here pairs with the unregister in onDestroy.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        // The status bar is made transparent so the header image shows under it.
        // setMoreOrShareIcon later re-inits the bar with a light or dark font.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .init();
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_small_target_detail);
        mPublishPunchTargetPresenter = new TargetActionPresenter(this);
        // Binds the shared loading view to this layout's loading container, before any showLoading
        // call.
        initLoadingView(mBinding.llLoadingTarget);
        addViewClickListener();
        initViewModel();
        intent = getIntent();

        mGoalLibraryId = intent.getStringExtra("GOAL_LIBRARY_ID");
        // When the babyId extra is missing, this yields -1, the no-baby value.
        mBabyId = intent.getLongExtra("babyId", -1);
        LogUtils.d("anything", "init-mBabyId=" + mBabyId);
        // Runs after the extras are read, so URI parameters win over them.
        onInitScheme();

        // Ends the page when neither the extra nor the URI gave a goal id. A URI without targetId
        // makes getQueryParameter return null, which overwrites a valid extra, so this check also
        // ends the page in that case.
        if (TextUtils.isEmpty(mGoalLibraryId)) {
            finish();
        }

        // The loading view stays up until getTargetDetail's callback calls disLoading, on success
        // or on error.
        showLoading();
        getTargetDetail(1, mBabyId);
        // The drawable's alpha is set to zero so the bar starts see-through. The offset listener
        // later replaces the background with a solid color.
        Drawable background = mBinding.llTargetTop.getBackground();
        if (background != null) {
            background.setAlpha(0);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Reads deep-link parameters from the launch URI. babyId replaces mBabyId only when it is
     * present and non-empty, while targetId replaces mGoalLibraryId whenever a URI exists. A
     * non-numeric babyId makes Long.parseLong throw. The catch logs it, and targetId is then left
     * unread.
     */
    private void onInitScheme() {
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                try {
                    String babyid_str = uri.getQueryParameter("babyId");
                    if (!TextUtils.isEmpty(babyid_str)) {
                        mBabyId = Long.parseLong(babyid_str);
                    }
                    mGoalLibraryId = uri.getQueryParameter("targetId");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Ties the view model's LiveData to this activity's lifecycle. Loading toggles the shared
     * loading view, toast messages go to showToast, and a stop or delete result closes this page.
     * It runs after initLoadingView, so showLoading has a view to show.
     */
    private void initViewModel() {
        mTargetViewModel = new ViewModelProvider(this).get(TargetViewModel.class);
        mTargetViewModel.loading.observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                disLoading();
            }
        });
        mTargetViewModel.toast.observe(this, this::showToast);
        // After a delete, a TargetStatusEvent tells other subscribers, and a fresh detail page
        // opens for the same goal and baby before this instance finishes. The event also reaches
        // this activity's own subscriber.
        mTargetViewModel.getDeleteResult().observe(this, result -> {
            EventBus.getDefault().post(TargetStatusEvent.delete());
            RouteNavigator.openSmallTargetDetail(SmallTargetDetailAct.this, mGoalLibraryId, mBabyId);
            finish();
        });
        mTargetViewModel.getStopResult().observe(this, result -> {
            // The stop handler receives the title and start time only when the title is non-empty.
            // A target without a title skips it but still posts the event and reopens.
            if (mSmallTargetMO != null && !TextUtils.isEmpty(mSmallTargetMO.getTitle())) {
                TargetStopHandler.onTargetStopped(SmallTargetDetailAct.this, mSmallTargetMO.getTitle(), mSmallTargetMO.getStartTime());
            }
            EventBus.getDefault().post(TargetStatusEvent.stop());
            RouteNavigator.openSmallTargetDetail(SmallTargetDetailAct.this, mGoalLibraryId, mBabyId);
            finish();
        });
    }

    /**
     * Every clickable header view is routed to onClick, which switches on the view id. The app bar
     * listener added below drives the top bar fade.
     */
    private void addViewClickListener() {
        mBinding.llTargetBack.setOnClickListener(this);
        mBinding.llTargetMore.setOnClickListener(this);
        mBinding.ivTargetMore.setOnClickListener(this);
        mBinding.btnTargetAnything.setOnClickListener(this);
        mBinding.ivTargetBabyChoic.setOnClickListener(this);//切换宝宝id
        mBinding.llTargetBabyInfo.setOnClickListener(this);
        mBinding.tvNeterrorAction.setOnClickListener(this);//更多小目标
        mBinding.llTargetBackNo.setOnClickListener(this);

        mBinding.appbarTargetDetail.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The state callback only logs expanded and collapsed. All visual changes happen
                // in onOffsetUpdate.
                if (state == State.EXPANDED) {
                    LogUtils.d("AppBarStateChangeListener", "顶部已展开");
                } else if (state == State.COLLAPSED) {
                    LogUtils.d("AppBarStateChangeListener", "顶部已折叠");
                }
            }

            // verticalOffset is 0 or negative, so realOffset is the distance scrolled. At 0 the
            // bar is clear with white icons. Below 200 pixels the white background's alpha grows
            // linearly: an offset of -100 gives 100/200 = 0.5, times 255 = 127.5, cast to 127.
            // From 200 on, the bar is opaque white with a dark back icon, a dark title and a dark
            // status bar font.
            @Override
            public void onOffsetUpdate(AppBarLayout appBarLayout, int verticalOffset, int totalScrollRange) {
                // Logging only; the fade does not use this fraction.
                LogUtils.d("onOffsetChanged", "fraction=" + Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange());

                appBarOffset = 200;
                int realOffset = -verticalOffset;
                if (realOffset <= 0) {
                    mBinding.llTargetTop.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    mBinding.ivTargetBack.setBackground(getResources().getDrawable(R.drawable.ic_nav_back_white));
                    mBinding.tvTargetDetailTitle.setTextColor(getResources().getColor(R.color.white));
                    setMoreOrShareIcon(true);//白图标
                } else if (realOffset < appBarOffset) {
                    float alphaF = (float) realOffset / (float) appBarOffset;
                    float alphaFF = alphaF * 255;
                    mBinding.ivTargetBack.setBackground(getResources().getDrawable(R.drawable.ic_nav_back_white));
                    mBinding.tvTargetDetailTitle.setTextColor(getResources().getColor(R.color.white));
                    mBinding.llTargetTop.setBackgroundColor(Color.argb((int) alphaFF, 255, 255, 255));
                    setMoreOrShareIcon(true);//白图标
                } else {
                    mBinding.ivTargetBack.setBackground(getResources().getDrawable(R.drawable.ic_nav_back));
                    mBinding.tvTargetDetailTitle.setTextColor(getResources().getColor(R.color.color_333333));
                    mBinding.llTargetTop.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    setMoreOrShareIcon(false);//黑色图标
                }
            }
        });
    }

    /*
     * 根据宝宝目标的状态和管理权限切换右上角的更多/分享图标
     * */
    public void setMoreOrShareIcon(boolean isWhiteif) {
        // isWhiteif true means the header is still see-through, so the status bar font is light
        // and the icon takes its white variant. false gives a dark font and the dark variant.
        if (isWhiteif) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
        // Before the first load the icon is left as it is. Once a target is loaded the icon is
        // shown in every case. A manager of an in-progress or finished baby target gets the more
        // icon, and every other case gets the share icon, each in white or dark to match
        // isWhiteif.
        if (mSmallTargetMO != null) {
            SmallTargetBabyMO babyMo = mSmallTargetMO.getBabyTarget();
            int morebg = R.drawable.icon_white_share;//分享图标
            if (mSmallTargetMO != null && babyMo != null) {
                mBinding.ivTargetMore.setVisibility(View.VISIBLE);
                // Uses the same condition as onClick for opening the more menu, so the icon and
                // the tap action agree.
                if (babyMo.isProcess() || babyMo.isFinished()) {
                    // 进行中/结束 是否管理权限/我创建的/更多
                    if (babyMo.isManagePermissions()) {
                        if (isWhiteif) {
                            morebg = R.mipmap.icon_more_white;
                        } else {
                            morebg = R.drawable.ic_my_more;
                        }
                    } else {
                        if (isWhiteif) {
                            morebg = R.drawable.icon_white_share;
                        } else {
                            morebg = R.drawable.ic_my_share;
                        }
                    }
                } else {
                    if (isWhiteif) {
                        morebg = R.drawable.icon_white_share;
                    } else {
                        morebg = R.drawable.ic_my_share;
                    }
                }
                mBinding.ivTargetMore.setBackground(getResources().getDrawable(morebg));
            } else if (mSmallTargetMO != null && babyMo == null) {
                mBinding.ivTargetMore.setVisibility(View.VISIBLE);

                //没有宝宝目标时只有分享
                if (isWhiteif) {
                    morebg = R.drawable.icon_white_share;
                } else {
                    morebg = R.drawable.ic_my_share;
                }
                mBinding.ivTargetMore.setBackground(getResources().getDrawable(morebg));
            } else {
                mBinding.ivTargetMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dispatches by view id. The more and act buttons check mSmallTargetMO first, so taps on them
     * before the first load do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_target_back://返回
            case R.id.ll_target_back_no://返回
                finish();
                break;
            case R.id.ll_target_more://更多菜单
            case R.id.iv_target_more://更多菜单
                // Managers of an in-progress or finished baby target get the presenter's menu with
                // set, share, stop and delete. The last argument tells the menu the target is
                // finished. Anyone else with a loaded target gets the share sheet.
                if (mSmallTargetMO != null && mSmallTargetMO.getBabyTarget() != null && (mSmallTargetMO.getBabyTarget().isProcess() || mSmallTargetMO.getBabyTarget().isFinished())
                        && mSmallTargetMO.getBabyTarget().isManagePermissions()) {
                    mPublishPunchTargetPresenter.showMoreMenu(mBinding.ivTargetMore, hasTargetPermission(), new TargetActionPresenter.ActionListener() {
                        @Override
                        public void onSet() {
                            //设置小目标,编辑小目标
                            mPublishPunchTargetPresenter.openTarget(SmallTargetDetailAct.this, mSmallTargetMO);
                        }

                        @Override
                        public void onShare() {
                            //分享
                            mPublishPunchTargetPresenter.showSharePopup(SmallTargetDetailAct.this, mBinding.llLoadingTarget, mSmallTargetMO.getShareUrl());
                        }

                        @Override
                        public void onStop() {
                            // Stop and delete each go through a confirm dialog. The view model
                            // result then reaches the observers set up in initViewModel.
                            mPublishPunchTargetPresenter.showEndConfirm(() -> stopSmallTarget());
                        }

                        @Override
                        public void onDelete() {
                            mPublishPunchTargetPresenter.showDeleteConfirm(() -> deleteSmallTarget());
                        }

                        private void deleteSmallTarget() {
                            mTargetViewModel.deleteTarget(mSmallTargetMO.getId());
                        }

                        private void stopSmallTarget() {
                            mTargetViewModel.stopTarget(mSmallTargetMO.getId());
                        }
                    }, mSmallTargetMO.getBabyTarget().isFinished());
                } else if (mSmallTargetMO != null) {
                    // The share info carries the goal type code and this goal library id. The
                    // dialog is shown at the bottom of the window through the more button's
                    // window.
                    QueryShareInfo shareInfo = new QueryShareInfo();
                    shareInfo.type = ShareQueryEnum.GOAL.code;
                    shareInfo.targetId = mGoalLibraryId;

                    View contentView = LayoutInflater.from(this).inflate(R.layout.popup_share_common, null);
                    ShareDialog3 shareDialog = new ShareDialog3(this, contentView, shareInfo);
                    shareDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    shareDialog.showAtLocation(mBinding.llTargetMore, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.iv_target_baby_choic://切换宝宝id
            case R.id.ll_target_baby_info:
                // The throttle is checked here and again in the selection callback, so a double
                // tap neither opens two pickers nor fires two selections.
                if (ClickThrottle.isRapidClick()) return;
                BabyChoiceDialog dialog = new BabyChoiceDialog(this);
                dialog.setTargetId(mGoalLibraryId);
                dialog.setBabyId(mBabyId);
                dialog.show(new BabyChoiceDialog.SelectionCallback() {
                    @Override
                    public void onBabySelected(int position, SmallTargetBabyDetail babyDetail) {
                        if (ClickThrottle.isRapidClick()) return;
                        // 目前用切换宝宝的方法去添加小目标
                        if (babyDetail.notExistEnableGoal) {//不存在
                            if (babyDetail.isAdmin()) {
                                Intent intent = new Intent();
                                intent.setClass(SmallTargetDetailAct.this, SmallTargetSetAct.class);
                                intent.putExtra("GOAL_LIBRARY_ID", mGoalLibraryId);
                                intent.putExtra("babyId", babyDetail.babyId);
                                startActivityForResult(intent, REQUEST_TARGET_SET_ADD);
                            } else {
                                ToastHelper.showDeduped(SmallTargetDetailAct.this, "您非管理员，不可管理宝宝小目标");
                            }
                        } else {
                            // Picking the baby already shown does nothing. Picking a different one
                            // reloads the detail with type 2, and that load then resets mBabyId to
                            // whatever the server returns.
                            if (babyDetail.babyId != mBabyId) {
                                mBabyId = babyDetail.babyId;
                                getTargetDetail(2, mBabyId);
                            }
                        }
                        // The picker closes after every handled selection, including the add and
                        // toast cases, unless the throttle returned early.
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss() {

                    }
                },false);
                break;
            case R.id.btn_target_anything://做一件事
                LogUtils.d("anything", "anything-mBabyId=" + mBabyId);
                if (ClickThrottle.isRapidClick()) return;
                // Three outcomes. An in-progress baby target not yet punched opens the punch page,
                // passing the current time in millis as a string. With a baby chosen but no
                // in-progress target, an admin joins directly through addTarget and a non-admin
                // gets a toast. With no baby chosen, loadBabyList lets the user pick one. An
                // in-progress target that is already punched does nothing.
                if (mSmallTargetMO != null) {
                    if (mSmallTargetMO.getBabyTarget() != null && mSmallTargetMO.getBabyTarget().isProcess()) {
                        SmallTargetBabyMO babyTarget = mSmallTargetMO.getBabyTarget();
                        if (!babyTarget.isSuccess()) {
                            RouteNavigator.openSmallTargetPunch(babyTarget.getGoalInstanceId(), ("" + new Date().getTime()));
                        }
                    } else if (mBabyId > 0) {
                        if (mSmallTargetMO.getBaby() != null) {
                            if (mSmallTargetMO.getBaby().isAdmin()) {
                                addTarget(mBabyId, mGoalLibraryId);
                            } else {
                                ToastHelper.showDeduped(this, "您非管理员，不可管理宝宝小目标");
                            }
                        }
                    } else {
                        //选择宝宝
                        loadBabyList(mGoalLibraryId);
                    }
                }
                break;
            // Opens the target library for the current baby and closes this page. The button sits
            // in the empty-state panel that getTargetDetail shows.
            case R.id.tv_neterror_action://更多小目标
                RouteNavigator.openSmallTargetLib(this, mBabyId);
                finish();
                break;
        }
    }

    /*
     * 初始化详情页的tab
     * */
    private void initMagicTitleViewAbout(SmallTargetMO smallTarget, int type) {
        // Rebuilds the tab list from the loaded target, then builds fresh adapters. New fragment
        // instances take the current mGoalLibraryId and mBabyId, so a baby switch gives pages for
        // the new baby. Without a baby target, the tabs are details (only with a description),
        // then hot, then rank or participants. With one, the tabs are details, then the feed (when
        // in progress or when it has feeds), then hot plus rank or participants for a SYSTEM
        // creator only.
        mMagicTitleMoList = new ArrayList<>();
        mTargetHotFragment = TargetHotFragment.newInstance(mGoalLibraryId);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("SMALL_TARGET_FEED_TAB_TYPE", 2);
        bundle1.putString("GOAL_LIBRARY_ID", mGoalLibraryId);
        bundle1.putLong("babyId", mBabyId);
        SmallTargetFeedsFragment smallTargetFeedsFragment = SmallTargetFeedsFragment.newInstance(SmallTargetFeedsFragment.class, bundle1);
        SmallTargetDetailRankListFragment smallTargetDetailRankListFragment = new SmallTargetDetailRankListFragment(mBabyId, mGoalLibraryId);
        SmallTargetBabyMO babyTarget = smallTarget.getBabyTarget();//宝宝打卡
        String desc = smallTarget.desc;

        // The previous adapter, if any, is told its data changed before a new adapter replaces it.
        mMagicTitleMoList.clear();
        if (mTitleAdapter != null) {
            mTitleAdapter.notifyDataSetChanged();
        }
        //没有宝宝目标
        if (babyTarget == null) {
            if (!TextUtils.isEmpty(desc)) {
                detailsFragment = TargetDetailsFragment.newInstance(desc);
                mMagicTitleMoList.add(new MagicTitleMo("详情", 0, "详情", detailsFragment));
            }
            mMagicTitleMoList.add(new MagicTitleMo("热门", 0, "热门", mTargetHotFragment));
            // Rank needs a repeating target and a baby, and participants appear only for a
            // one-time target, so at most one of the two is added.
            if (!smallTarget.isOnce() && smallTarget.getBaby() != null) {
                mMagicTitleMoList.add(new MagicTitleMo("排行", 0, "排行", smallTargetDetailRankListFragment));
            }
            if (smallTarget.isOnce()) {
                mMagicTitleMoList.add(new MagicTitleMo("参与人", 0, "参与人", getParticipantFragment()));
            }
        } else {
            // 小目标详情 ,动态,热门
            if (!TextUtils.isEmpty(desc)) {
                detailsFragment = TargetDetailsFragment.newInstance(desc);
                mMagicTitleMoList.add(new MagicTitleMo("详情", 0, "详情", detailsFragment));
            }
            if (babyTarget.isProcess()) {
                mMagicTitleMoList.add(new MagicTitleMo("动态", 0, "动态", smallTargetFeedsFragment));
            } else {
                if (babyTarget.isHasFeedList()) {
                    mMagicTitleMoList.add(new MagicTitleMo("动态", 0, "动态", smallTargetFeedsFragment));
                }
            }
            // 创建者是 系统 有热门/排行/参与人。
            if ("SYSTEM".equals(mSmallTargetMO.getCreatorType())) {
                mMagicTitleMoList.add(new MagicTitleMo("热门", 0, "热门", mTargetHotFragment));
                if (!smallTarget.isOnce() && smallTarget.getBaby() != null) {
                    mMagicTitleMoList.add(new MagicTitleMo("排行", 0, "排行", smallTargetDetailRankListFragment));
                }
                if (smallTarget.isOnce()) {
                    mMagicTitleMoList.add(new MagicTitleMo("参与人", 0, "参与人", getParticipantFragment()));
                }
            }
        }
        mTitleAdapter = new TargetDetailTitleAdapter(getSupportFragmentManager(), mMagicTitleMoList);
        initMagicIndicator();
        mBinding.viewpagerTarget.setAdapter(mTitleAdapter);
        // Keeps every page alive. With 4 tabs the limit is 3, so all pages stay created while
        // swiping. With one tab the pager's default limit applies.
        if (mMagicTitleMoList.size() > 1) {
            mBinding.viewpagerTarget.setOffscreenPageLimit(mMagicTitleMoList.size() - 1);
        }
    }

    /**
     * Participant page for the current goal and baby, created fresh on each call.
     */
    private SmallTargetParticipantFragment getParticipantFragment() {
        Bundle bundle = new Bundle();
        bundle.putLong("babyId", mBabyId);
        bundle.putString("GOAL_LIBRARY_ID", mGoalLibraryId);
        return SmallTargetParticipantFragment.newInstance(SmallTargetParticipantFragment.class, bundle);
    }

    /**
     * Binds a title strip to the pager. The strip's adapter reads mMagicTitleMoList live, so this
     * must run after the list is rebuilt. Each title is 80dp wide and bold when selected, and a
     * tap moves the pager to that title's index.
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = mBinding.magicTargetDetailTitle;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mMagicTitleMoList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleBoldView simplePagerTitleView = new SimplePagerTitleBoldView(context, 16f, 15f, 30, 30);
                simplePagerTitleView.setText(mMagicTitleMoList.get(index).getTitle());
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setNormalTextType(0.0f);
                simplePagerTitleView.setSelectedTextType(1.0f);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.width = ScreenUtils2.dp2px(SmallTargetDetailAct.this, 80);
                simplePagerTitleView.setLayoutParams(layoutParams);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBinding.viewpagerTarget.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed-width rounded line, 20dp by 3dp, under the selected title. It
                // accelerates at its start edge and decelerates at its end edge as it moves
                // between tabs.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(0xFFFFBD29);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper forwards the pager's scroll and selection to the indicator, so both stay
        // in step.
        ViewPagerHelper.bind(magicIndicator, mBinding.viewpagerTarget);
    }


    /**
     * Fills the header from the loaded target: the more or share icon, header image, gradient
     * background, joined or not-joined layout, encouragement text, medal, and the dividers between
     * them. smallTargetMO is dereferenced on the first line, and the callers pass only the
     * non-null model from getTargetDetail.
     */
    private void initViewData(SmallTargetMO smallTargetMO, int type) {
        SmallTargetBabyMO babyTarget = smallTargetMO.getBabyTarget();
        SmallTargetMO.MedalInfo medalInfo = smallTargetMO.medal;
        if (smallTargetMO != null && babyTarget != null) {
            // 进行中/结束 是否管理权限/我创建的/更多
            if (babyTarget.isProcess() || babyTarget.isFinished()) {
                if (babyTarget.isManagePermissions()) {
                    mBinding.ivTargetMore.setBackground(getResources().getDrawable(R.mipmap.icon_more_white));
                    showGuide();//引导文案
                } else {
                    mBinding.ivTargetMore.setBackground(getResources().getDrawable(R.drawable.icon_white_share));
                }
            } else {
                mBinding.ivTargetMore.setBackground(getResources().getDrawable(R.drawable.icon_white_share));
            }
        } else if (smallTargetMO != null && babyTarget == null) {
            //没有宝宝目标时只有分享
            mBinding.ivTargetMore.setBackground(getResources().getDrawable(R.drawable.icon_white_share));
        }

        // Caps the header image at the screen width.
        mBinding.imgTargetBg.setMaxWidth(ScreenUtils2.getScreenWidth(this));
        boolean isMedal = false;
        boolean isSummary = false;
        if (smallTargetMO != null) {
            //头部图片
            if (!TextUtils.isEmpty(smallTargetMO.headImage)) {
                Glide.with(this).load(smallTargetMO.headImage).into(mBinding.imgTargetBg);
            }
            // 背景颜色
            GradientDrawable gd = new GradientDrawable();
            gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // Color.parseColor throws on a missing or malformed color string. Any exception
            // switches both ends to the fallback pair, so a bad start color also replaces a valid
            // end color.
            try {
                gd.setColors(new int[]{Color.parseColor(smallTargetMO.getStartColor()),
                        Color.parseColor(smallTargetMO.getEndColor())});
            } catch (Exception e) {
                gd.setColors(new int[]{Color.parseColor(smallTargetMO.getStartColorFallback()),
                        Color.parseColor(smallTargetMO.getEndColorFallback())});
            }
            mBinding.rlTargetDetailInfo.setBackground(gd);
        }

        // isTagets records whether the baby takes part, meaning the target is in progress or
        // finished. It decides how the medal stars are filled below.
        boolean isTagets = false;
        //奖励鼓励语
        if (babyTarget != null) {
            if (babyTarget.isProcess() || babyTarget.isFinished()) {
                targetDetailJoin(smallTargetMO);
                isTagets = true;
            } else {
                targetDetailNo(smallTargetMO, babyTarget);
            }
            // The encouragement block shows only with a non-empty award description, and then sets
            // isSummary. When the description is empty, the block and both medal dividers are
            // hidden.
            String awardDesc = babyTarget.getAwardDesc();//奖励鼓励
            if (TextUtils.isEmpty(awardDesc)) {
                mBinding.includeTargetMedal.llTargetEncourage.setVisibility(View.GONE);
                mBinding.includeTargetMedal.viewSmallTargetDetailMedalHline.setVisibility(View.GONE);
                mBinding.includeTargetMedal.viewSmallTargetDetailMedalHline4.setVisibility(View.GONE);

            } else {
                mBinding.includeTargetMedal.llTargetEncourage.setVisibility(View.VISIBLE);
                mBinding.includeTargetMedal.tvTargetEncourageContent.setText(awardDesc);//奖励鼓励语
                isSummary = true;
            }
        } else {
            // With no baby target at all, the not-joined layout runs with a null baby target.
            targetDetailNo(smallTargetMO, null);
        }
        // 勋章
        if (medalInfo != null) {
            //勋章基本信息
            mBinding.includeTargetMedal.llSmallTargetDetailMedal.setVisibility(View.VISIBLE);
            // For joined babies, the medal block shows the earned rating out of maxStars. For
            // others every star is filled, so maxStars 5 gives 5 of 5. The description shows only
            // when a baby target exists.
            Glide.with(this).load(medalInfo.getIcon()).into(mBinding.includeTargetMedal.imgTargetMedalIc);
            mBinding.includeTargetMedal.tvTargetMedalTitle.setText(medalInfo.getTitle());
            //没有参与和有参与
            if (isTagets) {
                mBinding.includeTargetMedal.ratingbarTargetMedal.setNumStars((int) medalInfo.getMaxStars());
                mBinding.includeTargetMedal.ratingbarTargetMedal.setRating(medalInfo.getRating());
            } else {
                mBinding.includeTargetMedal.ratingbarTargetMedal.setNumStars((int) medalInfo.getMaxStars());
                mBinding.includeTargetMedal.ratingbarTargetMedal.setRating((int) medalInfo.getMaxStars());
            }
            //详情
            if (babyTarget != null) {
                if (TextUtils.isEmpty(medalInfo.getDesc())) {
                    mBinding.includeTargetMedal.tvTargetMedalDesc.setVisibility(View.GONE);
                } else {
                    mBinding.includeTargetMedal.tvTargetMedalDesc.setVisibility(View.VISIBLE);
                    mBinding.includeTargetMedal.tvTargetMedalDesc.setText(medalInfo.getDesc());
                }
            }
            isMedal = true;
        } else {
            mBinding.includeTargetMedal.llSmallTargetDetailMedal.setVisibility(View.GONE);
        }


        // Sets divider and spacer visibility from the two flags. With both blocks, the middle
        // divider turns INVISIBLE and keeps its space. With the medal only, it stays visible. With
        // encouragement only, the lower divider turns INVISIBLE. With neither, the spacer and all
        // dividers are GONE.
        if (isMedal && isSummary) {
            //有勋章和有奖励鼓励
            mBinding.includeTargetMedal.viewSmallTargetDetailMedalHline.setVisibility(View.INVISIBLE);
            mBinding.magicTargetDetailTitleEmpty.setVisibility(View.INVISIBLE);
        } else if (isMedal && !isSummary) {
            //有勋章没有鼓励语
            mBinding.includeTargetMedal.viewSmallTargetDetailMedalHline.setVisibility(View.VISIBLE);
            mBinding.magicTargetDetailTitleEmpty.setVisibility(View.INVISIBLE);
        } else if (!isMedal && isSummary) {
            //没勋章有鼓励语
            mBinding.includeTargetMedal.viewSmallTargetDetailMedalHline4.setVisibility(View.INVISIBLE);
            mBinding.magicTargetDetailTitleEmpty.setVisibility(View.INVISIBLE);
        } else {
            //都没有
            mBinding.magicTargetDetailTitleEmpty.setVisibility(View.GONE);
            mBinding.includeTargetMedal.viewTargetDetailMaeEmpty.setVisibility(View.GONE);
            mBinding.includeTargetMedal.viewSmallTargetDetailMedalHline.setVisibility(View.GONE);
            mBinding.includeTargetMedal.viewSmallTargetDetailMedalHline4.setVisibility(View.GONE);
        }

        // When AppSdk.isMalt4C() is false, the act button is removed whatever the branches above
        // set.
        if (!AppSdk.isMalt4C()) {
            mBinding.btnTargetAnything.setVisibility(View.GONE);
        }
    }

    /**
     * Layout for a baby that has not joined, or for no baby at all: title, join count, tags and a
     * join button. The punch info row shows only when the response has a baby and the creator is
     * not USER. A USER-created target also hides the switch icon and the join button.
     */
    private void targetDetailNo(SmallTargetMO smallTargetMO, SmallTargetBabyMO babyTarget) {
        mBinding.rlTargetPunchInfo.setVisibility(View.GONE);
        if (smallTargetMO != null) {
            //宝宝详情
            BabyMO babyMO = smallTargetMO.getBaby();
            if (babyMO != null) {
                mBinding.rlTargetPunchInfo.setVisibility(View.VISIBLE);
                mBinding.llTargetBabyInfo.setVisibility(View.VISIBLE);
                Glide.with(this).load(babyMO.avatar).into(mBinding.rivTargetBabyIcon);//宝宝头像
                if (smallTargetMO.canSwitch) {
                    mBinding.ivTargetBabyChoic.setVisibility(View.VISIBLE);//切换宝宝
                } else {
                    mBinding.ivTargetBabyChoic.setVisibility(View.GONE);//切换宝宝
                }
                // 个人创建的小目标不可切换宝宝
                if ("USER".equals(mSmallTargetMO.getCreatorType())) {
                    mBinding.ivTargetBabyChoic.setVisibility(View.GONE);
                    mBinding.rlTargetPunchInfo.setVisibility(View.GONE);
                }
            } else {
                mBinding.llTargetBabyInfo.setVisibility(View.GONE);
            }
        }

        //小目标基本信息
        mBinding.tvTargetDetailTitle.setText("");//头部标题
        // The top bar title stays empty on this path; targetDetailJoin puts the target title there
        // instead.
        mBinding.includeTargetMedal.llTargetEncourage.setVisibility(View.GONE);//奖励鼓励语
        mBinding.tvTargetTitle.setVisibility(View.VISIBLE);
        mBinding.tvTargetJoinPeople.setVisibility(View.VISIBLE);
        mBinding.flexBoxTargetTagList.setVisibility(View.VISIBLE);
        mBinding.space.setVisibility(View.GONE);

        mBinding.tvTargetCreate.setVisibility(View.GONE);
        mBinding.rlTargetAnything.setVisibility(View.VISIBLE);

        // USER-created targets get no join button, and all others show it labelled as join now.
        // hideBottomButton(true) then reserves the pager's bottom margin, even when the button is
        // hidden.
        if (mSmallTargetMO != null && TextUtils.equals("USER", mSmallTargetMO.getCreatorType())) {
            mBinding.rlTargetAnything.setVisibility(View.GONE);
        } else {
            mBinding.rlTargetAnything.setVisibility(View.VISIBLE);
            mBinding.btnTargetAnything.setText("立即参与");
        }
        hideBottomButton(true);

        // A tag text is appended after the title as a styled span. Without one, the plain title is
        // shown.
        if (!TextUtils.isEmpty(smallTargetMO.getTagText())) {
            TagSpanHelper.appendTagSpan(smallTargetMO.getTitle(), smallTargetMO.getTagText(), mBinding.tvTargetTitle, this
                    , R.drawable.bg_cor2_5a5b, "#FFFFFF");
        } else {
            mBinding.tvTargetTitle.setText(smallTargetMO.getTitle());//活动标题
        }
        mBinding.tvTargetSummary.setText(smallTargetMO.summary);
        mBinding.tvTargetJoinPeople.setText(smallTargetMO.joinCountText);
        // Picks the duration unit by frequency; a frequency matching none of the four leaves it
        // empty. A duration of "21" on a daily target shows 周期:21天. An empty duration hides the
        // line.
        String moduleUnit = "";
        if (smallTargetMO.isOnce()) {
            moduleUnit = "次";
        } else if (smallTargetMO.isDaily()) {
            moduleUnit = "天";
        } else if (smallTargetMO.isWeekly()) {
            moduleUnit = "周";
        } else if (smallTargetMO.isMonthly()) {
            moduleUnit = "月";
        }
        String moduleSet = smallTargetMO.duration;
        if (TextUtils.isEmpty(moduleSet)) {
            mBinding.tvTargetDuration.setVisibility(View.GONE);// 多长时间
        } else {
            mBinding.tvTargetDuration.setVisibility(View.VISIBLE);// 多长时间
            mBinding.tvTargetDuration.setText("周期:" + moduleSet + moduleUnit);// 多长时间
        }

        List<String> tagsTargetList = smallTargetMO.tags;//小目标标签
        // Old tag views are removed first, so repeated loads do not stack tags. Each tag is
        // inflated from item_target_tags at 20dp high. With no tags, the strip hides and the
        // spacer takes its place.
        if (tagsTargetList != null && tagsTargetList.size() > 0) {
            mBinding.flexBoxTargetTagList.removeAllViews();
            mBinding.flexBoxTargetTagList.setVisibility(View.VISIBLE);
            mBinding.space.setVisibility(View.GONE);
            for (int i = 0; i < tagsTargetList.size(); i++) {
                View viewChild = LayoutInflater.from(SmallTargetDetailAct.this).inflate(R.layout.item_target_tags, null);
                LinearLayout.LayoutParams groupParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, com.bigkoo.convenientbanner.utils.ScreenUtil.dip2px(this, 20.0f));
                viewChild.setLayoutParams(groupParams);
                ((TextView) viewChild.findViewById(R.id.tv_target_tags_name)).setText(tagsTargetList.get(i));
                mBinding.flexBoxTargetTagList.addView(viewChild);
            }
        } else {
            mBinding.flexBoxTargetTagList.setVisibility(View.GONE);
            mBinding.space.setVisibility(View.VISIBLE);
        }
        // Chooses the first tab after a rebuild, but only when there is more than one tab. A
        // description selects the details tab at 0. Otherwise a repeating SYSTEM target goes to 0
        // when pinned, or to the last tab when it has no popular feed. Any other case keeps the
        // pager's current item.
        if (mMagicTitleMoList != null && mMagicTitleMoList.size() > 1) {
            if (!TextUtils.isEmpty(mSmallTargetMO.desc)) {
                mBinding.viewpagerTarget.setCurrentItem(0);
            } else {
                // 创建者是 系统 有热门/排行

                if ("SYSTEM".equals(mSmallTargetMO.getCreatorType()) && !mSmallTargetMO.isOnce()) {
                    if (mSmallTargetMO.isPinned()) {
                        mBinding.viewpagerTarget.setCurrentItem(TextUtils.isEmpty(mSmallTargetMO.desc) ? 0 : 1);
                    } else {
                        if (!mSmallTargetMO.hasPopularFeed) {
                            mBinding.viewpagerTarget.setCurrentItem(mMagicTitleMoList.size() - 1);// 如果热门不显示,定位为最后一个
                        }
                    }
                }
            }
        }
    }

    /**
     * Layout for a baby target that is in progress or finished. It builds the duration line from
     * the punch count, frequency and start and end dates, and shows the creator text. Next it sets
     * the punch status block and the act button from the punched state and the start time. Last
     * come the baby row and the first tab, set the same way as in targetDetailNo.
     */
    private void targetDetailJoin(SmallTargetMO smallTargetMO) {
        SmallTargetBabyMO babyTarget = smallTargetMO.getBabyTarget();
        mBinding.tvTargetTitle.setVisibility(View.GONE);
        mBinding.tvTargetJoinPeople.setVisibility(View.GONE);
        mBinding.flexBoxTargetTagList.setVisibility(View.GONE);
        mBinding.tvTargetCreate.setVisibility(View.VISIBLE);//创建者信息
        mBinding.tvTargetDetailTitle.setText(smallTargetMO.getTitle());
        String summaryTextTitle = "已打卡";
        String punchTime = "";
        if (!TextUtils.isEmpty(babyTarget.getPunchTime())) {
            punchTime = babyTarget.getPunchTime();
        }
        String punchTimeText = "";
        // Builds the summary by frequency. A one-time target drops the prefix entirely. A
        // repeating one reads 已打卡, then the count, then /max only when max is above 0, then the
        // unit: daily with 3 of 21 gives 已打卡3/21天, and with max 0 it gives 已打卡3天. punchTimeText
        // keeps the today, this week or this month word for the not-punched text.
        if (smallTargetMO.isOnce()) {
            punchTimeText = "今日";
            summaryTextTitle = "";
        } else if (smallTargetMO.isDaily()) {
            summaryTextTitle += babyTarget.getPunchCount();
            if (babyTarget.getPunchMaxCount() > 0) {
                summaryTextTitle += "/" + babyTarget.getPunchMaxCount();
            }
            summaryTextTitle += "天";
            punchTimeText = "今日";

        } else if (smallTargetMO.isWeekly()) {
            summaryTextTitle += babyTarget.getPunchCount();
            if (babyTarget.getPunchMaxCount() > 0) {
                summaryTextTitle += "/" + babyTarget.getPunchMaxCount();
            }
            summaryTextTitle += "周";
            punchTimeText = "本周";
        } else if (smallTargetMO.isMonthly()) {
            summaryTextTitle += babyTarget.getPunchCount();
            if (babyTarget.getPunchMaxCount() > 0) {
                summaryTextTitle += "/" + babyTarget.getPunchMaxCount();
            }
            summaryTextTitle += "月";
            punchTimeText = "本月";
        }

        // 小目标开始时间,结束时间
        String startTargetTime = babyTarget.getStartDate();
        String endTargetTime = babyTarget.getEndDate();
        String startText = "开始";
        if (!TextUtils.isEmpty(endTargetTime)) {
            startText = "起始";
        }
        startText += "时间:";
        if (!TextUtils.isEmpty(startTargetTime)) {
            startText += DateUtils2.formatMillis(Long.parseLong(startTargetTime), "yyyy-MM-dd");
        }
        if (!TextUtils.isEmpty(endTargetTime)) {
            startText += "~" + DateUtils2.formatMillis(Long.parseLong(endTargetTime), "yyyy-MM-dd");
        }
        String startTargetTimeText = "";
        if (!TextUtils.isEmpty(startTargetTime) && !TextUtils.isEmpty(summaryTextTitle)) {
            startTargetTimeText = "  |  ";
        }
        summaryTextTitle += startTargetTimeText + startText;

        String createBaby = "";
        if (!TextUtils.isEmpty(babyTarget.getCreatorText())) {
            createBaby = babyTarget.getCreatorText();
        }
        mBinding.tvTargetDuration.setText(summaryTextTitle);
        mBinding.tvTargetCreate.setText(createBaby);
        // The punch info row is hidden for USER-created targets and shown for all others.
        if (mSmallTargetMO != null && TextUtils.equals("USER", mSmallTargetMO.getCreatorType())) {
            mBinding.rlTargetPunchInfo.setVisibility(View.GONE);
        } else {
            mBinding.rlTargetPunchInfo.setVisibility(View.VISIBLE);
        }

        // 打卡数据
        mBinding.llTargetPunchStatus.setVisibility(View.VISIBLE);
        // Raw millisecond string of the last punch, formatted below according to the frequency.
        punchTime = babyTarget.getPunchTime();
        // Punched state. The join button shows again only for a finished target that was not
        // created by a user. The pager keeps its bottom margin only while the button shows.
        if (babyTarget.isSuccess()) {
            boolean isBtnAn = false;
            if (smallTargetMO.getBabyTarget() != null && smallTargetMO.getBabyTarget().isFinished()) {
                mBinding.btnTargetAnything.setText("立即参与");
                isBtnAn = true;
            }
            mBinding.rlTargetAnything.setVisibility(isBtnAn ? View.VISIBLE : View.GONE);

            if (smallTargetMO.getBabyTarget() != null && smallTargetMO.getBabyTarget().isFinished()) {
                if (TextUtils.equals("USER", mSmallTargetMO.getCreatorType())) {
                    mBinding.rlTargetAnything.setVisibility(View.GONE);
                } else {
                    mBinding.rlTargetAnything.setVisibility(View.VISIBLE);
                }
            }

            hideBottomButton(mBinding.rlTargetAnything.getVisibility() == View.VISIBLE);
            // One-time and daily targets show the punch time as HH:mm. If the time is not numeric,
            // the caught exception leaves the raw string on screen.
            if (smallTargetMO.isOnce()) {
                mBinding.ivTargetPunchImg.setVisibility(View.GONE);
                mBinding.tvTargetPunchText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(punchTime)) {
                    try {
                        punchTime = DateUtils2.formatMillis(Long.parseLong(punchTime), "HH:mm");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mBinding.tvTargetPunchText.setText(punchTime);
                }
                mBinding.tvTargetSummary.setText("今日打卡时间");
            } else if (smallTargetMO.isDaily()) {
                mBinding.ivTargetPunchImg.setVisibility(View.GONE);
                mBinding.tvTargetPunchText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(punchTime)) {
                    try {
                        punchTime = DateUtils2.formatMillis(Long.parseLong(punchTime), "HH:mm");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mBinding.tvTargetPunchText.setText(punchTime);
                }
                mBinding.tvTargetSummary.setText("今日打卡时间");
            } else if (smallTargetMO.isWeekly()) {
                // Weekly and monthly targets show the time only when the last punch was today.
                // Otherwise they show the already-punched icon with the this-week or this-month
                // text.
                if (!TextUtils.isEmpty(punchTime) && DateUtils2.isToday(Long.parseLong(punchTime))) {
                    mBinding.ivTargetPunchImg.setVisibility(View.GONE);
                    mBinding.tvTargetPunchText.setVisibility(View.VISIBLE);

                    mBinding.tvTargetPunchText.setText(DateUtils2.formatMillis(Long.parseLong(punchTime), "HH:mm"));
                    mBinding.tvTargetSummary.setText("今日打卡时间");
                } else {
                    mBinding.tvTargetSummary.setText("本周已打卡");
                    mBinding.ivTargetPunchImg.setVisibility(View.VISIBLE);
                    mBinding.tvTargetPunchText.setVisibility(View.GONE);
                    mBinding.ivTargetPunchImg.setBackground(getResources().getDrawable(R.drawable.ic_target_punch_had));
                }
            } else if (smallTargetMO.isMonthly()) {
                if (!TextUtils.isEmpty(punchTime) && DateUtils2.isToday(Long.parseLong(punchTime))) {
                    mBinding.ivTargetPunchImg.setVisibility(View.GONE);
                    mBinding.tvTargetPunchText.setVisibility(View.VISIBLE);
                    mBinding.tvTargetPunchText.setText(DateUtils2.formatMillis(Long.parseLong(punchTime), "HH:mm"));
                    mBinding.tvTargetSummary.setText("今日打卡时间");
                } else {
                    mBinding.tvTargetSummary.setText("本月已打卡");
                    mBinding.ivTargetPunchImg.setVisibility(View.VISIBLE);
                    mBinding.tvTargetPunchText.setVisibility(View.GONE);
                    mBinding.ivTargetPunchImg.setBackground(getResources().getDrawable(R.drawable.ic_target_punch_had));
                }
            }
        } else {
            // Not punched yet: the not-punched icon, a text such as 今日未打卡 built from
            // punchTimeText, and a 去打卡 button with the bottom margin reserved.
            mBinding.ivTargetPunchImg.setVisibility(View.VISIBLE);
            mBinding.tvTargetPunchText.setVisibility(View.GONE);
            mBinding.tvTargetSummary.setText(punchTimeText + "未打卡");
            mBinding.btnTargetAnything.setText("去打卡");
            mBinding.ivTargetPunchImg.setBackground(getResources().getDrawable(R.drawable.ic_target_punch_had_no));
            hideBottomButton(true);

            // The button shows only once the start time has passed. No start date hides it. A
            // start in the future, meaning start minus now is above 0, hides it and says the
            // target has not started. A start now or earlier shows it.
            if (TextUtils.isEmpty(babyTarget.getStartDate())) {
                mBinding.rlTargetAnything.setVisibility(View.GONE);
            } else {
                Date currentTime = new Date();
                long dateTime = currentTime.getTime();
                long diffTime = Long.parseLong(babyTarget.getStartDate()) - dateTime;
                if (diffTime <= 0) {
                    mBinding.rlTargetAnything.setVisibility(View.VISIBLE);
                } else {
                    mBinding.rlTargetAnything.setVisibility(View.GONE);
                    mBinding.tvTargetSummary.setText("小目标暂未开始");
                }
            }

        }
        // Sets the baby row the same way targetDetailNo does, but leaves the punch info row as set
        // above.
        BabyMO babyMO = smallTargetMO.getBaby();
        if (babyMO != null) {
            mBinding.llTargetBabyInfo.setVisibility(View.VISIBLE);
            Glide.with(this).load(babyMO.avatar).into(mBinding.rivTargetBabyIcon);//宝宝头像
            if (smallTargetMO.canSwitch) {
                mBinding.ivTargetBabyChoic.setVisibility(View.VISIBLE);//切换宝宝
            } else {
                mBinding.ivTargetBabyChoic.setVisibility(View.GONE);//切换宝宝
            }
            // 个人创建的小目标不可切换宝宝
            if ("USER".equals(mSmallTargetMO.getCreatorType())) {
                mBinding.ivTargetBabyChoic.setVisibility(View.GONE);
            }
        } else {
            mBinding.llTargetBabyInfo.setVisibility(View.GONE);
        }

        // Uses the same first-tab rule as the end of targetDetailNo.
        if (mMagicTitleMoList != null && mMagicTitleMoList.size() > 1) {
            if (!TextUtils.isEmpty(mSmallTargetMO.desc)) {
                mBinding.viewpagerTarget.setCurrentItem(0);
            } else {
                // 创建者是 系统 有热门/排行
                if ("SYSTEM".equals(mSmallTargetMO.getCreatorType()) && !mSmallTargetMO.isOnce()) {
                    if (mSmallTargetMO.isPinned()) {
                        mBinding.viewpagerTarget.setCurrentItem(TextUtils.isEmpty(mSmallTargetMO.desc) ? 0 : 1);
                    } else {
                        if (!mSmallTargetMO.hasPopularFeed) {
                            mBinding.viewpagerTarget.setCurrentItem(mMagicTitleMoList.size() - 1);// 如果热门不显示,定位为最后一个
                        }
                    }
                }
            }
        }
    }

    /**
     * true gives the pager a 60dp bottom margin so its content clears the act button bar, and
     * false removes the margin. The cast requires the pager's parent to be a LinearLayout.
     */
    private void hideBottomButton(boolean isHide) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.viewpagerTarget.getLayoutParams();
        if (isHide) {
            params.bottomMargin = ScreenUtils2.dp2px(this, 60);
        } else {
            params.bottomMargin = 0;
        }
        mBinding.viewpagerTarget.setLayoutParams(params);
    }


    /**
     * 获取小目标详情
     */
    private void getTargetDetail(int type, long babyId) {
        // Loads the target for mGoalLibraryId, adding babyId only when it is positive, so -1 asks
        // without a baby. onLifecycle ties the request to this activity, and results arrive on the
        // main thread. type is 1 for the first load and 2 for reloads, and it is passed on to the
        // builders.
        Map<String, Object> map = new HashMap<>();
        map.put("goalLibraryId", mGoalLibraryId);
        if (babyId > 0) {
            map.put("babyId", babyId);
        }
        onLifecycle(RetrofitClient.getInstance().create(GoalApi.class)
                .queryGoalDetail(map)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SmallTargetMO>>() {
                    @Override
                    public void onSuccess(CommonResult<SmallTargetMO> smallTargetMOCommonResult) {
                        disLoading();
                        // Success with a model shows the content and hides the empty panel.
                        // mBabyId is replaced with the server's baby id before the builders run,
                        // because the tab pages read mBabyId when they are created.
                        if (smallTargetMOCommonResult != null && smallTargetMOCommonResult.isSuccessCode() && smallTargetMOCommonResult.model != null) {
                            mBinding.coordinatorTargetDetail.setVisibility(View.VISIBLE);
                            mBinding.llTargetDetailNo.setVisibility(View.GONE);
                            mSmallTargetMO = smallTargetMOCommonResult.model;
                            mBabyId = mSmallTargetMO.getBabyId();
                            initMagicTitleViewAbout(mSmallTargetMO, type);//数据加载
                            initViewData(mSmallTargetMO, type);
                        } else if (smallTargetMOCommonResult != null && !smallTargetMOCommonResult.isSuccessCode()) {
                            // For this msgCode, the content is swapped for the empty panel with
                            // the server message (or an empty text) and the library button, and
                            // the status bar font turns dark. Any other failure only toasts a
                            // non-empty message. A null result or a network error just hides the
                            // loading view.
                            if ("10000001".equals(smallTargetMOCommonResult.msgCode)) {
                                mBinding.coordinatorTargetDetail.setVisibility(View.GONE);
                                mBinding.llTargetDetailNo.setVisibility(View.VISIBLE);
                                mBinding.tvNeterrorAction.setVisibility(View.VISIBLE);
                                mBinding.tvTargetNoToast.setText(TextUtils.isEmpty(smallTargetMOCommonResult.msgInfo) ? "" : smallTargetMOCommonResult.msgInfo);
                                ImmersionBar.with(SmallTargetDetailAct.this).statusBarDarkFont(true).init();
                            } else if (!TextUtils.isEmpty(smallTargetMOCommonResult.msgInfo)) {
                                ToastHelper.showDeduped(SmallTargetDetailAct.this, smallTargetMOCommonResult.msgInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disLoading();
                        LogUtils.d("BaseEnjoyActivity", "onHandlerError--->" + e.getMessage());
                    }
                }));
    }

    /**
     * Starts the page without a baby, so onInit reads babyId as -1.
     */
    public static void startActivity(Context context, String goaLibraryld) {
        Intent intent = new Intent();
        intent.setClass(context, SmallTargetDetailAct.class);
        intent.putExtra("GOAL_LIBRARY_ID", goaLibraryld);
        context.startActivity(intent);
    }

    /**
     * Starts the page for a given baby. The extra keys match the ones onInit reads.
     */
    public static void startActivity(Context context, String goaLibraryld, long babyId) {
        Intent intent = new Intent();
        intent.setClass(context, SmallTargetDetailAct.class);
        intent.putExtra("GOAL_LIBRARY_ID", goaLibraryld);
        intent.putExtra("babyId", babyId);
        context.startActivity(intent);
    }

    /**
     * Unregisters the EventBus subscriber that onInit registered, so events stop reaching a
     * destroyed page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A status event, including the ones this page posts on stop and delete, reloads the detail
     * for the current baby on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TargetStatusEvent event) {
        getTargetDetail(2, mBabyId);
    }

    /**
     * A target-set success event reloads the detail for the current baby on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TargetSetSuccessEvent event) {
        getTargetDetail(2, mBabyId);
    }


    /**
     * Passes every result to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 获取可添加小目标的宝宝列表
     */
    public void loadBabyList(String goalLibId) {
        // Asks which babies can get this goal and keeps those that can add it and do not have it
        // yet. Babies A (can add, not added), B (can add, added) and C (cannot add) give the list
        // [A] with hasAvailableGoal true, because B also counts. A null goal id sends an empty
        // body. A failure toasts the server message, a generic retry text, or the error's
        // localized message.
        HashMap<String, Object> params = new HashMap<>();
        if (goalLibId != null) {
            params.put("goalLibraryId", goalLibId);
        }

        onLifecycle(RetrofitClient.getInstance().create(GoalApi.class)
                .getGoalBabyList(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SmallTargetBabyDetail>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<SmallTargetBabyDetail>> result) {
                        if (result != null && result.success && result.model != null) {
                            List<SmallTargetBabyDetail> babies = new ArrayList<>();
                            boolean hasAvailableGoal = false;
                            List<SmallTargetBabyDetail> originList = result.model;

                            for (int i = 0, size = originList.size(); i < size; i++) {
                                SmallTargetBabyDetail babyDetail = originList.get(i);
                                if (babyDetail.canAddGoal) {
                                    if (!babyDetail.goalAdded) {
                                        babies.add(originList.get(i));
                                    }
                                    hasAvailableGoal = true;
                                }
                            }

                            showSwitchBabyDialog(babies, hasAvailableGoal, goalLibId);
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastHelper.showDeduped(SmallTargetDetailAct.this, result.msgInfo);
                        } else {
                            ToastHelper.showDeduped(SmallTargetDetailAct.this, "获取数据失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.showDeduped(SmallTargetDetailAct.this, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 选择要添加小目标的宝宝
     */
    private void showSwitchBabyDialog(List<SmallTargetBabyDetail> babies, boolean hasAvailableGoal, String goalLibId) {
        // A non-empty list opens a picker, and choosing a baby opens the set page for this goal,
        // with the picked id parsed to a long. An empty list only shows a toast that there is no
        // manageable baby.
        if (babies != null && babies.size() > 0) {
            SelectBabySmallTargetDialog dialog = SelectBabySmallTargetDialog.newInstance(babies, "添加到哪个宝宝的小目标");
            dialog.setCloudSelectClick(new TextCallback() {
                @Override
                public void onMessagePair(String beanId, String babyName) {
                    RouteNavigator.openSmallTargetSet(SmallTargetDetailAct.this, goalLibId, MediaUtils.parseLong(beanId));
                }

                @Override
                public void onMessage(String message) {
                }

                @Override
                public void onFailure(String failureMessage) {
                }
            });
            dialog.show(getSupportFragmentManager(), "smalltarget");
        } else {
            ToastUtils.showToast(this, "您没有可管理的宝宝，不能为宝宝添加小目标");
        }
    }

    @Override
    public TrackingParams initStatistics() {
        // Tracking parameters for this page: business type GOAL_LIB with the goal id, plus the
        // baby id as an extra only when it is positive. The id is joined to an empty string, so a
        // null goal id becomes the text null.
        BizStatisticsBuilder builder = new BizStatisticsBuilder(this).setBizType("GOAL_LIB").setBizId("" + mGoalLibraryId).setSpm("b2goaldetail");
        if (mBabyId > 0) {
            HashMap<String, String> extras = new HashMap<>();
            extras.put("babyId", String.valueOf(mBabyId));
            builder.setExt(extras);
        }
        return builder;
    }

    /**
     * On the first call, the newbie guide circles the more icon with 5dp of padding, and a tap
     * anywhere cancels it. Once the library reports the label as shown, later calls go to
     * notifyToggleNotice instead.
     */
    private void showGuide() {
        if (com.app.hubert.guide.NewbieGuide.hasShown(this, "SMALL_TARGET_DETAIL_RIGHT_MENU")) {
            notifyToggleNotice();
            return;
        }
        com.app.hubert.guide.model.GuidePage builder = com.app.hubert.guide.model.GuidePage.newInstance()
                .addHighLight(mBinding.ivTargetMore, HighLight.Shape.CIRCLE, 8, ScreenUtils2.dp2px(this, 5),
                        new com.app.hubert.guide.model.RelativeGuide(R.layout.newbie_guide_small_target_detail_more_action, 2, 0) {
                            @Override
                            protected void onLayoutInflated(View view, com.app.hubert.guide.core.Controller controller) {

                            }
                        }).setEverywhereCancelable(true);
        com.app.hubert.guide.NewbieGuide.with(this)
                .setLabel("SMALL_TARGET_DETAIL_RIGHT_MENU").addGuidePage(builder)
                .show();
    }

    /**
     * Returns at once after goToNoticeSetAct has saved noticeDialog as true. With system
     * notifications off, it prompts directly. With them on, it checks the server's push settings
     * first.
     */
    private void notifyToggleNotice() {
        if (SpHelper.getBoolean("noticeDialog", false)) {
            return;
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(AndroidApp.getAppContext());
        boolean isOpened = manager.areNotificationsEnabled();
        if (!isOpened) {
            goToNoticeSetAct();
            return;
        }
        getPushConfigByList();
    }


    /**
     * 推送通知开启配置
     */
    private void getPushConfigByList() {
        // Walks the REMIND catalogs and prompts when the goal punch push item is off. The break
        // ends only the inner loop. Errors are ignored, so a failed request shows no prompt.
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .getPushConfigList(RequestParams.toRequestBody(arrayMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GeneralSetMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<GeneralSetMO>> topicList) {
                        if (topicList != null && topicList.isSuccessCode() && topicList.model != null && topicList.model.size() > 0) {
                            for (GeneralSetMO item : topicList.model) {
                                if (TextUtils.equals(item.getCatalogType(), "REMIND")) {
                                    List<GeneralSetMO.ItemBean> itemBeans = item.getItem();
                                    for (GeneralSetMO.ItemBean itemBean : itemBeans) {
                                        // 打卡提醒关闭时,前往通知提醒界面
                                        if ("SEND_GOAL_PUNCH_PUSH".equals(itemBean.getType()) && !itemBean.isOpen()) {
                                            goToNoticeSetAct();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    /**
     * 提示开启通知提醒
     */
    private void goToNoticeSetAct() {
        // The flag is saved before the dialog shows, so notifyToggleNotice returns early on every
        // later call even if this dialog is dismissed. The right button opens
        // YANoticationSetActivity.
        SpHelper.put("noticeDialog", true);
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("开启通知提醒,及时接受打卡提醒")
                .setRightText("去设置")
                .setTextColor(R.color.color_ff9600)
                .setGravity(Gravity.CENTER)
                .setListener(() -> RouteUtils.startActivity(SmallTargetDetailAct.this, YANoticationSetActivity.class))
                .show();
    }

    /**
     * Joins the goal for the given baby with no reminders and OPEN visibility, sending babyId as a
     * string. On success it toasts, opens the punch page for the new goal instance, reloads this
     * detail for that baby, and posts PunchTargetEvent add. A failure with a message toasts that
     * message, and a network error toasts a fixed failure text.
     */
    private void addTarget(final long babyId, String goalLibId) {
        Map map = new HashMap<>();
        map.put("goalLibraryId", goalLibId);
        map.put("babyId", "" + babyId);
        map.put("remindList", new ArrayList<>());
        map.put("viewPermissionsType", "OPEN");

        onLifecycle(RetrofitClient.getInstance()
                .create(GoalApi.class)
                .addGoal(RequestBodies.mapBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SmallTargetAddInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<SmallTargetAddInfo> result) {
                        disLoading();
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            ToastHelper.showDeduped(SmallTargetDetailAct.this, "报名成功");
                            RouteNavigator.openSmallTargetPunch(result.model.getGoalInstanceId(), ("" + System.currentTimeMillis()));
                            getTargetDetail(2, babyId);
                            EventBus.getDefault().post(new PunchTargetEvent("add"));
                        } else if (result != null && !result.isSuccessCode() && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastHelper.showDeduped(SmallTargetDetailAct.this, result.msgInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.showDeduped(SmallTargetDetailAct.this, "报名失败");
                    }
                })
        );

    }

    /**
     * Returns true in every case. The more menu receives it as its permission flag.
     */
    private boolean hasTargetPermission() {
        boolean hasPermission = true;
        return hasPermission;
    }

    /**
     * No toolbar title or page name is supplied; both return null.
     */
    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
