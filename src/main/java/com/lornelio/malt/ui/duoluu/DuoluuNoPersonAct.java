/*
 * Shows a profile page for one account and lets the viewer follow or unfollow it, open a private
 * chat, browse content tabs and, when allowed, replace the header background. The account is
 * loaded by a dooluu id or a user id, read from intent extras or from a deep-link URI. onInit
 * wires the views and listeners, then fires the detail request and the pendant request. The detail
 * callback stores its response in mDoluNmMO, which every click handler reads and returns early on
 * while it is still null. Tabs are built once from the counts in that response, and a later
 * background change reloads the detail without rebuilding them. Time on screen is measured from
 * onResume to onPause and uploaded as an exposure record, and EventBus posts follow changes and
 * receives evaluation-tab visibility.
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
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.GuideCache;
import com.lornelio.malt.databinding.ActDuoluuNoPersonLayoutBinding;
import com.lornelio.malt.dialogs.CommonTipsDialog;
import com.lornelio.malt.dialogs.ImagePreviewDialog;
import com.lornelio.malt.dialogs.ReplaceBackgroundDialog;
import com.lornelio.malt.events.DooluuFollowedEvent;
import com.lornelio.malt.events.EvaluateAllEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.BannerEnjoyActivity;
import com.lornelio.malt.tabs.adapter.SpreadSubjectListAdapter;
import com.lornelio.malt.tabs.comment.SpreadHelper;
import com.lornelio.malt.tabs.mine.MyOpenCourseFragment;
import com.lornelio.malt.tabs.mine.MyTabFollowAndFansAct;
import com.lornelio.malt.tabs.views.SimplePagerTitleBoldView;
import com.lornelio.malt.tasks.oss.OssUploader;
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
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.HeaderBgImageLayout;
import com.solnorio.android.views.ImageTextUtils;
import com.solnorio.android.views.LoadingButton;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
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
 * Reached through the router path below. It implements the click listener for every view
 * registered in addViewClickListener, the app bar offset listener that drives the collapsing
 * header, and the statistics hook that tags page reports with a business type and id.
 */
@Route(path = "/duoluu/main/person")
public class DuoluuNoPersonAct extends BannerEnjoyActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener, StatisticsInitializer {
    private ActDuoluuNoPersonLayoutBinding mBinding;
    private int appBarOffset;
    /**
     * Latest detail from getDuoluuInfo; it stays null until the first successful response, and the
     * click handlers check it before acting.
     */
    private DoluNmMO mDoluNmMO;
    /**
     * Chat id copied from the detail; when it is empty, tapping chat creates a new private chat
     * instead of opening an existing one.
     */
    private String privateChatId;
    private LoadingButton mLodBtnFollowNo, mLodBtnFollowYes;

    /**
     * Tab descriptors for the view pager. A fresh list replaces this one each time the tabs are
     * built, and the navigator adapter reads it by index.
     */
    private List<MagicTitleMo> mMagicTitleMoList = new ArrayList<>();

    /**
     * Either id may be empty. The detail request sends whichever ones are set, and the success
     * callback fills mDuoluuId from the response when the page was opened by user id only.
     */
    private String mDuoluuId;
    private String userId;
    private SpreadHelper mMyTabNewPresenter;
    private LinearLayout mLlFlexboxWebSite;
    private FlexboxLayout mFlexboxWebSite;
    private LinearLayout mLlBanner;
    private LinearLayout mLlSubjectList;
    private RecyclerView mRvSubjectList;
    private SpreadSubjectListAdapter mSpreadSubjectListAdapter;

    /**
     * Set in onResume; onPause subtracts it from the current time to get the time on screen in
     * milliseconds.
     */
    private long beginTime;
    /**
     * Source tag sent with the exposure record; set to the shop code when the page is opened
     * through a URI.
     */
    private String mPageFrom;
    private DuoluuNoTitleAdapter mTitleAdapter;
    /**
     * One dialog instance serves every background tap, and updateOrgBgImage closes it after a
     * successful change.
     */
    private ReplaceBackgroundDialog mDialogReplaceBackgroundUtils;
    private HeaderBgImageLayout mIvBackground;
    private AppBarLayout mAppBarLayout;
    private FrameLayout mFlTopImage;
    private ImageView mIvToolbarImage;
    /**
     * Holds the background upload result: first the stored object path, then that path with the
     * bucket base URL in front. It is cleared to empty on an upload error.
     */
    private String mAvatarUrl;


