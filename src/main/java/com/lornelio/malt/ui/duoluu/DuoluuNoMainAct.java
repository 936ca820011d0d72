/*
 * Shows the profile page of one Dooluu account, picked by an id from intent extras or from a
 * deep-link URI. onInit caches views and fires two requests. The detail request fills mDoluNmMO,
 * and its callback fills the header, counters, auth and intro lines, promotion blocks, follow and
 * chat buttons and, on first load, the tab pager. The pendant request may float a view over the
 * page. Scrolling the AppBarLayout fades a toolbar image and title. Taps handle follow, unfollow,
 * chat, sharing and background replacement: pick, compress, upload, submit as draft, reload. Each
 * onResume/onPause pair reports the time spent on the page.
 */
package com.lornelio.malt.ui.duoluu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.constants.StateEnum;
import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.model.AlertInfoMO;
import com.lornelio.malt.api.model.AppGuideData;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.CommonChangeBgMo;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.MagicTitleMo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.SpreadMo;
import com.lornelio.malt.api.model.statistics.StatisticsData;
import com.lornelio.malt.api.model.statistics.StatisticsInfo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.databinding.ActDuoluuNoMainLayoutBinding;
import com.lornelio.malt.dialogs.CommonTipsDialog;
import com.lornelio.malt.dialogs.ReplaceBackgroundDialog;
import com.lornelio.malt.dialogs.ImagePreviewDialog;
import com.lornelio.malt.events.DooluuFollowedEvent;
import com.lornelio.malt.events.EvaluateAllEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.BannerEnjoyActivity;
import com.lornelio.malt.tabs.adapter.SpreadSubjectListAdapter;
import com.lornelio.malt.tabs.comment.SpreadHelper;
import com.lornelio.malt.tabs.mine.MyOpenCourseFragment;
import com.lornelio.malt.tabs.mine.MyTabFollowAndFansAct;
import com.lornelio.malt.tabs.views.SimplePagerTitleBoldView;
import com.lornelio.malt.ui.duoluu.adapter.DuoluuNoTitleAdapter;
import com.lornelio.malt.ui.duoluu.view.FloatBallViewV2;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.AvatarLoader;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.lornelio.malt.widgets.ShareDialog3;
import com.lornelio.malt.widgets.floatview.FloatPopupManager;
import com.lornelio.malt.widgets.floatview.PopupHolder;
import com.lornelio.malt.widgets.floatview.PopupListener;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.GuideCache;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.HeaderBgImageLayout;
import com.solnorio.android.views.ImageTextUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.ixderia.module_data_statistics.report.StatisticsBuffer;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import java.io.File;
import java.util.ArrayList;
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

import top.zibin.luban.Luban;

/**
 * 多鹿号主页
 */
@Route(path = "/duoluu/main/organization")
public class DuoluuNoMainAct extends BannerEnjoyActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener, StatisticsInitializer {

    /**
     * Item ids that onClick registers with the bottom dialog and that chatClickListener switches
     * on; the two values only need to differ from each other.
     */
    private final int CHAT_ONLINE = -2130706406;
    private final int CHAT_PHONE = -2130706405;

    /**
     * Bound in onInit before anything else runs, since every helper and callback below reaches its
     * views through this binding.
     */
    ActDuoluuNoMainLayoutBinding mBinding;

    /**
     * Starts from the "dooluuId" extra and is then replaced by onInitScheme when the intent
     * carries a data URI. It is sent with the detail, pendant, share, fans, comment-list and
     * statistics calls, and may be empty or null.
     */
    private String mDuoluuId;
    /**
     * Detail model from the latest successful detail response, or null before one arrives. Each
     * success overwrites it with response.model, which may itself be null. Most click handlers
     * return early while it is null.
     */
    private DoluNmMO mDoluNmMO;

    /**
     * Tab entries for the pager; initMagicTitleViewAbout swaps in a new list, and the navigator
     * adapter reads this field on each call, so it sees the current list.
     */
    private List<MagicTitleMo> mMagicTitleMoList = new ArrayList<>();


    /**
     * The website, banner and subject views below are cached by initSpreadView and handed to
     * SpreadHelper.bindSpread each time detail data arrives.
     */
    private LinearLayout mLlFlexboxWebSite;
    private FlexboxLayout mFlexboxWebSite;

    private LinearLayout mLlBanner;

    private LinearLayout mLlSubjectList;
    private RecyclerView mRvSubjectList;
    private SpreadSubjectListAdapter mSpreadSubjectListAdapter;

    /**
     * Source tag forwarded with the dwell-time statistic; it comes from the "dooluu_from" extra,
     * or is the SHOP code when the page was opened from a URI.
     */
    private String mPageFrom;

    /**
     * Pager adapter built with the fragment manager and the tab list; recreated only when the tabs
     * are rebuilt on the first detail load.
     */
    private DuoluuNoTitleAdapter mTitleAdapter;

    /**
     * Shared dialog for viewing or replacing the header background; updateOrgBgImage dismisses it
     * with the uploaded URL once the server accepts the draft.
     */
    private ReplaceBackgroundDialog mDialogReplaceBackgroundUtils;

    /**
     * Chat room id copied from the detail response. When empty, the chat paths call
     * createGroupChat to make a room; otherwise they open the existing room through goGroupChat.
     */
    private String chatId;
    private FrameLayout mFlTopImage;
    private ImageView mIvToolbarImage;
    private HeaderBgImageLayout mIvBackground;
    private AppBarLayout mAppBarLayout;
    /**
     * Bottom sheet offering phone or online consultation; created in onInit, filled with items in
     * onClick, and handled by chatClickListener.
     */
    private BottomDialog2 mDialogBottomUtil;

    /**
     * Wall-clock start of the current visible period in milliseconds; written in onResume and
     * subtracted in onPause.
     */
    private long beginTime = 0L;


    /**
     * Last alpha applied by onOffsetChanged, so repeated offsets that give the same alpha skip
     * re-setting the title and the image.
     */
    protected float mPreAlpha = 0.0f;
    private SpreadHelper mMyTabNewPresenter;

    /**
     * Receives the item id chosen in the bottom sheet: the phone item dials the account's number,
     * and the online item opens or creates the chat room. Both dismiss the sheet afterwards.
     */
    private BottomDialog2.OnItemClickListener chatClickListener = new BottomDialog2.OnItemClickListener() {
        @Override
        public void onClick(int chatType) {
            switch (chatType) {
                case CHAT_PHONE:
                    // The phone number lives on the detail model, so nothing is done before the
                    // detail has loaded.
                    if (mDoluNmMO == null) return;
                    callShopPhone(mDoluNmMO.getPhone());
                    mDialogBottomUtil.dismiss();
                    break;
                case CHAT_ONLINE:
                    // Same choice as in onClick: an empty cached chatId means no room exists yet,
                    // so one is created with the account's service user as the other member.
                    if (TextUtils.isEmpty(chatId)) {
                        createGroupChat(mDoluNmMO.getId() + "", mDoluNmMO.getServiceUserId());
                    } else {
                        goGroupChat(mDoluNmMO.getChatId() + "");
                    }
                    mDialogBottomUtil.dismiss();
                    break;
            }
        }
    };
    private String mAvatarUrl;

    /**
     * Supplies the page's tracking parameters. mDuoluuId is read when this is called, so the bizId
     * carries whatever id onInit and onInitScheme have set by then.
     */
    @Override
    public TrackingParams initStatistics() {
        return new BizStatisticsBuilder(this)
                .setSpm("b1dooluu")
                .setBizType("DOOLUU")
                .setBizId(mDuoluuId);
    }