    @Override
    public TrackingParams initStatistics() {
        // Business type and id follow the same rule: with a dooluu id the report uses DOOLUU and
        // that id, otherwise USER and the user id.
        String type = !TextUtils.isEmpty(mDuoluuId) ? "DOOLUU" : "USER";
        return new BizStatisticsBuilder(this).setSpm("b1dooluu").setBizType(type).setBizId(!TextUtils.isEmpty(mDuoluuId) ? mDuoluuId : userId);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).init();
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_duoluu_no_person_layout);
        initLoadingView(mBinding.llLoadingDuoluuPerson);
        mMyTabNewPresenter = new SpreadHelper(this);

        mDialogReplaceBackgroundUtils = new ReplaceBackgroundDialog();
        // Spread views must be captured before the detail request below, because its success
        // callback passes them to the helper.
        initSpreadView();
        mLodBtnFollowNo = mBinding.llDuoluuPersonFollowNo;
        mLodBtnFollowYes = mBinding.llDuoluuPersonFollowYes;
        // The top info bar starts fully transparent. As the header collapses, onOffsetChanged
        // fades in the separate top image frame and leaves this background as it is.
        mBinding.llPersonInfoTop.getBackground().setAlpha(0);

        addViewClickListener();
        // 多鹿id
        mDuoluuId = getExtraValue(String.class, "dooluuId");

        // 多鹿人id
        userId = getExtraValue(String.class, "userId");

        // 来源
        mPageFrom = getExtraValue(String.class, "dooluu_from");

        // Runs after the extras are read, so a deep-link URI overrides them.
        onInitScheme();

        showLoading();
        // Argument 1 tells the callback to build the tabs; only this first load does so.
        getDuoluuInfo(1);

        // Runs alongside the detail request without waiting for it, so it carries mDuoluuId as
        // read from the extras or the URI.
        getEvaluateFloat();

        // Guarded so that a second registration, which EventBus rejects with an exception, is
        // never attempted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mIvBackground = mBinding.duoluuPersonHeaderBg;
        mAppBarLayout = mBinding.appbarDuoluuNo;
        mFlTopImage = findViewById(R.id.fl_top_image);
        mIvToolbarImage = findViewById(R.id.iv_toolbar_image);
        // The info bar's own LayoutParams object is set to 75dp and then handed to the top image
        // frame, so both views hold the same instance.
        ViewGroup.LayoutParams layoutParams = mBinding.llPersonInfoTop.getLayoutParams();
        layoutParams.height = ScreenUtils2.dp2px(this, 75);
        mFlTopImage.setLayoutParams(layoutParams);
    }

    /**
     * When the activity is started with a URI, both ids are read from its query and replace the
     * extras, even when a parameter is absent and yields null. The page source is then set to the
     * shop code.
     */
    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                mDuoluuId = uri.getQueryParameter("dooluuId");
                userId = uri.getQueryParameter("userId");
                mPageFrom = StatisticsTypeEnum.SHOP.code;
            }
        }
    }

    /**
     * Every listener is this activity, so onClick dispatches each tap by view id; a new clickable
     * view needs both a line here and a case there.
     */
    private void addViewClickListener() {
        mBinding.llDuoluuBack.setOnClickListener(this);
        mBinding.llDuoluuMore.setOnClickListener(this);
        mBinding.ivDuoluuMore.setOnClickListener(this);
        mBinding.llDuoluuChat.setOnClickListener(this);
        mBinding.llDuoluuPersonFollowNo.setOnClickListener(this);
        mBinding.llDuoluuPersonFollowYes.setOnClickListener(this);
        mBinding.commentAvatarView.setOnClickListener(this);
        mBinding.ldbtnChatHadFollowSendBtn.setOnClickListener(this);
        mBinding.tvDuoluuAllEvaluate.setOnClickListener(this);

        mBinding.includeMenuFour.llFollow.setOnClickListener(this);
        mBinding.includeMenuFour.llFans.setOnClickListener(this);
        mBinding.includeMenuFour.llPraise.setOnClickListener(this);

        //更换背景
        mBinding.llChangeBgDuoluuPerson.setOnClickListener(this);
        mBinding.duoluuPersonHeaderBg.setOnClickListener(this);

    }

    /**
     * AppBarLayout 折叠时 垂直偏移量是一个负值
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float offset = (verticalOffset * 1.0f);
        // offset / totalScrollRange 范围是 [0, -1]；因此0.7f对应的实间偏移量是 -0.7f * {@(AppBarLayout.getTotalScrollRange)}；
        // 依此类推，0.8f对应的时间偏移量就是 -0.8f * {@(AppBarLayout.getTotalScrollRange)}
        float offsetRatio = Math.abs(offset) / appBarLayout.getTotalScrollRange();
        // range and alpha restate the same ratio. With a total scroll range of 300 and an offset
        // of -150, both offsetRatio and alpha are 0.5.
        float range = appBarLayout.getTotalScrollRange();
        float alpha = Math.abs(offset / range);

        Logger2.d("onOffsetChanged", "range=" + range);
        Logger2.d("onOffsetChanged", "alpha=" + alpha);
        // Past 70% collapse the spacer becomes invisible and keeps its space. At 70% or below the
        // second test always holds, so the spacer is removed from layout.
        if (offsetRatio > 0.7F) {
            mBinding.viewMiddleSpace.setVisibility(View.INVISIBLE);
        } else if (offsetRatio < 0.8F) {
            mBinding.viewMiddleSpace.setVisibility(View.GONE);
        }
        // Comparing with mPreAlpha skips the title and frame updates when the callback reports the
        // same position again.
        if (mPreAlpha != alpha) {
            // Above 0.16 the toolbar shows the name and a fully opaque image frame. Otherwise the
            // title is cleared and the frame fades in at five times the ratio, so 0.1 gives alpha
            // 0.5 and 0.16 gives 0.8.
            if (alpha > 0.16) {
                String name = "";
                // The title falls back to an empty string until the detail has loaded or when the
                // name is empty.
                if (this.mDoluNmMO != null) {
                    if (!TextUtils.isEmpty(this.mDoluNmMO.getSafeName())) {
                        name = this.mDoluNmMO.getSafeName();
                    }
                }
                mBinding.tvDuoluuTitle.setText(name);
                mFlTopImage.setVisibility(View.VISIBLE);
                mFlTopImage.setAlpha(1.0f);
            } else if (alpha <= 0.18) {
                mBinding.tvDuoluuTitle.setText("");
                mFlTopImage.setVisibility(View.VISIBLE);
                mFlTopImage.setAlpha(alpha * 5);
            } else {
                mBinding.tvDuoluuTitle.setText("");
                mFlTopImage.setVisibility(View.INVISIBLE);
            }
            mPreAlpha = alpha;
        }
    }

    /**
     * Last collapse ratio applied to the toolbar; it starts at 0, the expanded state.
     */
    protected float mPreAlpha = 0;

    @Override
    public void onClick(View view) {
        // Handlers that read mDoluNmMO return when it is null, so taps made before the detail
        // arrives do nothing.
        switch (view.getId()) {
            case R.id.ll_duoluu_back:
                finish();
                break;
            case R.id.ll_duoluu_person_follow_no:
                followUser();
                break;
            case R.id.ll_duoluu_person_follow_yes:
                // Unfollowing needs confirmation; the request is sent only from the dialog's
                // positive button.
                final MaterialDialog.Builder dialog = DialogHelper.createOkCancelDialog(this);
                dialog.content("确定取消关注?");
                dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        followUserCancle();
                    }
                });
                dialog.show();
                break;
            case R.id.comment_avatar_view:
                if (this.mDoluNmMO == null) {
                    return;
                }
                if (!TextUtils.isEmpty(this.mDoluNmMO.getIcon())) {
                    ImagePreviewDialog.getInstance().showPicturePreview(this.mDoluNmMO.getIcon(), this, false);
                }
                break;
            // Three cases for the header tap. An editor with both a draft and a status sees the
            // chosen image with its review state. An editor without them gets the replace dialog
            // with the default picture. Other viewers can only view the published image, or the
            // default picture when there is none.
            case R.id.duoluu_person_header_bg:
                if (this.mDoluNmMO != null) {
                    if (this.mDoluNmMO.canEdit) {
                        // 如果可编辑显示：待上传和审核中的图片
                        if (!(TextUtils.isEmpty(this.mDoluNmMO.bgImageDraft) || TextUtils.isEmpty(this.mDoluNmMO.modifyStatus))) {

                            String imageUrl = GlideUtils.selectByStatus(true, this.mDoluNmMO.bgImage, this.mDoluNmMO.bgImageDraft, this.mDoluNmMO.modifyStatus);
                            mDialogReplaceBackgroundUtils.showFromActivityDefault(imageUrl,
                                    this,
                                    CommonChangeBgMo.resolveBgState(this.mDoluNmMO.canEdit, this.mDoluNmMO.modifyStatus));
                        } else {
                            mDialogReplaceBackgroundUtils.showFromActivity("",
                                    this, StateEnum.REPLACE.name, R.mipmap.bg_header_image_3);
                        }

                    } else {
                        // 否则显示，正式图片
                        if (TextUtils.isEmpty(this.mDoluNmMO.bgImage)) {
                            mDialogReplaceBackgroundUtils.showFromActivity("",
                                    this, StateEnum.VIEW.name, R.mipmap.bg_header_image_3);
                        } else {
                            mDialogReplaceBackgroundUtils.showFromActivity(this.mDoluNmMO.bgImage,
                                    this, StateEnum.VIEW.name, 0);
                        }

                    }

                }

                break;
            // The detail callback shows this button only to editors with nothing pending, so this
            // repeats the editable branch of the header tap.
            case R.id.ll_change_bg_duoluu_person:
                if (this.mDoluNmMO != null) {
                    // 如果可编辑显示：待上传和审核中的图片
                    if (!(TextUtils.isEmpty(this.mDoluNmMO.bgImageDraft) || TextUtils.isEmpty(this.mDoluNmMO.modifyStatus))) {

                        String imageUrl = GlideUtils.selectByStatus(true, this.mDoluNmMO.bgImage, this.mDoluNmMO.bgImageDraft, this.mDoluNmMO.modifyStatus);
                        mDialogReplaceBackgroundUtils.showFromActivityDefault(imageUrl,
                                this,
                                CommonChangeBgMo.resolveBgState(this.mDoluNmMO.canEdit, this.mDoluNmMO.modifyStatus));
                    } else {
                        mDialogReplaceBackgroundUtils.showFromActivity("",
                                this, StateEnum.REPLACE.name, R.mipmap.bg_header_image_3);
                    }

                }

                break;
            case R.id.ll_duoluu_more:
            case R.id.iv_duoluu_more:
                if (mDoluNmMO == null) {
                    return;
                }

                // The share target is mDuoluuId, which the detail callback has filled by now even
                // when the page was opened by user id.
                QueryShareInfo queryShareInfo = new QueryShareInfo();
                queryShareInfo.type = ShareQueryEnum.DOOLUU.code;
                queryShareInfo.targetId = mDuoluuId;
                ShareDialog3 shareDialog = new ShareDialog3(this.context, LayoutInflater.from(this.context).inflate(R.layout.popup_share_common, null), queryShareInfo);
                shareDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                shareDialog.showAtLocation(mBinding.llDuoluuMore, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_duoluu_chat:
                // 多鹿u不存在
                if (mDoluNmMO == null) {
                    return;
                }
                // Without a known chat id a private chat is created first. Source 0 marks this
                // plain entry, and no button spinner is shown for it.
                if (TextUtils.isEmpty(this.privateChatId)) {
                    createGroupChat(0);
                } else {
                    goGroupChat("" + this.mDoluNmMO.getChatId(), 0);
                }
                break;
            case R.id.ldbtn_chat_had_follow_send_btn:
                // 多鹿u不存在
                if (mDoluNmMO == null) {
                    return;
                }
                // Source 1 makes createGroupChat start and finish the loading state of this
                // button.
                if (TextUtils.isEmpty(this.privateChatId)) {
                    createGroupChat(1);
                } else {
                    goGroupChat("" + this.mDoluNmMO.getChatId(), 1);
                }

                break;
            case R.id.tv_duoluu_all_evaluate:
                // Type 9 matches the value passed to the evaluation tab in
                // initMagicTitleViewAbout. For id 42 the path ends in type=9&organizationId=42.
                String url = ApiUrls.getMobileUrl() + String.format("/article/comment/list?type=%s&organizationId=%s", 9, mDuoluuId);
                MaltWebToolbarAct.openWebUrl(this, url);
                break;
            case R.id.ll_follow:
                if (this.mDoluNmMO != null) {
                    // The follow and fans lists need the owner's user id; without it the tap is
                    // ignored.
                    if (TextUtils.isEmpty(this.mDoluNmMO.getUserId())) {
                        return;
                    }
                    MyTabFollowAndFansAct.startActivity(this,
                            "duoluu_person_follow",
                            this.mDoluNmMO.getId(),
                            this.mDoluNmMO.getUserId());
                }

                break;
            case R.id.ll_fans:
                if (this.mDoluNmMO != null) {
                    if (TextUtils.isEmpty(this.mDoluNmMO.getUserId())) {
                        return;
                    }
                    MyTabFollowAndFansAct.startActivity(this, "duoluu_person_fans", this.mDoluNmMO.getId(), this.mDoluNmMO.getUserId());
                }

                break;
            case R.id.ll_praise:
                if (this.mDoluNmMO != null) {
                    // For a name A with a praise count of 12, the dialog reads A获得12个赞.
                    new CommonTipsDialog().showSimple(this, "", String.format("%s获得%s个赞", this.mDoluNmMO.getSafeName(), this.mDoluNmMO.getPraiseCount()));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds the tab strip from mMagicTitleMoList, so it must run after that list is filled. The
     * adapter reads the list size and titles each time the navigator asks for them.
     */
    private void initMagicIndicator(DoluNmMO mDoluNmMO) {
        final MagicIndicator magicDuoluuNoTitle = mBinding.magicDuoluuNoTitle;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mMagicTitleMoList.size();//返回标签数量
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleBoldView simplePagerTitleView;
                // The first title uses the three-argument constructor and every later title the
                // four-argument one.
                if (index > 0) {
                    simplePagerTitleView = new SimplePagerTitleBoldView(context, 16, 15, 15);
                } else {
                    simplePagerTitleView = new SimplePagerTitleBoldView(context, 16, 15);
                }
                simplePagerTitleView.setText(mMagicTitleMoList.get(index).getTitle());
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below moves the
                        // strip when the pager is swiped.
                        mBinding.vpDuoluuNo.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the underline at the fixed 16dp width whatever the length of
                // the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 16.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(0xFFFFBD29);
                return indicator;
            }

        });
        magicDuoluuNoTitle.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicDuoluuNoTitle, mBinding.vpDuoluuNo);
    }

    /**
     * 获取多鹿信息
     */
    private void getDuoluuInfo(int isRefreshingTitle) {
        // isRefreshingTitle 1 rebuilds the tabs from this response. Any other value, such as the 2
        // sent after a background change, refreshes only the header, counts, buttons and banner.
        DooluuProductApi api = RetrofitClient.getInstance().create(DooluuProductApi.class);

        Map<String, Object> params = new ArrayMap<>();
        // Only non-empty ids are sent, so the server resolves the page from whichever id the
        // caller supplied.
        if (!TextUtils.isEmpty(mDuoluuId)) {
            params.put("dooluuId", mDuoluuId);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        params.put("needContent", true);
        params.put("courseVersion", "v2");
        onLifecycle(api.getDooluuDetail(params).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<DoluNmMO>>() {
                    @Override
                    public void onSuccess(CommonResult<DoluNmMO> result) {
                        // Loading is dismissed before the model check, so a success without a
                        // model leaves the page unfilled and shows no message.
                        disLoading();
                        mDoluNmMO = result.model;

                        if (mDoluNmMO != null) {
                            privateChatId = mDoluNmMO.getChatId();
                            Map<String, Object> followParams = new HashMap<>();
                            followParams.put("followed", mDoluNmMO.isFollowed());
                            if (mDoluNmMO.isFollowed()) {
                                // Tracking tags go on the follow button that matches the current
                                // state. Exposure is then tracked for the consult button and both
                                // follow buttons.
                                mBinding.llDuoluuPersonFollowYes.setTag(TrackDataManager.TAG_STAT_KEY,
                                        new TrackBusinessBean(0, mDuoluuId,"DOOLUU","c1dooluuattentionbtn", followParams));

                            } else {
                                mBinding.llDuoluuPersonFollowNo.setTag(TrackDataManager.TAG_STAT_KEY,
                                        new TrackBusinessBean(0, mDuoluuId,"DOOLUU","c1dooluuattentionbtn", followParams));
                            }
                            Map<String, Object> chatParams = new HashMap<>();
                            chatParams.put("chatId", privateChatId);
                            mBinding.ldbtnChatHadFollowSendBtn.setTag(TrackDataManager.TAG_STAT_KEY,
                                    new TrackBusinessBean(0, mDuoluuId,"DOOLUU","c1dooluuconsultbtn", chatParams));
                            TrackDataManager.getInstance().trackExposureView(mBinding.ldbtnChatHadFollowSendBtn);
                            TrackDataManager.getInstance().trackExposureView(mBinding.llDuoluuPersonFollowNo);
                            TrackDataManager.getInstance().trackExposureView(mBinding.llDuoluuPersonFollowYes);
                            if (TextUtils.isEmpty(mDuoluuId)) {
                                // A page opened by user id takes its dooluu id from the response.
                                // Id 42 becomes "42", and 0 or less becomes empty, which keeps
                                // uploadDuoluu from sending anything.
                                mDuoluuId = mDoluNmMO.getId() > 0 ? ("" + mDoluNmMO.getId()) : "";
                            }

                            if (1 == isRefreshingTitle) {
                                initMagicTitleViewAbout(mDoluNmMO);
                            }

                            // On the viewer's own page the follow and chat row is hidden. It is
                            // made invisible rather than gone, so it still takes up space.
                            if (("" + AndroidApp.getUserInfo()._id).equals(mDoluNmMO.getUserId())) {
                                mBinding.llFollowChatAbout.setVisibility(View.INVISIBLE);
                                mBinding.llDuoluuPersonFollowYes.setVisibility(View.GONE);
                                mBinding.llDuoluuPersonFollowNo.setVisibility(View.GONE);
                            } else {
                                mBinding.llFollowChatAbout.setVisibility(View.VISIBLE);

                                // Follow state picks which row shows; the chat link is made
                                // visible only in the not-followed branch.
                                if (mDoluNmMO.isFollowed()) {
                                    mLodBtnFollowYes.setFollow(true);
                                    mBinding.llPersonFollowHad.setVisibility(View.VISIBLE);
                                    mBinding.llPersonFollowHadNo.setVisibility(View.GONE);
                                } else {
                                    mLodBtnFollowNo.setFollow(false);
                                    mBinding.llPersonFollowHad.setVisibility(View.GONE);
                                    mBinding.llPersonFollowHadNo.setVisibility(View.VISIBLE);
                                    mBinding.llDuoluuChat.setVisibility(View.VISIBLE);

                                }
                            }
                            AvatarStandbyMO mo = new AvatarStandbyMO(mDoluNmMO.getIcon(), "" + mDoluNmMO.getId(), UserTypeEnum.DOOLUU.name, "", "", true, true);
                            AvatarLoader.getInstance().loadAvatar(mo, mBinding.llDuoluuPersonUserInfo);
                            mBinding.tvDuoluuUserName.setText(mDoluNmMO.getSafeName());
                            // A null dooluu number still shows the label, followed by nothing.
                            mBinding.tvDuoluuNo.setText("多鹿号：" + (mDoluNmMO.getDooluuNo() != null ? mDoluNmMO.getDooluuNo() : ""));

                            String praiseCount = mDoluNmMO.getPraiseCount();
                            mBinding.includeMenuFour.tvPariseCount.setText(MediaUtils.padNumber(praiseCount));

                            String followCount = mDoluNmMO.getFollowCount();
                            mBinding.includeMenuFour.tvFollowCount.setText(MediaUtils.padNumber(followCount));

                            String fansCount = mDoluNmMO.getFollowedCount();
                            mBinding.includeMenuFour.tvFansCount.setText(MediaUtils.padNumber(fansCount));

                            String authData = mDoluNmMO.getAuthInfo();
                            String introData = mDoluNmMO.getDesc();

                            // The literal text null is treated the same as an empty value, and the
                            // line is hidden.
                            if (!TextUtils.isEmpty(authData) && !"null".equals(authData)) {
                                mBinding.includeAuthSign.tvMyAuthentication.setVisibility(View.VISIBLE);
                                String authStr = "认证：" + authData;
                                ImageTextUtils.setImageText(DuoluuNoPersonAct.this, R.drawable.ic_auth_white, authStr, mBinding.includeAuthSign.tvMyAuthentication);
                            } else {
                                mBinding.includeAuthSign.tvMyAuthentication.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(introData) && !"null".equals(introData)) {
                                mBinding.includeAuthSign.tvMyIntroduce.setVisibility(View.VISIBLE);
                                String introStr = "简介：" + introData;
                                ImageTextUtils.setImageText(DuoluuNoPersonAct.this, R.drawable.ic_sign_white, introStr, mBinding.includeAuthSign.tvMyIntroduce);
                            } else {
                                mBinding.includeAuthSign.tvMyIntroduce.setVisibility(View.GONE);
                            }
                            SpreadMo spreadMo = mDoluNmMO.getContent();
                            // The content and all the spread views go to the helper. The banner
                            // block and spacer visibility are then set here from whether the
                            // content has any items.
                            mMyTabNewPresenter.bindSpread(2, spreadMo, mLlFlexboxWebSite, mFlexboxWebSite, mLlSubjectList, mRvSubjectList, mSpreadSubjectListAdapter, mLlBanner, mIvBanner);
                            if (spreadMo != null) {

                                if (spreadMo.getItems() != null && spreadMo.getItems().size() > 0) {
                                    //有起源
                                    mBinding.includeBanner.llBannerMyDuoluu.setVisibility(View.VISIBLE);
                                    mBinding.viewMiddleSpace.setVisibility(View.VISIBLE);
                                } else {
                                    mBinding.includeBanner.llBannerMyDuoluu.setVisibility(View.GONE);
                                    mBinding.viewMiddleSpace.setVisibility(View.GONE);
                                }
                            } else {
                                //没起源
                                mBinding.includeBanner.llBannerMyDuoluu.setVisibility(View.GONE);
                                mBinding.viewMiddleSpace.setVisibility(View.GONE);
                            }
                            // Only editors see the change-background button, and only when both
                            // the status and the draft are empty. For non-editors its visibility
                            // is left as the layout sets it.
                            if (mDoluNmMO.canEdit) {
                                    if (TextUtils.isEmpty(mDoluNmMO.modifyStatus) && TextUtils.isEmpty(mDoluNmMO.bgImageDraft)) {
                                        mBinding.llChangeBgDuoluuPerson.setVisibility(View.VISIBLE);
                                    } else {
                                        mBinding.llChangeBgDuoluuPerson.setVisibility(View.GONE);
                                    }
                            }

                            // The header image is chosen from the published image, the draft and
                            // the status. When none is chosen, the header and the collapsed
                            // toolbar both use the bundled default, and the toolbar gets a solid
                            // color behind it.
                            String bgUrl = GlideUtils.selectByStatus(true, mDoluNmMO.bgImage, mDoluNmMO.bgImageDraft, mDoluNmMO.modifyStatus);
                            if (TextUtils.isEmpty(bgUrl)) {
                                mIvBackground.setHeaderImage("", R.mipmap.bg_header_image_3);
                                mIvToolbarImage.setBackgroundColor(getResources().getColor(R.color.color_3C8798));
                                GlideUtils.loadHeaderImage(mIvToolbarImage, "", R.mipmap.bg_header_image_3);
                            } else {
                                mIvBackground.setHeaderImage(bgUrl, R.mipmap.bg_header_image_3);
                                GlideUtils.loadHeaderImage(mIvToolbarImage, bgUrl, R.mipmap.bg_header_image_3);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // The failure path only dismisses loading and shows a toast; the fields
                        // and views keep whatever they held before.
                        disLoading();
                        ToastUtils.showDeduped(DuoluuNoPersonAct.this, "获取数据异常，请重新再试~");
                    }
                }));
    }

    /**
     * 初始化 数目
     *
     * @param mDoluNmMO
     */
    private void initMagicTitleViewAbout(DoluNmMO mDoluNmMO) {
        // A new list replaces the old one, and the adapter and navigator built below hold this new
        // list.
        mMagicTitleMoList = new ArrayList<>();

        Bundle bundleDuoluuTrends = new Bundle();
        bundleDuoluuTrends.putLong("dolunm_id_key", mDoluNmMO.getId());
        bundleDuoluuTrends.putString("dolunm_type_key", "person");
        // All tab fragments are created up front, but only trends is always added; each other tab
        // is added only when its count parses above zero.
        DuoluuTrendsFragment fragmentDuoluuTrends = DuoluuTrendsFragment.newInstance(DuoluuTrendsFragment.class, bundleDuoluuTrends);

        MyOpenCourseFragment fragmentDuoluuCourse = MyOpenCourseFragment.newInstance("3", mDoluNmMO.getUserId(), String.valueOf(mDoluNmMO.getId()));

        DuoluuDiscountFragment fragmentDuoluuDiscount = DuoluuDiscountFragment.newInstance(mDoluNmMO, "person");

        Bundle mBundleMyFollow = new Bundle();
        mBundleMyFollow.putLong("dolunm_id_key", mDoluNmMO.getId());
        mBundleMyFollow.putString("duoluu_person_user_id", mDoluNmMO.getUserId());
        MyFollowPersonFragment mMyFollowFragment = MyFollowPersonFragment.newInstance(MyFollowPersonFragment.class, mBundleMyFollow);

        Bundle mBundleMyFans = new Bundle();
        mBundleMyFans.putLong("dolunm_id_key", mDoluNmMO.getId());
        mBundleMyFans.putString("duoluu_person_user_id", mDoluNmMO.getUserId());
        DuoluuFansFragment mMyFansFragment = DuoluuFansFragment.newInstance(DuoluuFansFragment.class, mBundleMyFans);

        DuoluuEvaluateFragment mEvaluateFragment = DuoluuEvaluateFragment.startEvaluate(String.valueOf(mDoluNmMO.getId()), 9);
        String tendString = mDoluNmMO.getFeedCount();
        // A missing feed count gives the bare label 动态, and a count of 12 gives 动态(12).
        if (TextUtils.isEmpty(tendString)) {
            tendString = "";
        }
        if (TextUtils.isEmpty(tendString)) {
            mMagicTitleMoList.add(new MagicTitleMo(MagicTitleMo.DuoluuTitleEnum.DUOLUU_TRENDS.name, MediaUtils.parseInt(mDoluNmMO.getFeedCount()), "动态", fragmentDuoluuTrends));
        } else {
            mMagicTitleMoList.add(new MagicTitleMo(MagicTitleMo.DuoluuTitleEnum.DUOLUU_TRENDS.name, MediaUtils.parseInt(mDoluNmMO.getFeedCount()), "动态" + "(" + tendString + ")", fragmentDuoluuTrends));
        }
        if (MediaUtils.parseInt(mDoluNmMO.getPublicClassCount()) > 0) {
            mMagicTitleMoList.add(new MagicTitleMo(MagicTitleMo.DuoluuTitleEnum.DUOLUU_COURSE.name, MediaUtils.parseInt(mDoluNmMO.getPublicClassCount()), "公开课", fragmentDuoluuCourse));
        }
        if (MediaUtils.parseInt(mDoluNmMO.getProductCount()) > 0) {
            mMagicTitleMoList.add(new MagicTitleMo(MagicTitleMo.DuoluuTitleEnum.DUOLUU_DISCOUNT.name, MediaUtils.parseInt(mDoluNmMO.getProductCount()), "优惠", fragmentDuoluuDiscount));
        }

        if (MediaUtils.parseInt(mDoluNmMO.getEvaluationCount()) > 0) {

            mMagicTitleMoList.add(new MagicTitleMo(MagicTitleMo.DuoluuTitleEnum.DUOLUU_EVALUATE.name, MediaUtils.parseInt(mDoluNmMO.getEvaluationCount()), "评价", mEvaluateFragment));
        }

        mTitleAdapter = new DuoluuNoTitleAdapter(getSupportFragmentManager(), mMagicTitleMoList);
        // Keeps every tab except the visible one alive: four tabs give a limit of 3. With a single
        // tab the value is 0, which ViewPager raises to its minimum of 1.
        mBinding.vpDuoluuNo.setOffscreenPageLimit(mMagicTitleMoList.size() - 1);
        // The navigator is built before the adapter is set, and both read the same list.
        initMagicIndicator(mDoluNmMO);
        mBinding.vpDuoluuNo.setAdapter(mTitleAdapter);
    }

    private void goGroupChat(String groupChatId, int type) {
        // The route scheme depends on which app variant is running; the chat is always opened as
        // PRIVATE, by id.
        String webUrl = AppSdk.isMalt4C() ? "maltbabyc://ixderia_c" : "maltbabyb://ixderia_b";
        String chatUrl = webUrl +
                "/chat?chatroomId=" + groupChatId + "&chatType=" + "PRIVATE";
        RouteUtils.openUrl(DuoluuNoPersonAct.this, chatUrl);
    }

    /**
     * 创建聊天
     *
     * @param source
     */
    public void createGroupChat(final int source) {
        // Source 1 means the call came from the send button. Its spinner starts here and is
        // finished with the outcome on every callback path that has a result flag.
        if (1 == source) {
            mBinding.ldbtnChatHadFollowSendBtn.startLoading();
        }

        Map<String, Object> params = new ArrayMap<>();
        params.put("type", "PRIVATE");
        params.put("bizType", "USER");
        // The chat is keyed by both user ids joined with an underscore, viewer first: viewer 7 and
        // owner 9 give 7_9.
        String bizId = (AppSdk.getUserId() + "_" + mDoluNmMO.getUserId());
        params.put("bizId", bizId);
        // Both users are listed as members and both get the same B_MEMBER role.
        List<String> memberList = new ArrayList<>();
        memberList.add(AppSdk.getUserId());
        memberList.add(mDoluNmMO.getUserId());
        params.put("memberList", memberList);
        Map<String, String> roles = new HashMap<>();
        roles.put(AppSdk.getUserId(), "B_MEMBER");
        roles.put(mDoluNmMO.getUserId(), "B_MEMBER");
        params.put("memberOperateRoles", roles);

        MaltApi api = RetrofitClient.getInstance().create(MaltApi.class);
        onLifecycle(api.createChat(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<RecentContactListMO>>() {
            @Override
            public void onSuccess(CommonResult<RecentContactListMO> result) {
                // A successful result with a model opens the chat. A successful result without a
                // model, or an unsuccessful one, shows the server error instead.
                if (result != null && result.success) {
                    if (1 == source) {
                        mBinding.ldbtnChatHadFollowSendBtn.finishLoading(true);
                    }
                    if (result.model != null) {
                        // The chat is stored in the local IM database before navigating, and the
                        // route uses the chat id returned by the server.
                        ImDbManager.saveChatInfo(MessageConverter.toChatTableInfo(result.model));
                        String webUrl = AppSdk.isMalt4C() ? "maltbabyc://ixderia_c" : "maltbabyb://ixderia_b";
                        String chatUrl = webUrl + "/chat?chatroomId=" + result.model.getChatId() + "&chatType=" + "PRIVATE";
                        RouteUtils.openUrl(DuoluuNoPersonAct.this, chatUrl);

                    } else {
                        showErrorMessage(result);
                    }
                } else {
                    if (1 == source) {
                        mBinding.ldbtnChatHadFollowSendBtn.finishLoading(false);
                    }
                    showErrorMessage(result);
                }
                // Called on every success path, although this method never shows loading itself.
                disLoading();
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (1 == source) {
                    mBinding.ldbtnChatHadFollowSendBtn.finishLoading(false);
                }
                // Network failures show the exception's own message.
                ToastUtils.showDeduped(context, throwable.getLocalizedMessage());
                disLoading();
            }
        }));
    }

    /**
     * 关注用户
     */
    private void followUser() {
        if (mDoluNmMO == null) {
            return;
        }
        // The follow button spins while the request runs and is finished with the outcome flag in
        // every callback.
        mLodBtnFollowNo.startLoading();

        Map<String, Object> params = new ArrayMap<>();
        params.put("dooluuId", mDoluNmMO.getId());

        DooluuProductApi api = RetrofitClient.getInstance().create(DooluuProductApi.class);
        onLifecycle(
                api.addDooluuFollower(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult>() {
                            @Override
                            public void onSuccess(CommonResult result) {
                                if (result == null || !result.success) {
                                    ToastUtils.showDeduped(DuoluuNoPersonAct.this, "关注失败，请稍后再试~");
                                    mLodBtnFollowNo.finishLoading(false);
                                    return;
                                }
                                ToastUtils.showDeduped(DuoluuNoPersonAct.this, "关注成功");
                                // Posted so that other screens can update their follow state for
                                // this dooluu id.
                                EventBus.getDefault().post(new DooluuFollowedEvent(mDoluNmMO.getId(), true));

                                mLodBtnFollowNo.finishLoading(true);
                                // After success the followed row replaces the unfollowed one. The
                                // state is changed locally and the detail is not reloaded.
                                mLodBtnFollowYes.setFollow(true);

                                mBinding.llPersonFollowHad.setVisibility(View.VISIBLE);
                                mBinding.llPersonFollowHadNo.setVisibility(View.GONE);

                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                ToastUtils.showDeduped(DuoluuNoPersonAct.this, "关注失败，请稍后再试~");
                                mLodBtnFollowNo.finishLoading(false);
                            }
                        }));
    }

    /**
     * 取消关注用户
     */
    private void followUserCancle() {
        if (mDoluNmMO == null) {
            return;
        }
        // The followed button spins while the request runs; the not-followed button and rows
        // change only on success.
        mLodBtnFollowYes.startLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("dooluuId", mDoluNmMO.getId());
        DooluuProductApi api = RetrofitClient.getInstance().create(DooluuProductApi.class);
        onLifecycle(
                api.cancelDooluuFollower(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult>() {
                            @Override
                            public void onSuccess(CommonResult result) {
                                if (result != null && result.success) {
                                    ToastUtils.showDeduped(DuoluuNoPersonAct.this, "取消关注成功");
                                    // Success posts the unfollowed event, then restores the
                                    // not-followed row and the chat link.
                                    EventBus.getDefault().post(new DooluuFollowedEvent(mDoluNmMO.getId(), false));
                                    mLodBtnFollowYes.finishLoading(true);
                                    mLodBtnFollowNo.setFollow(false);

                                    mBinding.llPersonFollowHad.setVisibility(View.GONE);
                                    mBinding.llPersonFollowHadNo.setVisibility(View.VISIBLE);
                                    mBinding.llDuoluuChat.setVisibility(View.VISIBLE);

                                } else {
                                    mLodBtnFollowYes.finishLoading(false);
                                    // For this server code the server's own message is shown;
                                    // every other failure shows a generic text.
                                    if ("08000001".equals(result.msgCode)) {
                                        ToastUtils.showDeduped(DuoluuNoPersonAct.this, "" + result.msgInfo);

                                    } else {
                                        ToastUtils.showDeduped(DuoluuNoPersonAct.this, "取消关注失败，请稍后再试~");

                                    }

                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                // A network failure only resets the spinner and shows no toast.
                                mLodBtnFollowYes.finishLoading(false);
                            }
                        }));
    }


    private void uploadDuoluu(final long duration) {
        // Sends one exposure record with the time on screen on a background task. Nothing is sent
        // while mDuoluuId is empty, and upload errors are ignored.
        if (TextUtils.isEmpty(mDuoluuId)) {
            return;
        }
        RxSchedulers.execute(new BackgroundTask() {

            @Override
            public void onTask() throws Exception {
                List<StatisticsInfo> palList = new ArrayList<>();
                // The record carries the dooluu type code, the id, the page source and the
                // duration in milliseconds.
                palList.add(StatisticsBuffer.createWithSource("ORGANIZATION_DETAIL_EXPOSURE", StatisticsTypeEnum.DOOLUU.code, mDuoluuId, mPageFrom, duration));
                StatisticsData pal = new StatisticsData(palList);
                com.lornelio.malt.api.feed.MaltApi.uploadStatistics(pal);
            }

            @Override
            public void onDone() {
            }

            @Override
            public void onError(Throwable ex) {
            }
        });
    }


    /**
     * Captures the spread sub-views from the included layouts and sets up the horizontal subject
     * list with its adapter. This runs once; the helper fills these views on each detail response.
     */
    private void initSpreadView() {
        mLlFlexboxWebSite = mBinding.includeWebsite.llBoxWebsiteList;
        mFlexboxWebSite = mBinding.includeWebsite.flexBoxWebsiteList;
        mLlBanner = mBinding.includeBanner.llBannerMyDuoluu;
        mIvBanner = mBinding.includeBanner.bannerMyDouluu;
        mLlSubjectList = mBinding.includeSubject.llHorSubjectList;
        mRvSubjectList = mBinding.includeSubject.rvHorSubjectList;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvSubjectList.setLayoutManager(linearLayoutManager);
        mSpreadSubjectListAdapter = new SpreadSubjectListAdapter(this);
        mRvSubjectList.setAdapter(mSpreadSubjectListAdapter);

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new measurement of time on screen.
        beginTime = System.currentTimeMillis();
        Logger2.i("uploadDuoluu", "onPause……" + beginTime);

        // The header listener is added on every resume and removed only in onDestroy.
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        long endTime = System.currentTimeMillis();
        // Time on screen for this visible period: resumed at 10000 ms and paused at 13500 ms gives
        // 3500.
        long duration = endTime - beginTime;
        Logger2.i("uploadDuoluu", "onPause……" + duration + "<----");

        uploadDuoluu(duration);
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }


    @Override
    protected void onStop() {
        super.onStop();
        Logger2.i("uploadDuoluu", "onStop……");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.i("uploadDuoluu", "onDestroy……");
        // Unregisters from EventBus and detaches the header listener added in onResume.
        EventBus.getDefault().unregister(this);

        mAppBarLayout.removeOnOffsetChangedListener(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }

    /**
     * The handler runs on the thread that creates the activity; it shows the all-evaluations link
     * after a delay.
     */
    Handler mHandler = new Handler();
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mBinding.tvDuoluuAllEvaluate.setVisibility(View.VISIBLE);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluateEvent(EvaluateAllEvent event) {


        // Visible with an initCount above 0 shows the link at once. Visible with 0 schedules a
        // show 2000 ms later. Not visible hides the link and cancels any pending delayed show, so
        // it cannot reappear afterwards.
        if (event.isVisibile) {
            int initCount = event.initPageCount;
            Logger2.i("onEvaluateEvent", "initCount=" + initCount + "/isShow=" + event.isVisibile);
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
     * Asks for evaluation pendants for this organization and shows only the first one, as a
     * floating ball over the window. An empty or missing list shows nothing.
     */
    private void getEvaluateFloat() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("organizationType", "DOOLUU");
        params.put("organizationId", mDuoluuId);
        DooluuProductApi api = RetrofitClient.getInstance().create(DooluuProductApi.class);
        onLifecycle(api.getEvaluationPendant(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<AppGuideData>>() {

                    @Override
                    public void onSuccess(CommonResult<AppGuideData> result) {
                        if (result != null && result.model != null) {

                            if (result.model.pendantList != null && result.model.pendantList.size() > 0) {
                                PopupHolder mPopupHolder = new PopupHolder();
                                final AlertInfoMO alertInfo = result.model.pendantList.get(0);

                                // The ball gets layout params from a new PopupHolder and the alert
                                // both through its constructor and through bindAlertInfo.
                                final FloatBallViewV2 floatBallView = new FloatBallViewV2(DuoluuNoPersonAct.this, mPopupHolder.buildLayoutParams(DuoluuNoPersonAct.this), alertInfo);
                                floatBallView.bindAlertInfo(alertInfo);
                                floatBallView.setFloatViewListener(new PopupListener() {

                                    @Override
                                    public void onClose(boolean isCheck, boolean autoClose, String jumpUrl) {
                                        // Closing removes the alert from the guide cache and
                                        // clears permanent popups of its type. It then records the
                                        // reason: AUTO_CLOSE for an automatic close, CLOSE only
                                        // when isCheck is set, and nothing otherwise.
                                        if (null != alertInfo){
                                            GuideCache.removeAlert(alertInfo);
                                            if (alertInfo.permanent){
                                                FloatPopupManager.getInstance().removePermanentPopups(alertInfo.popupType);
                                            }
                                        }
                                        if (autoClose) {
                                            if (null != alertInfo) {
                                                GuideCache.recordAlertShown(alertInfo, "AUTO_CLOSE");
                                            }
                                        } else if (isCheck) {
                                            if (null != alertInfo) {
                                                GuideCache.recordAlertShown(alertInfo, "CLOSE");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onClick(String jumpUrl) {
                                        // Opens the alert's own jump URL rather than the argument,
                                        // then uploads click statistics. The two pendant types are
                                        // recorded and removed only when clickDisappear is set;
                                        // every other type is always recorded and removed.
                                        if (alertInfo != null) {
                                            RouteUtils.openUrl(DuoluuNoPersonAct.this, alertInfo.jumpUrl);
                                            GuideCache.uploadAlertClickStatistics(alertInfo);
                                            if (TextUtils.equals("PENDANT", alertInfo.popupType) || TextUtils.equals("PENDANT_V2", alertInfo.popupType)) {
                                                if (alertInfo.clickDisappear) {
                                                    GuideCache.recordAlertShown(alertInfo, "CLICK");
                                                    GuideCache.removeAlert(alertInfo);
                                                }
                                            } else {
                                                GuideCache.recordAlertShown(alertInfo, "CLICK");
                                                GuideCache.removeAlert(alertInfo);
                                            }
                                        }
                                    }
                                });
                                // Added to the decor view so that it floats above the activity
                                // content.
                                ViewGroup window = (ViewGroup) DuoluuNoPersonAct.this.getWindow().getDecorView();
                                window.addView(floatBallView);
                                floatBallView.showWithAnimation();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Once the detail has arrived, clears any loading state left on screen
                        // when the pendant request fails.
                        if (mDoluNmMO != null) disLoading();
                        Logger2.i("BaseEnjoyActivity", "" + throwable.getMessage());
                    }

                }));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the picture picker. Only an OK result with data is handled, and only the
        // first item's cropped path is uploaded.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            if(null != data && resultCode == RESULT_OK) {
                List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);
                if (null != selectList && selectList.size() > 0) {
                    onUploadImage(selectList.get(0).getCutPath());
                }
            }
        }
    }

    private void onUploadImage(final String localPath) {
        // Compression and upload run in the background task; onDone reads the result back from
        // mAvatarUrl.
        showLoading();
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                // Luban leaves files under 200 KB uncompressed and writes its compressed output
                // into the app's files directory.
                File upload = Luban.with(DuoluuNoPersonAct.this)
                        .ignoreBy(200)
                        .setTargetDir(getFilesDir().getAbsolutePath())
                        .load(localPath)
                        .get(localPath);
                // The upload result is kept in a field because onDone, which runs separately,
                // needs it.
                mAvatarUrl = OssUploader.uploadFile(DuoluuNoPersonAct.this,
                        OssUploader.userInfoBucket, upload.getAbsolutePath(),
                        OssUploader.generateObjectKey());
            }

            @Override
            public void onDone() {
                disLoading();
                // Only a non-empty value not starting with http gets the bucket base URL in front
                // and is submitted. Any other value ends with loading dismissed and no update
                // request sent.
                if (!TextUtils.isEmpty(mAvatarUrl) && !mAvatarUrl.startsWith("http")) {
                    mAvatarUrl = OssUploader.userInfoBaseUrl + mAvatarUrl;
                    //设置相片
                    updateOrgBgImage(mAvatarUrl);
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Cleared so that a failed upload leaves no path from an earlier one.
                mAvatarUrl = "";
                ToastUtils.showDeduped(DuoluuNoPersonAct.this, ex.getLocalizedMessage());
                disLoading();
            }
        });
    }

    /**
     * 修改背景
     *
     * @param bgImageUrl
     */
    private void updateOrgBgImage(final String bgImageUrl) {
        // Needs a loaded detail; the request is sent with mDuoluuId.
        if (mDoluNmMO == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        // The new URL is sent in the draft field for this dooluu id.
        params.put("bgImageDraft", bgImageUrl);
        params.put("dooluuId", mDuoluuId);
        DooluuProductApi api = RetrofitClient.getInstance().create(DooluuProductApi.class);
        onLifecycle(api.
                modifyBackgroundImage(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        if (response.isCode00000000()) {
                            ToastUtils.showDeduped(context, "更换成功~");
                            // Reloads the detail with 2, so the header and the edit button reflect
                            // the new draft without the tabs being rebuilt. The dialog is then
                            // closed with the new URL.
                            getDuoluuInfo(2);
                            if (mDialogReplaceBackgroundUtils != null) {
                                mDialogReplaceBackgroundUtils.dismissDialog(bgImageUrl);
                            }
                        } else {
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(context, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(context, "获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(context, throwable.getLocalizedMessage());
                    }
                }));
    }

}