    /**
     * Order matters here. initSpreadView must run before the detail callback passes its views to
     * bindSpread, and the URI check runs after the extras so a deep link wins. The request
     * callbacks are delivered on the main thread, so they run only after this method returns, by
     * which time mIvBackground, mIvToolbarImage and the bottom sheet below are set.
     */
    @Override
    public void onInit(Bundle saveInstance) {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).init();
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_duoluu_no_main_layout);

        initLoadingView(mBinding.llLoadingDuoluuBusiness);
        initSpreadView();
        // The top info bar starts fully transparent; only the separate top image layer is faded by
        // onOffsetChanged.
        mBinding.llDuoluuInfoTop.getBackground().setAlpha(0);
        addViewClickListener();
        mMyTabNewPresenter = new SpreadHelper(this);
        mDialogReplaceBackgroundUtils = new ReplaceBackgroundDialog();

        this.mDuoluuId = getExtraValue(String.class, "dooluuId");
        this.mPageFrom = getExtraValue(String.class, "dooluu_from");
        onInitScheme();

        showLoading();
        getDuoluuInfo(1);
        getEvaluateFloat();
        mDialogBottomUtil = new BottomDialog2(this);
        mDialogBottomUtil.setOnItemClickListener(chatClickListener);
        // The guard keeps the activity from registering twice, since EventBus refuses a subscriber
        // that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        mIvBackground = mBinding.duoluuHeaderBg;
        mAppBarLayout = mBinding.appbarDuoluuNo;
        mFlTopImage = findViewById(R.id.fl_top_image);
        mIvToolbarImage = findViewById(R.id.iv_toolbar_image);

        // lp is the params object llDuoluuInfoTop itself holds, so the 75dp height applies to that
        // view as well as to mFlTopImage, which now shares the same object.
        ViewGroup.LayoutParams lp = mBinding.llDuoluuInfoTop.getLayoutParams();
        lp.height = ScreenUtils2.dpToPx(this, 75);
        mFlTopImage.setLayoutParams(lp);
        // The follow counter of the four-item menu is hidden on this page; only praise and fans
        // stay clickable.
        mBinding.includeMenuFour.llFollow.setVisibility(View.GONE);

    }

    /**
     * For a deep link, the id comes from the URI's "dooluuId" query parameter.
     * Uri.getQueryParameter returns null when it is absent, so a URI without it clears any id
     * taken from the extras.
     */
    private void onInitScheme() {
        Intent i = getIntent();
        if (i != null) {
            Uri uri = i.getData();
            if (uri != null) {
                mDuoluuId = uri.getQueryParameter("dooluuId");
                mPageFrom = StatisticsTypeEnum.SHOP.code;
            }
        }
    }


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object events) {

    }


    /**
     * Every listed view is routed to the single onClick below, which switches on the view id.
     */
    private void addViewClickListener() {
        mBinding.llDuoluuBack.setOnClickListener(this);
        mBinding.llDuoluuMore.setOnClickListener(this);
        mBinding.ivDuoluuMore.setOnClickListener(this);
        mBinding.llDuoluuNoChat.setOnClickListener(this);
        mBinding.tvDuoluuNoFollow.setOnClickListener(this);
        mBinding.tvDuoluuNoChatOnline.setOnClickListener(this);
        mBinding.llDuoluuNoChatYes.setOnClickListener(this);
        mBinding.commentAvatarView.setOnClickListener(this);
        mBinding.tvDuoluuAllEvaluate.setOnClickListener(this);
        mBinding.includeMenuFour.llFans.setOnClickListener(this);
        mBinding.includeMenuFour.llPraise.setOnClickListener(this);
        mBinding.llChangeBgDuoluu.setOnClickListener(this);
        mBinding.duoluuHeaderBg.setOnClickListener(this);
    }

    /**
     * i is 0 when the bar is fully expanded and falls to minus the total scroll range when it is
     * collapsed, so progress and alpha are both the collapsed fraction, from 0 to 1. For example,
     * with a range of 300 px and i = -60, alpha is 0.2.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        float total = i * 1.0f;
        float progress = Math.abs(total) / appBarLayout.getTotalScrollRange();
        float range = appBarLayout.getTotalScrollRange();
        float offset = i;
        float alpha = Math.abs(offset / range);

        Logger2.info("onOffsetChanged", "range=" + range);
        Logger2.info("onOffsetChanged", "alpha=" + alpha);

        // Beyond 70% collapsed, the middle spacer keeps its space but is invisible; at or below
        // that it is removed from layout.
        if (progress > 0.7f) {
            mBinding.viewMiddleSpace.setVisibility(View.INVISIBLE);
        } else if (progress < 0.8f) {
            mBinding.viewMiddleSpace.setVisibility(View.GONE);
        }

        if (mPreAlpha != alpha) {
            // Past 16% collapsed, the title shows the account name and the top image is opaque.
            // Below that, the image fades in at five times the collapse fraction: i = -30 with a
            // 300 px range gives alpha 0.1, so the image alpha is 0.5 and the title is blank.
            if (alpha > 0.16d) {
                // Before the detail has loaded, or when the name is empty, the title falls back to
                // an empty string.
                String result = (mDoluNmMO == null) || TextUtils.isEmpty(mDoluNmMO.getSafeName()) ? "" : mDoluNmMO.getSafeName();
                mBinding.tvDuoluuMainTitle.setText(result);
                mFlTopImage.setVisibility(View.VISIBLE);
                mFlTopImage.setAlpha(1);
            } else if (alpha > 0.18) {
                mBinding.tvDuoluuMainTitle.setText("");
                mFlTopImage.setVisibility(View.INVISIBLE);
            } else {
                mBinding.tvDuoluuMainTitle.setText("");
                mFlTopImage.setVisibility(View.VISIBLE);
                mFlTopImage.setAlpha(alpha * 5);
            }

            mPreAlpha = alpha;
        }

    }

    /**
     * For the two chat controls: with no phone number the user goes straight to chat; with a phone
     * but no service user it dials directly; with both, a two-item bottom sheet lets the user
     * choose.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_duoluu_no_chat_online:
            case R.id.ll_duoluu_no_chat:
                if (mDoluNmMO == null) return;
                if (TextUtils.isEmpty(mDoluNmMO.getPhone())) {
                    if (TextUtils.isEmpty(chatId)) {
                        createGroupChat(mDoluNmMO.getId() + "", mDoluNmMO.getServiceUserId());
                    } else {
                        goGroupChat(mDoluNmMO.getChatId() + "");
                    }
                } else {
                    if (TextUtils.isEmpty(mDoluNmMO.getServiceUserId())) {
                        callShopPhone(mDoluNmMO.getPhone());
                    } else {
                        mDialogBottomUtil.addItem("电话咨询", CHAT_PHONE);
                        mDialogBottomUtil.addItem("在线咨询", CHAT_ONLINE);
                        mDialogBottomUtil.show();
                    }
                }
                break;
            case R.id.ll_duoluu_back:
                finish();
                break;
            case R.id.ll_duoluu_more:
            case R.id.iv_duoluu_more:
                // Sharing needs the loaded model only as a gate; the share query itself is just
                // the DOOLUU type and mDuoluuId, shown as a popup anchored to the bottom of the
                // window.
                if (mDoluNmMO == null) return;
                QueryShareInfo info = new QueryShareInfo();
                info.type = ShareQueryEnum.DOOLUU.code;
                info.targetId = mDuoluuId;
                ShareDialog3 shareDialog3 = new ShareDialog3(context,
                        LayoutInflater.from(context).inflate(R.layout.popup_share_common, null), info);
                shareDialog3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                shareDialog3.showAtLocation(mBinding.llDuoluuMore, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_duoluu_no_follow:
                followUser();
                break;
            case R.id.ll_duoluu_no_chat_yes:
                // Unfollowing asks for confirmation first; followUserCancle runs only on the
                // positive button.
                MaterialDialog.Builder builder = DialogHelper.createOkCancelDialog(DuoluuNoMainAct.this);
                builder.content("确定取消关注?");
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        followUserCancle();
                    }
                });
                builder.show();
                break;
            case R.id.comment_avatar_view: //头像
                // Avatar preview needs a loaded model with a non-empty icon URL; otherwise the tap
                // is ignored.
                if (mDoluNmMO == null || TextUtils.isEmpty(mDoluNmMO.getIcon())) return;
                ImagePreviewDialog.getInstance().showPicturePreview(mDoluNmMO.getIcon(), this, false);
                break;
            case R.id.ll_fans: //粉丝
                // The fans list takes a numeric id, so mDuoluuId must hold digits here;
                // Long.parseLong throws NumberFormatException on anything else.
                if (!TextUtils.isEmpty(mDuoluuId)) {
                    MyTabFollowAndFansAct.startActivity(this,
                            "fans", Long.parseLong(mDuoluuId));
                }
                break;
            case R.id.ll_praise: //点赞
                // The praise dialog formats the safe name and the praise count into one line and
                // has an empty title.
                if (mDoluNmMO != null)
                    new CommonTipsDialog().showSimple(
                            DuoluuNoMainAct.this,
                            "",
                            String.format("%s获得%s个赞", mDoluNmMO.getSafeName(), mDoluNmMO.getPraiseCount()));
                break;
            case R.id.tv_duoluu_all_evaluate: //查看所有评论
                // Opens the web comment list for this account, passing type 5 and the id as
                // organizationId on the mobile base URL.
                MaltWebToolbarAct.openWebUrl(this,
                        ApiUrls.getMobileUrl() + String.format("/article/comment/list?type=%s&organizationId=%s", 5, mDuoluuId));
                break;
            case R.id.duoluu_header_bg: //背景
                // Editors with a pending draft and a status get the image chosen by selectByStatus
                // and a dialog state from resolveBgState. Editors without a pending draft get
                // replace mode with the default image. Non-editors get view mode with bgImage, or
                // with the default image when bgImage is empty.
                if (mDoluNmMO != null) {
                    if (mDoluNmMO.canEdit) {
                        if (!TextUtils.isEmpty(mDoluNmMO.bgImageDraft) && !TextUtils.isEmpty(mDoluNmMO.modifyStatus)) {
                            String originalImg = GlideUtils.selectByStatus(true, mDoluNmMO.bgImage, mDoluNmMO.bgImageDraft, mDoluNmMO.modifyStatus);
                            mDialogReplaceBackgroundUtils.showFromActivityDefault(originalImg, this, CommonChangeBgMo.resolveBgState(mDoluNmMO.canEdit, mDoluNmMO.modifyStatus));
                        } else {
                            mDialogReplaceBackgroundUtils.showFromActivity("", this, StateEnum.REPLACE.name, R.mipmap.bg_header_image_1);
                        }
                    } else {
                        if (TextUtils.isEmpty(mDoluNmMO.bgImage)) {
                            mDialogReplaceBackgroundUtils.showFromActivity("", this, StateEnum.VIEW.name, R.mipmap.bg_header_image_1);
                        } else {
                            mDialogReplaceBackgroundUtils.showFromActivity(mDoluNmMO.bgImage, this, StateEnum.VIEW.name, 0);
                        }
                    }
                }
                break;
            case R.id.ll_change_bg_duoluu:
                // Same as the editor path of the header tap but without checking canEdit; the
                // detail callback makes this button visible only for editors with no pending
                // change.
                if (mDoluNmMO != null) {
                    if (!TextUtils.isEmpty(mDoluNmMO.bgImageDraft) && !TextUtils.isEmpty(mDoluNmMO.modifyStatus)) {
                        String originalImg = GlideUtils.selectByStatus(true, mDoluNmMO.bgImage, mDoluNmMO.bgImageDraft, mDoluNmMO.modifyStatus);
                        mDialogReplaceBackgroundUtils.showFromActivityDefault(originalImg, this, CommonChangeBgMo.resolveBgState(mDoluNmMO.canEdit, mDoluNmMO.modifyStatus));
                    } else {
                        mDialogReplaceBackgroundUtils.showFromActivity("", this, StateEnum.REPLACE.name, R.mipmap.bg_header_image_1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the tab strip from mMagicTitleMoList. The first title uses the three-argument title
     * view and later ones the four-argument form, and a tap on a title moves the ViewPager to that
     * index. ViewPagerHelper.bind then keeps the indicator in step with page swipes.
     */
    private void initMagicIndicator(DoluNmMO body) {
        MagicIndicator magicIndicator = mBinding.magicDuoluuNoTitle;

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mMagicTitleMoList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleBoldView branchCourseClassTitleView;
                if (i > 0) {
                    branchCourseClassTitleView = new SimplePagerTitleBoldView(
                            context, 16f, 15f, 15);
                } else {
                    branchCourseClassTitleView = new SimplePagerTitleBoldView(
                            context, 16f, 15f);
                }
                branchCourseClassTitleView.setText(mMagicTitleMoList.get(i).getTitle());
                branchCourseClassTitleView.setNormalColor(Color.parseColor("#666666"));
                branchCourseClassTitleView.setSelectedColor(Color.parseColor("#333333"));
                branchCourseClassTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBinding.vpDuoluuNo.setCurrentItem(i);
                    }
                });
                return branchCourseClassTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the indicator at the fixed 16dp width set here, 3dp tall with
                // 2dp rounded ends, in a single colour, rather than at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 16D));

                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(0xFFFFBD29);

                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mBinding.vpDuoluuNo);

    }

    /**
     * 查询详情
     */
    private void getDuoluuInfo(final int type) {
        // type 1 is the first load and also builds the tabs; type 2 refreshes the header data
        // after a background change and leaves the existing fragments alone. The id is sent only
        // when present, while the content and course version flags are always sent. The loading
        // view is hidden on both success and failure.
        Map<String, Object> params = new ArrayMap<>();
        if (!TextUtils.isEmpty(mDuoluuId)) {
            params.put("dooluuId", mDuoluuId);
        }
        params.put("needContent", true);
        params.put("courseVersion", "v2");

        onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .getDooluuDetail(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<DoluNmMO>>() {
                    @Override
                    public void onSuccess(CommonResult<DoluNmMO> response) {
                        disLoading();
                        // A null model still replaces the old one, and then none of the views
                        // below are touched.
                        mDoluNmMO = response.model;
                        if (mDoluNmMO != null) {
                            chatId = mDoluNmMO.getChatId();
                            // Tracking tags carry the followed flag. The follow tag goes on
                            // whichever follow control matches the current state, and the consult
                            // tag with the chat id goes on both chat controls before exposure
                            // tracking is registered.
                            Map<String, Object> extern = new HashMap<>();
                            extern.put("followed", mDoluNmMO.isFollowed());
                            if (mDoluNmMO.isFollowed()) {
                                mBinding.llDuoluuNoChatYes.setTag(TrackDataManager.TAG_STAT_KEY, new TrackBusinessBean(0, mDuoluuId, "DOOLUU", "c1dooluuattentionbtn", extern));
                            } else {
                                mBinding.tvDuoluuNoFollow.setTag(TrackDataManager.TAG_STAT_KEY, new TrackBusinessBean(0, mDuoluuId, "DOOLUU", "c1dooluuattentionbtn", extern));
                            }
                            Map<String, Object> extra = new HashMap<>();
                            extra.put("chatId", chatId);
                            mBinding.llDuoluuNoChat.setTag(TrackDataManager.TAG_STAT_KEY, new TrackBusinessBean(0, mDuoluuId, "DOOLUU", "c1dooluuconsultbtn", extra));
                            mBinding.tvDuoluuNoChatOnline.setTag(TrackDataManager.TAG_STAT_KEY, new TrackBusinessBean(0, mDuoluuId, "DOOLUU", "c1dooluuconsultbtn", extra));

                            TrackDataManager.getInstance().trackExposureView(mBinding.tvDuoluuNoFollow);
                            TrackDataManager.getInstance().trackExposureView(mBinding.llDuoluuNoChat);
                            TrackDataManager.getInstance().trackExposureView(mBinding.llDuoluuFollowYes);
                            // Tabs and their fragments are built only on the first load, so a
                            // refresh after a background change does not recreate the pager.
                            if (1 == type) {
                                initMagicTitleViewAbout();
                            }
                            if (mDoluNmMO.isFollowed()) {
                                mBinding.llDuoluuNoChatYes.setFollow(true);
                                mBinding.llDuoluuFollowYes.setVisibility(View.VISIBLE);
                                mBinding.llDuoluuFollowNo.setVisibility(View.GONE);
                            } else {
                                mBinding.tvDuoluuNoFollow.setFollow(false);
                                mBinding.llDuoluuFollowYes.setVisibility(View.GONE);
                                mBinding.llDuoluuFollowNo.setVisibility(View.VISIBLE);
                            }

                            AvatarStandbyMO avatarStandbyMO = new AvatarStandbyMO(mDoluNmMO.getIcon(), mDoluNmMO.getId() + "", UserTypeEnum.DOOLUU.name, "", "", true, true);
                            AvatarLoader.getInstance().loadAvatar(avatarStandbyMO, mBinding.commentAvatarView);
                            mBinding.tvDuoluuUserName.setText(mDoluNmMO.getSafeName());
                            // A null account number leaves just the label prefix.
                            mBinding.tvDuoluuNo.setText("多鹿号：" + (mDoluNmMO.getDooluuNo() != null ? mDoluNmMO.getDooluuNo() : ""));

                            // The three counters arrive as strings and are formatted by
                            // MediaUtils.padNumber before display.
                            String praiseCount = mDoluNmMO.getPraiseCount();
                            mBinding.includeMenuFour.tvPariseCount.setText(MediaUtils.padNumber(praiseCount));
                            String attentionCount = mDoluNmMO.getFollowCount();
                            mBinding.includeMenuFour.tvFollowCount.setText(MediaUtils.padNumber(attentionCount));
                            String fansCount = mDoluNmMO.getFollowedCount();
                            mBinding.includeMenuFour.tvFansCount.setText(MediaUtils.padNumber(fansCount));

                            //认证和简介
                            String authentication = mDoluNmMO.getAuthInfo();
                            String mySign = mDoluNmMO.getDesc();

                            // Both an empty value and the literal text "null" hide the line;
                            // otherwise a label prefix and an icon are added through
                            // ImageTextUtils.
                            if (TextUtils.isEmpty(authentication) || "null".equals(authentication)) {
                                mBinding.includeAuthSign.tvMyAuthentication.setVisibility(View.GONE);
                            } else {
                                mBinding.includeAuthSign.tvMyAuthentication.setVisibility(View.VISIBLE);
                                authentication = "认证：" + authentication;
                                ImageTextUtils.setImageText(DuoluuNoMainAct.this, R.drawable.ic_auth_white, authentication, mBinding.includeAuthSign.tvMyAuthentication);
                            }

                            if (TextUtils.isEmpty(mySign) || "null".equals(mySign)) {
                                mBinding.includeAuthSign.tvMyIntroduce.setVisibility(View.GONE);
                            } else {
                                mBinding.includeAuthSign.tvMyIntroduce.setVisibility(View.VISIBLE);
                                mySign = "简介：" + mySign;
                                ImageTextUtils.setImageText(DuoluuNoMainAct.this, R.drawable.ic_sign_white, mySign, mBinding.includeAuthSign.tvMyIntroduce);
                            }

                            // Both chat controls end up visible when the account has a service
                            // user id or a phone number, and hidden only when both are empty;
                            // onClick then picks dial, chat or the choice sheet.
                            if (TextUtils.isEmpty(mDoluNmMO.getServiceUserId())) {
                                mBinding.tvDuoluuNoChatOnline.setVisibility(View.GONE);
                                mBinding.llDuoluuNoChat.setVisibility(View.GONE);
                                if (TextUtils.isEmpty(mDoluNmMO.getPhone())) {
                                    mBinding.tvDuoluuNoChatOnline.setVisibility(View.GONE);
                                    mBinding.llDuoluuNoChat.setVisibility(View.GONE);
                                } else {
                                    mBinding.tvDuoluuNoChatOnline.setVisibility(View.VISIBLE);
                                    mBinding.llDuoluuNoChat.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mBinding.tvDuoluuNoChatOnline.setVisibility(View.VISIBLE);
                                mBinding.llDuoluuNoChat.setVisibility(View.VISIBLE);
                            }

                            SpreadMo spreadMo = mDoluNmMO.getContent();
                            // bindSpread fills the website flexbox, subject list and banner from
                            // the content, with spreadMo possibly null. The banner block's
                            // visibility is then decided here from whether the banner list has any
                            // entries.
                            mMyTabNewPresenter.bindSpread(2, spreadMo, mLlFlexboxWebSite, mFlexboxWebSite, mLlSubjectList, mRvSubjectList, mSpreadSubjectListAdapter, mLlBanner, mIvBanner);
                            if (spreadMo != null) {
                                if (spreadMo.getBannerList() != null && spreadMo.getBannerList().size() > 0) {
                                    mBinding.includeBanner.llBannerMyDuoluu.setVisibility(View.VISIBLE);
                                    mBinding.includeBanner.viewSpreadBannerEmpty10Bottom.setVisibility(View.INVISIBLE);
                                } else {
                                    mBinding.includeBanner.llBannerMyDuoluu.setVisibility(View.GONE);
                                    mBinding.includeBanner.viewSpreadBannerEmpty10Bottom.setVisibility(View.GONE);
                                }
                            } else {
                                mBinding.includeBanner.llBannerMyDuoluu.setVisibility(View.GONE);
                                mBinding.includeBanner.viewSpreadBannerEmpty10Bottom.setVisibility(View.GONE);
                            }

                            // Only editors are affected: the change-background button shows when
                            // no draft and no modify status exist. For non-editors its visibility
                            // is left as it was.
                            if (mDoluNmMO.canEdit) {
                                if (TextUtils.isEmpty(mDoluNmMO.modifyStatus) && TextUtils.isEmpty(mDoluNmMO.bgImageDraft)) {
                                    mBinding.llChangeBgDuoluu.setVisibility(View.VISIBLE);
                                } else {
                                    mBinding.llChangeBgDuoluu.setVisibility(View.GONE);
                                }
                            }

                            // selectByStatus decides which of the live and draft images to display
                            // from canEdit and the modify status. When it yields nothing, both
                            // header layers fall back to the default image and the toolbar image
                            // also gets a solid background colour.
                            String currentImg = GlideUtils.selectByStatus(mDoluNmMO.canEdit, mDoluNmMO.bgImage, mDoluNmMO.bgImageDraft, mDoluNmMO.modifyStatus);
                            if (TextUtils.isEmpty(currentImg)) {
                                mIvBackground.setHeaderImage("", R.mipmap.bg_header_image_1);
                                mIvToolbarImage.setBackgroundColor(getResources().getColor(R.color.color_4857A6));
                                GlideUtils.loadHeaderImage(mIvToolbarImage, "", R.mipmap.bg_header_image_1);
                            } else {
                                mIvBackground.setHeaderImage(currentImg, R.mipmap.bg_header_image_1);
                                GlideUtils.loadHeaderImage(mIvToolbarImage, currentImg, R.mipmap.bg_header_image_1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        // The loading view is hidden on failure too, so a failed request does not
                        // leave the spinner covering the page.
                        disLoading();
                        ToastUtils.showDeduped(DuoluuNoMainAct.this, "获取数据异常，请重新再试~");
                    }
                }));
    }


    /**
     * All six fragments are created up front, but only some become tabs. Trends always comes first
     * and evaluation always last, with course, discount and, for non-brand types, shop in between
     * when their counts are above zero. For example, a "brand" account with public class count "0"
     * and product count "3" gets trends, discount and evaluation.
     */
    private void initMagicTitleViewAbout() {
        mMagicTitleMoList = new ArrayList<>();

        Bundle trendsArgs = new Bundle();
        trendsArgs.putLong("dolunm_id_key", mDoluNmMO.getId());
        trendsArgs.putString("dolunm_type_key", "");
        DuoluuTrendsFragment trendsFragment = DuoluuTrendsFragment.newInstance(DuoluuTrendsFragment.class, trendsArgs);

        MyOpenCourseFragment openCourseFragment = MyOpenCourseFragment.newInstance("2", mDoluNmMO.getUserId(), mDoluNmMO.getId() + "");
        DuoluuDiscountFragment discountFragment = DuoluuDiscountFragment.newInstance(mDoluNmMO, "org_business");
        DuoluuShopFragment shopFragment = DuoluuShopFragment.newInstance(mDoluNmMO.getId());

        Bundle fansArgs = new Bundle();
        fansArgs.putLong("dolunm_id_key", mDoluNmMO.getId());
        DuoluuFansFragment fansFragment = DuoluuFansFragment.newInstance(DuoluuFansFragment.class, fansArgs);

        DuoluuEvaluateFragment evaluateFragment = DuoluuEvaluateFragment.startEvaluate(String.valueOf(mDoluNmMO.getId()),
                5);

        mMagicTitleMoList.add(new MagicTitleMo(MagicTitleMo.DuoluuTitleEnum.DUOLUU_TRENDS.name,
                MediaUtils.parseInt(mDoluNmMO.getFeedCount()), "动态",
                trendsFragment));

        // Brand accounts never get a shop tab even when getShopNum is positive; other types add it
        // after discount.
        if ("brand".equals(mDoluNmMO.getType())) {
            if (MediaUtils.parseInt(mDoluNmMO.getPublicClassCount()) > 0) {
                mMagicTitleMoList.add(new MagicTitleMo(MagicTitleMo.DuoluuTitleEnum.DUOLUU_COURSE.name,
                        MediaUtils.parseInt(mDoluNmMO.getPublicClassCount()), "公开课",
                        openCourseFragment));
            }
            if (MediaUtils.parseInt(mDoluNmMO.getProductCount()) > 0) {
                mMagicTitleMoList.add(new MagicTitleMo(MagicTitleMo.DuoluuTitleEnum.DUOLUU_DISCOUNT.name,
                        MediaUtils.parseInt(mDoluNmMO.getProductCount()), "优惠",
                        discountFragment));
            }
        } else {
            if (MediaUtils.parseInt(mDoluNmMO.getPublicClassCount()) > 0) {
                mMagicTitleMoList.add(new MagicTitleMo(MagicTitleMo.DuoluuTitleEnum.DUOLUU_COURSE.name,
                        MediaUtils.parseInt(mDoluNmMO.getPublicClassCount()), "公开课",
                        openCourseFragment));
            }
            if (MediaUtils.parseInt(mDoluNmMO.getProductCount()) > 0) {
                mMagicTitleMoList.add(new MagicTitleMo(MagicTitleMo.DuoluuTitleEnum.DUOLUU_DISCOUNT.name,
                        MediaUtils.parseInt(mDoluNmMO.getProductCount()), "优惠",
                        discountFragment));
            }
            if (mDoluNmMO.getShopNum() > 0) {
                mMagicTitleMoList.add(new MagicTitleMo(MagicTitleMo.DuoluuTitleEnum.DUOLUU_SHOP.name,
                        mDoluNmMO.getShopNum(), "门店",
                        shopFragment));
            }
        }

        mMagicTitleMoList.add(new MagicTitleMo(MagicTitleMo.DuoluuTitleEnum.DUOLUU_EVALUATE.name,
                MediaUtils.parseInt(mDoluNmMO.getEvaluationCount()), "评价",
                evaluateFragment));

        mTitleAdapter = new DuoluuNoTitleAdapter(getSupportFragmentManager(), mMagicTitleMoList);
        // An offscreen limit of size minus one keeps every tab's fragment alive once created, so
        // switching tabs does not reload them. The indicator is built before the adapter is set.
        mBinding.vpDuoluuNo.setOffscreenPageLimit(mMagicTitleMoList.size() - 1);
        initMagicIndicator(mDoluNmMO);
        mBinding.vpDuoluuNo.setAdapter(mTitleAdapter);

    }


    /**
     * 进入聊天室
     */
    private void goGroupChat(String companyId) {
        // The route carries a small JSON block with the service bizType and a tip containing the
        // account's name, and the URI scheme is chosen by AppSdk.isMalt4C. The model must be
        // loaded, since the name is read from it.
        String json = "{\"bizType\":\"" + "SERVICE_DOOLUU" + "\",\"tips\":\"" + "用户正在浏览多鹿号" + mDoluNmMO.getSafeName() + "\"}";
        RouteUtils.openUrl(this, (AppSdk.isMalt4C() ? "maltbabyc://ixderia_c" : "maltbabyb://ixderia_b") + "/chat?chatroomId=" + companyId + "&chatType=PRIVATE&params=" + json);
    }

    /**
     * Creates a PRIVATE chat whose two members are the current user, with role C_MEMBER, and
     * providerId, with role SERVICE, tied to this account by bizType and bizId. On success it
     * stores the returned chat in the local IM database before routing into it by the new chat id.
     */
    public void createGroupChat(String mDuoluuTargetId, String providerId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", "PRIVATE");
        params.put("bizType", "SERVICE_DOOLUU");
        params.put("bizId", mDuoluuTargetId);
        List<String> members = new ArrayList<>();
        members.add(AppSdk.getUserId());
        members.add(providerId);
        params.put("memberList", members);

        Map<String, String> operateRoles = new HashMap<String, String>();
        operateRoles.put(AppSdk.getUserId(), "C_MEMBER");
        operateRoles.put(providerId, "SERVICE");
        params.put("memberOperateRoles", operateRoles);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .createChat(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<RecentContactListMO>>() {
                       @Override
                       public void onSuccess(CommonResult<RecentContactListMO> response) {
                           // A null response, a non-success code or an empty model all go to
                           // showErrorMessage, and the loading view is hidden in every case.
                           if (response != null && response.isSuccessCode()) {
                               if (response.model != null) {

                                   ImDbManager.saveChatInfo(MessageConverter.toChatTableInfo(response.model));
                                   String json = "{\"bizType\":\"" + "SERVICE_DOOLUU" + "\",\"tips\":\"" + "用户正在浏览多鹿号" + mDoluNmMO.getSafeName() + "\"}";
                                   String uriPath = (AppSdk.isMalt4C() ? "maltbabyc://ixderia_c" : "maltbabyb://ixderia_b") + "/chat?chatroomId=" + response.model.getChatId() + "&chatType=PRIVATE&params=" + json;
                                   RouteUtils.openUrl(DuoluuNoMainAct.this, uriPath);
                               } else {
                                   showErrorMessage(response);
                               }
                           } else {
                               showErrorMessage(response);
                           }

                           disLoading();

                       }

                       @Override
                       public void onFailure(Throwable cause) {
                           // A transport failure shows the exception's localized message as a
                           // toast.
                           ToastUtils.showDeduped(context, cause.getLocalizedMessage());
                           disLoading();

                       }
                   }
                ));
    }

    /**
     * 关注
     */
    private void followUser() {
        // Shows the follow button's loading state until the request ends. On success it posts
        // DooluuFollowedEvent so other subscribers learn of the change, then flips the local
        // follow views without reloading the detail. A failure code and a transport error give the
        // same toast.
        if (mDoluNmMO == null) return;
        mBinding.tvDuoluuNoFollow.startLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("dooluuId", mDoluNmMO.getId());

        onLifecycle(RetrofitClient.getInstance()
                .create(DooluuProductApi.class)
                .addDooluuFollower(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult response) {
                        if (response == null || !response.isSuccessCode()) {
                            ToastUtils.showDeduped(DuoluuNoMainAct.this, "关注失败，请稍后再试~");
                            mBinding.tvDuoluuNoFollow.finishLoading(false);
                            return;
                        }
                        ToastUtils.showDeduped(DuoluuNoMainAct.this, "关注成功");

                        EventBus.getDefault().post(new DooluuFollowedEvent(mDoluNmMO.getId(), true));

                        mBinding.tvDuoluuNoFollow.finishLoading(true);
                        mBinding.llDuoluuNoChatYes.setFollow(true);
                        mBinding.llDuoluuFollowYes.setVisibility(View.VISIBLE);
                        mBinding.llDuoluuFollowNo.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        ToastUtils.showDeduped(DuoluuNoMainAct.this, "关注失败，请稍后再试~");
                        mBinding.tvDuoluuNoFollow.finishLoading(false);
                    }
                }));
    }

    /**
     * 取消关注
     */
    private void followUserCancle() {
        // Mirrors followUser for unfollowing, with the loading state on the followed control. A
        // rejected response with message code "08000001" shows the server's msgInfo text, other
        // rejections show a generic toast, and a transport error only ends the loading state.
        if (mDoluNmMO == null) return;
        mBinding.llDuoluuNoChatYes.startLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("dooluuId", mDoluNmMO.getId());

        onLifecycle(RetrofitClient.getInstance()
                .create(DooluuProductApi.class)
                .cancelDooluuFollower(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult response) {
                        if (response != null && response.isSuccessCode()) {
                            ToastUtils.showDeduped(DuoluuNoMainAct.this, "取消关注成功");

                            EventBus.getDefault().post(new DooluuFollowedEvent(mDoluNmMO.getId(), false));

                            mBinding.llDuoluuFollowYes.setVisibility(View.GONE);
                            mBinding.llDuoluuFollowNo.setVisibility(View.VISIBLE);
                            mBinding.llDuoluuNoChatYes.finishLoading(true);
                            mBinding.tvDuoluuNoFollow.setFollow(false);
                        } else {
                            mBinding.llDuoluuNoChatYes.finishLoading(false);
                            if ("08000001".equals(response.msgCode)) {
                                ToastUtils.showDeduped(DuoluuNoMainAct.this, "" + response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(DuoluuNoMainAct.this, "取消关注失败，请稍后再试~");
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        mBinding.llDuoluuNoChatYes.finishLoading(false);
                    }
                }));
    }


    /**
     * 浏览停留时长
     */
    private void uploadDuoluu(long exposureDuration) {
        // Runs off the main thread and reports one ORGANIZATION_DETAIL_EXPOSURE record with the
        // DOOLUU type code, the id, the source tag and the duration in milliseconds. Nothing is
        // sent without an id, and errors are dropped.
        if (TextUtils.isEmpty(mDuoluuId)) return;
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                List<StatisticsInfo> list = new ArrayList<>();
                list.add(StatisticsBuffer.createWithSource("ORGANIZATION_DETAIL_EXPOSURE", StatisticsTypeEnum.DOOLUU.code,
                        mDuoluuId, mPageFrom, exposureDuration));
                com.lornelio.malt.api.feed.MaltApi.uploadStatistics(new StatisticsData(list));
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onError(Throwable cause) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each visible period starts here; onPause turns it into one dwell-time report.
        beginTime = System.currentTimeMillis();
        Logger2.debug("uploadDuoluu", "onPause……" + beginTime);

        // The scroll listener drives the title and top image fade while the page is visible; it is
        // removed in onDestroy.
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * Caches the views that bindSpread later fills, hides two banner spacers this page does not
     * use, and sets the subject list to scroll horizontally with its adapter in place before data
     * arrives.
     */
    private void initSpreadView() {
        mLlFlexboxWebSite = mBinding.includeWebsite.llBoxWebsiteList;
        mFlexboxWebSite = mBinding.includeWebsite.flexBoxWebsiteList;

        mLlBanner = mBinding.includeBanner.llBannerMyDuoluu;
        mIvBanner = mBinding.includeBanner.bannerMyDouluu;

        mLlSubjectList = mBinding.includeSubject.llHorSubjectList;
        mRvSubjectList = mBinding.includeSubject.rvHorSubjectList;

        mBinding.includeBanner.viewSpreadBannerEmpty16.setVisibility(View.GONE);
        mBinding.includeBanner.viewSpreadBannerEmpty6.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSubjectList.setLayoutManager(linearLayoutManager);
        mSpreadSubjectListAdapter = new SpreadSubjectListAdapter(this);
        mRvSubjectList.setAdapter(mSpreadSubjectListAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Duration is the wall-clock difference since the matching onResume. For example, resumed
        // at 10,000 ms and paused at 25,500 ms reports 15,500 ms; each resume/pause pair sends its
        // own report.
        long endTime = System.currentTimeMillis();
        long times = endTime - beginTime;

        Logger2.debug("uploadDuoluu", "onPause……" + times + "<----");
        uploadDuoluu(times);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger2.debug("uploadDuoluu", "onStop……");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.debug("uploadDuoluu", "onDestroy……");
        // Undoes the register in onInit and the listener added in onResume.
        EventBus.getDefault().unregister(this);
        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    //打电话
    private void callShopPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. An empty number does nothing.
        if (TextUtils.isEmpty(phone)) return;

        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * A visible event with a positive initial page count shows the all-evaluations link at once. A
     * visible event with no count shows it after 2 seconds through mRunnable. An invisible event
     * hides it and cancels any pending delayed show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluateEvent(EvaluateAllEvent event) {

        if (event.isVisibile) {
            int initCount = event.initPageCount;
            Logger2.debug("onEvaluateEvent", "initCount=" + initCount + "/isShow=" + event.isVisibile);
            if (event.isVisibile && initCount > 0) {
                mBinding.tvDuoluuAllEvaluate.setVisibility(View.VISIBLE);
            } else {
                mHandler.postDelayed(mRunnable, 2000);
            }
        } else {
            mBinding.tvDuoluuAllEvaluate.setVisibility(View.GONE);
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Created with the activity on the main thread, so the posted runnable touches views on that
     * thread.
     */
    Handler mHandler = new Handler();
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mBinding.tvDuoluuAllEvaluate.setVisibility(View.VISIBLE);
        }
    };

    /**
     * 查询悬浮数据
     */
    private void getEvaluateFloat() {
        // Asks for this account's evaluation pendants and uses only the first entry. Its close and
        // click callbacks keep the alert cache in step with what the user did. A failure hides
        // loading only when the detail has already loaded.
        Map<String, Object> params = new ArrayMap<>();
        params.put("organizationType", "DOOLUU");
        params.put("organizationId", mDuoluuId);

        onLifecycle(RetrofitClient.getInstance()
                .create(DooluuProductApi.class)
                .getEvaluationPendant(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<AppGuideData>>() {
                    @Override
                    public void onSuccess(CommonResult<AppGuideData> response) {
                        if ((response != null) && (response.model != null)
                                && response.model.pendantList != null && response.model.pendantList.size() > 0) {
                            // The float view is added straight to the window's decor view, so it
                            // sits above the whole page layout, and is then shown with its own
                            // animation.
                            final PopupHolder popupHolder = new PopupHolder();
                            final AlertInfoMO pendantAlert = response.model.pendantList.get(0);

                            FloatBallViewV2 mFloatBallViewV2 = new FloatBallViewV2(DuoluuNoMainAct.this, popupHolder.buildLayoutParams(DuoluuNoMainAct.this), pendantAlert);
                            mFloatBallViewV2.bindAlertInfo(pendantAlert);
                            mFloatBallViewV2.setFloatViewListener(new PopupListener() {

                                @Override
                                public void onClose(boolean userInitiated, boolean autoClosed, String mainPage) {
                                    // Closing always drops the alert from the cache, clears
                                    // permanent popups of its type, and records AUTO_CLOSE or
                                    // CLOSE depending on how it closed.
                                    if (pendantAlert != null) {
                                        GuideCache.removeAlert(pendantAlert);
                                        if (pendantAlert.permanent) {
                                            FloatPopupManager.getInstance().removePermanentPopups(pendantAlert.popupType);
                                        }
                                        if (autoClosed) {
                                            GuideCache.recordAlertShown(pendantAlert, "AUTO_CLOSE");
                                        } else if (userInitiated) {
                                            GuideCache.recordAlertShown(pendantAlert, "CLOSE");

                                        }
                                    }
                                }

                                @Override
                                public void onClick(String jsonStr) {
                                    if (pendantAlert != null) {
                                        RouteUtils.openUrl(DuoluuNoMainAct.this, pendantAlert.jumpUrl);
                                        GuideCache.uploadAlertClickStatistics(pendantAlert);

                                        // A click is recorded and the alert removed unless it is a
                                        // PENDANT or PENDANT_V2 type that does not disappear on
                                        // click. For example, a PENDANT with clickDisappear false
                                        // stays cached, while any other type is always recorded.
                                        boolean clickRecord = TextUtils.equals(pendantAlert.popupType, "PENDANT") || TextUtils.equals(pendantAlert.popupType, "PENDANT_V2");
                                        if ((clickRecord && !pendantAlert.clickDisappear)) {
                                            clickRecord = false;
                                        } else {
                                            clickRecord = true;
                                        }
                                        if (clickRecord) {
                                            GuideCache.recordAlertShown(pendantAlert, "CLICK");

                                            GuideCache.removeAlert(pendantAlert);
                                        }
                                    }
                                }
                            });
                            ((ViewGroup) getWindow().getDecorView()).addView(mFloatBallViewV2);
                            mFloatBallViewV2.showWithAnimation();
                        }

                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        if (mDoluNmMO != null) disLoading();
                        Logger2.debug("BaseEnjoyActivity", "" + cause.getMessage());

                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: 图片选择返回
        if (requestCode == 188) {
            // Only a successful result with data is handled, and only the cropped path of the
            // first selected item is uploaded.
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    List<MaltMediaMO> list = PictureHelper.obtainMultipleResult(data);
                    if (list != null && list.size() > 0) {
                        onUploadImage(list.get(0).getCutPath());
                    }
                }
            }
        }
    }

    /**
     * The background task compresses the picked image and uploads it, storing the result in
     * mAvatarUrl. onDone then runs on the main thread, turns a relative object path into a full
     * URL and submits it as the draft background. If the upload gives an empty result, only the
     * loading view is hidden.
     */
    private void onUploadImage(final String filePath) {
        showLoading();
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                // Luban leaves files under 200 KB uncompressed and writes compressed output into
                // the app's private files directory; get(filePath) returns the resulting file.
                File imageFile = Luban.with(DuoluuNoMainAct.this)
                        .ignoreBy(200)
                        .setTargetDir(getFilesDir().getAbsolutePath())
                        .load(filePath)
                        .get(filePath);

                mAvatarUrl = OssUploader.uploadFile(DuoluuNoMainAct.this,
                        OssUploader.userInfoBucket, imageFile.getAbsolutePath(), OssUploader.generateObjectKey());
            }

            @Override
            public void onDone() {
                disLoading();
                // Values that already start with http are used as returned; relative paths get the
                // bucket base URL in front before the draft is submitted. An empty value skips the
                // submit.
                if (!TextUtils.isEmpty(mAvatarUrl) && !mAvatarUrl.startsWith("http")) {
                    mAvatarUrl = OssUploader.userInfoBaseUrl + mAvatarUrl;
                    updateOrgBgImage(mAvatarUrl);
                }
            }

            @Override
            public void onError(Throwable cause) {
                // Clearing the field keeps a failed upload from leaving an earlier URL behind for
                // onDone.
                mAvatarUrl = "";
                ToastUtils.showDeduped(DuoluuNoMainAct.this, cause.getLocalizedMessage());
                disLoading();
            }
        });
    }

    /**
     * 上传背景
     */
    private void updateOrgBgImage(final String url) {
        // Sends the URL as bgImageDraft rather than the live image. On success it refetches the
        // detail with type 2, so the header and edit button reflect the pending draft without
        // rebuilding tabs, and closes the dialog. Otherwise it shows the server's msgInfo or a
        // generic message.
        if (mDoluNmMO == null) return;
        Map<String, Object> params = new ArrayMap<>();
        params.put("bgImageDraft", url);
        params.put("dooluuId", mDuoluuId);

        onLifecycle(RetrofitClient.getInstance()
                .create(DooluuProductApi.class)
                .modifyBackgroundImage(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {

                    @Override
                    public void onSuccess(CommonResponse response) {
                        if (response.isCode00000000()) {
                            ToastUtils.showDeduped(context, "更换成功~");
                            getDuoluuInfo(2);
                            if (mDialogReplaceBackgroundUtils != null)
                                mDialogReplaceBackgroundUtils.dismissDialog(url);
                        } else {
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(context, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(context, "获取失败，请重试~");
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        ToastUtils.showDeduped(context, cause.getLocalizedMessage());
                    }
                }));
    }
}
