/*
 * Drives the signed-in user's own profile tab inside a MainTabAct host: a collapsing header with
 * avatar, name, counts, authentication, intro and background image, plus promotion entries, a
 * banner, a report notice and a three-page pager. Each onResume fetches the profile, the banner
 * list and the report record. The profile response writes into the shared DUserInfo, persists it,
 * posts a ReloadUserDuoluuEvent and, while isPageCreate is set, builds the pager adapter. The
 * host's side drawer feeds many clicks into the same onClick, and its cache label is filled by
 * worker threads that report back through mHandler. A picked picture (request 188) is compressed,
 * uploaded, submitted as the background draft, and then the profile is reloaded.
 */
package com.lornelio.malt.tabs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.constants.StateEnum;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.model.AllBannerMo;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.CommonChangeBgMo;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.MineBannerMO;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.ReportMo;
import com.lornelio.malt.api.model.SpreadMo;
import com.lornelio.malt.api.model.UserInfoBean;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.ReportApi;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.service.WorkbenchService;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActTabMyNewLayoutBinding;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.dialogs.ImagePreviewDialog;
import com.lornelio.malt.dialogs.ReplaceBackgroundDialog;
import com.lornelio.malt.events.ReloadDataEvent;
import com.lornelio.malt.events.ReloadUserDuoluuEvent;
import com.lornelio.malt.events.UpdateIntrodEvent;
import com.lornelio.malt.flutter.PageRouter;
import com.lornelio.malt.jpush.JPushManager;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.comment.SpreadHelper;
import com.lornelio.malt.tabs.adapter.MyTabNewTitleAdapter;
import com.lornelio.malt.tabs.adapter.SpreadSubjectListAdapter;
import com.lornelio.malt.tabs.mine.MyTabFollowAndFansAct;
import com.lornelio.malt.tabs.mine.ReportForAppealActivity;
import com.lornelio.malt.tabs.views.SimplePagerTitleBoldView;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.ui.app.YASettingActivity;
import com.lornelio.malt.ui.force.UpdateChecker;
import com.lornelio.malt.ui.force.UpdateListenerAdapter;
import com.lornelio.malt.ui.institutions.activity.AddInstitutionAct;
import com.lornelio.malt.ui.message.YAAddressBookActivity;
import com.lornelio.malt.ui.mine.MyCouponActivity;
import com.lornelio.malt.ui.paid_course.MyWalletActivity;
import com.lornelio.malt.ui.topic.activity.TopicForUserJoinActivity;
import com.lornelio.malt.ui.user.MangerIntroductionAct;
import com.lornelio.malt.ui.user.UserInfoAct;
import com.lornelio.malt.ui.video.manager.VideoCacheHelper;
import com.lornelio.malt.utils.AvatarLoader;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.lornelio.malt.widgets.ShareDialog3;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.user.UserStore;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.RepeatGuard;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.HeaderBgImageLayout;
import com.solnorio.android.views.ImageTextUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.ixderia.qiyu_service.utils.QiyuHelper;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.youth.banner.Banner;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 新的我的tab页面
 */
public class MyTabNewAct extends BaseEnjoyActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener, SpmProvider {
    private static final String TAG = MyTabNewAct.class.getSimpleName();
    /**
     * Titles of the pager pages. Their count drives both the indicator's getCount and the
     * MyTabNewTitleAdapter built in queryonQueryUserInfo, so adding a title needs a matching page
     * there.
     */
    private static final String[] MAGIC_TITLES = new String[]{"动态", "公开课", "相册"};
    /**
     * What codes for mHandler: 0x100 carries the Boolean result of delCacheSize, 0x101 carries the
     * size String from getCacheSize.
     */
    private final int msgDelCache = 0x100;
    private final int msgCacheSize = 0x101;
    /**
     * Fixed-size list view over MAGIC_TITLES; add and remove throw, so titles can only be changed
     * in the array.
     */
    private List<String> mMagicTitleList = Arrays.asList(MAGIC_TITLES);

    ActTabMyNewLayoutBinding mBinding;
    private DUserInfo mUserInfo;
    /**
     * Set to 1 in onInit and only read by log lines.
     */
    private int mPageStatus = -1;
    private MyTabNewTitleAdapter mMyTabNewTitleAdapter;
    /**
     * Fills the website box, the horizontal subject list and the banner from the spread part of
     * the profile response through bindSpread.
     */
    private SpreadHelper mMyTabNewPresenter;
    private FlexboxLayout mFlexboxWebSite;
    private LinearLayout mLlFlexboxWebSite;
    private LinearLayout mLlSubjectList;
    private SpreadSubjectListAdapter mSpreadSubjectListAdapter;
    private RecyclerView mRvSubjectList;
    private AppBarLayout mAppBarLayout;

    /**
     * True while the pager adapter still has to be (re)built. onInit and reloadMyTrends set it;
     * the profile callback clears it once the adapter is attached.
     */
    boolean isPageCreate = false;
    /**
     * Set by the first successful profile response and never reset; the adapter is built only when
     * it and isPageCreate are both true.
     */
    boolean isDataInitSuccess = false;
    /**
     * Collapse fraction from the previous onOffsetChanged call, so identical offsets do not touch
     * the views again.
     */
    protected float mPreAlpha = 0.0f;

    /**
     * Created as a field of the activity, so the no-argument Handler binds to the main looper, and
     * handleMessage may update views posted from the worker threads below.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgDelCache:
                    // Unboxes the Boolean that delCacheSize puts in msg.obj; only that method
                    // sends this code.
                    boolean success = (boolean) msg.obj;
                    if (success) {
                        ToastUtils.showImmediately(MyTabNewAct.this, "缓存清理成功");
                        ((MainTabAct) getParent()).binding.menuTabMyNewLeft.tvLeftClean.setText("0.0B");
                    } else {
                        ToastUtils.showImmediately(MyTabNewAct.this, "缓存清理失败");
                    }

                    break;
                case msgCacheSize:
                    ((MainTabAct) getParent()).binding.menuTabMyNewLeft.tvLeftClean.setText((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Latest profile from the server; null until the first successful response, and the
     * background-change clicks and updateOrgBgImage do nothing while it is null.
     */
    private UserInfoMO userInfoMO;
    private Banner mIvBanner;
    private LinearLayout mLlBanner;
    /**
     * Profile detail from the same response; share and fans clicks need its id to be greater than
     * 0.
     */
    private DoluNmMO dooluuDetail;
    private int appBarOffset;
    private HeaderBgImageLayout mIvBackground;
    private ReplaceBackgroundDialog mDialogReplaceBackgroundUtils;
    private FrameLayout mFlTopImage;
    private ImageView mIvToolbarImage;
    private ImageView mIvServiceBot;
    /**
     * Latest report record; the report row click needs it and a non-empty report number.
     */
    private ReportMo mReportMo;
    /**
     * Forwards the customer-service SDK's unread count to the red dot in the host drawer. It is
     * registered in addViewClickListener and removed in onDestroy by passing false.
     */
    private UnreadCountChangeListener mUnreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            updateUnreadCount(count);
        }
    };


    @Override
    public void onInit(Bundle savedInstanceState) {
        Logger2.info(TAG, "onInit……");
        mPageStatus = 1;
        isPageCreate = true;
        // Makes the status bar transparent so the header background shows behind it.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).init();
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_tab_my_new_layout);
        mUserInfo = AndroidApp.getUserInfo();
        mMyTabNewPresenter = new SpreadHelper(this);
        mIvBackground = mBinding.tabMyHeaderBg;
        mDialogReplaceBackgroundUtils = new ReplaceBackgroundDialog();
        initMagicIndicator();
        // A limit of 3 is at least the page count minus one, so none of the three pages is
        // destroyed when the user swipes between them.
        mBinding.vpMyTabNew.setOffscreenPageLimit(3);
        addViewClickListener();
        getCacheSize();
        // The gold entry is hidden when AppSdk.isMalt4C() is true; the profile callback also skips
        // its text in that case.
        if (AppSdk.isMalt4C()) {
            mBinding.llMyGold.setVisibility(View.GONE);
        }
        initSpreadView();


        mAppBarLayout = mBinding.appbarMyTabNew;
        mFlTopImage = findViewById(R.id.fl_top_image);
        mIvToolbarImage = findViewById(R.id.iv_toolbar_image);
        // The LayoutParams object is taken from llMyTabTop, its height is set to 75dp, and it is
        // given to mFlTopImage, so the two views share one params instance.
        ViewGroup.LayoutParams layoutParams = mBinding.llMyTabTop.getLayoutParams();
        layoutParams.height = ScreenUtils2.dip2px(this, 75);
        mFlTopImage.setLayoutParams(layoutParams);
        // Names this page "b4" for TrackDataManager statistics.
        TrackDataManager.getInstance().setStatPageName("b4");
    }

    /**
     * Caches the views of the included website, banner and subject layouts that bindSpread later
     * fills, and wires the three guide entries to onClick.
     */
    private void initSpreadView() {
        mLlFlexboxWebSite = mBinding.includeWebsite.llBoxWebsiteList;
        mFlexboxWebSite = mBinding.includeWebsite.flexBoxWebsiteList;

        mLlBanner = mBinding.includeBanner.llBannerMyDuoluu;
        mIvBanner = mBinding.includeBanner.bannerMyDouluu;

        mLlSubjectList = mBinding.includeSubject.llHorSubjectList;
        mRvSubjectList = mBinding.includeSubject.rvHorSubjectList;
        mBinding.includeGuide.svMySpreadEntrance.setVisibility(View.VISIBLE);
        mBinding.includeGuide.llMySpreadOrder.setOnClickListener(this);
        mBinding.includeGuide.llMySpreadHadBuy.setOnClickListener(this);
        mBinding.includeGuide.viewTopicSquareVline.setVisibility(View.VISIBLE);
        mBinding.includeGuide.llMySpreadTopicSquare.setVisibility(View.VISIBLE);
        mBinding.includeGuide.llMySpreadTopicSquare.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The subject list scrolls sideways, one row of items.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSubjectList.setLayoutManager(linearLayoutManager);
        mSpreadSubjectListAdapter = new SpreadSubjectListAdapter(this);
        mRvSubjectList.setAdapter(mSpreadSubjectListAdapter);
    }

    /**
     * 获取banner list
     */
    private void getBannerList() {
        // Sends an empty JSON body and hands the disposable to onLifecycle. A successful response
        // with a null or empty mineBannerList hides the banner block; otherwise the block is shown
        // and the list goes to initBanner. A failed or unsuccessful response leaves the banner as
        // it was.
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .queryAllBanner(RequestParams.toRequestBody(new HashMap<>()))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<AllBannerMo>>() {
                    @Override
                    public void onSuccess(CommonResult<AllBannerMo> result) {
                        if (result != null
                                && result.isSuccessCode()
                                && result.model != null) {
                            final List<MineBannerMO> mineBannerList = result.model.mineBannerList;
                            if (mineBannerList == null || mineBannerList.size() <= 0) {
                                mLlBanner.setVisibility(View.GONE);
                            } else {
                                mLlBanner.setVisibility(View.VISIBLE);
                                MyBindingAdapter.initBanner(mIvBanner, mineBannerList, 16);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                }));
    }

    /**
     * Routes header, menu and count clicks to onClick, hides the praise entry, and fits the host
     * drawer's items to the build: when AppSdk.isMalt4C() is true the energy item is hidden and
     * the coupon, exchange code and evaluate center items are shown; otherwise energy is shown and
     * evaluate center hidden.
     */
    private void addViewClickListener() {
        mBinding.llMyShare.setOnClickListener(this);
        mBinding.ivMyShare.setOnClickListener(this);
        mBinding.llMyMenu.setOnClickListener(this);
        mBinding.flMyMenu.setOnClickListener(this);
        mBinding.llMySetting.setOnClickListener(this);
        mBinding.tvMyEditInfo.setOnClickListener(this);
        mBinding.llMyGold.setOnClickListener(this);
        mBinding.llMyType.setOnClickListener(this);
        mBinding.commentAvatarView.setOnClickListener(this);
        mBinding.llMyReport.setOnClickListener(this);
        mBinding.llChangeBgMyTab.setOnClickListener(this);
        mBinding.tabMyHeaderBg.setOnClickListener(this);
        mBinding.includeMenuFour.llPraise.setVisibility(View.GONE);
        mBinding.includeMenuFour.llFollow.setOnClickListener(this);
        mBinding.includeMenuFour.llFans.setOnClickListener(this);
        // Red dot inside the host drawer. If the id is not found it stays null, and
        // updateUnreadCount then does nothing.
        mIvServiceBot = ((MainTabAct) getParent()).binding.drawerLayout.findViewById(R.id.iv_service_dot);
        if (AppSdk.isMalt4C()) {
            ((MainTabAct) getParent()).binding.drawerLayout.findViewById(R.id.ll_left_t_energy).setVisibility(View.GONE);
            ((MainTabAct) getParent()).binding.drawerLayout.findViewById(R.id.rl_left_coupon).setVisibility(View.VISIBLE);
            ((MainTabAct) getParent()).binding.drawerLayout.findViewById(R.id.rl_left_exchange_code).setVisibility(View.VISIBLE);
            ((MainTabAct) getParent()).binding.drawerLayout.findViewById(R.id.rl_left_evaluate_center).setVisibility(View.VISIBLE);
        } else {
            ((MainTabAct) getParent()).binding.drawerLayout.findViewById(R.id.ll_left_t_energy).setVisibility(View.VISIBLE);
            ((MainTabAct) getParent()).binding.drawerLayout.findViewById(R.id.rl_left_evaluate_center).setVisibility(View.GONE);
        }
        // The second argument true adds the listener; onDestroy calls the same method with false
        // to remove it.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true);
        mBinding.includeAuthSign.tvMyIntroduce.setOnClickListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float range = appBarLayout.getTotalScrollRange();
        float alpha = Math.abs(verticalOffset / range);
        Logger2.error("onOffsetChanged", "range=" + range);
        Logger2.error("onOffsetChanged", "alpha=" + alpha);
        // Skips repeated callbacks with the same fraction so the title text is not set again on
        // every layout pass.
        if (this.mPreAlpha == alpha) {
            return;
        }
        if (alpha > 0.16) {
            String title = (userInfoMO != null && !TextUtils.isEmpty(userInfoMO.nickName)) ? userInfoMO.nickName : "";
            mBinding.tvMyTitle.setText(title);
            mFlTopImage.setVisibility(View.VISIBLE);
            mFlTopImage.setAlpha(1.0f);
        } else if (alpha <= 0.18) {
            mBinding.tvMyTitle.setText("");
            mFlTopImage.setVisibility(View.VISIBLE);
            float value = alpha * 5;
            mFlTopImage.setAlpha(value);
        } else {
            mBinding.tvMyTitle.setText("");
            mFlTopImage.setVisibility(View.INVISIBLE);
        }
        mPreAlpha = alpha;
    }

    /**
     * Keeps the RGB channels and scales only the alpha channel. For example 0xFF336699 with
     * fraction 0.5 gives alpha (int) 127.5 = 127, that is 0x7F336699.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int newAlpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(newAlpha, red, green, blue);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger2.info(TAG, "onStop……");
        ((MainTabAct) getParent()).binding.drawerLayout.closeDrawer(Gravity.LEFT);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume……");
        mAppBarLayout.addOnOffsetChangedListener(this);
        // EventBus throws if the same subscriber is registered twice, and onResume runs many times
        // while registration is removed only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        queryonQueryUserInfo();
        getBannerList();
        // Autoplay resumes only for a visible banner; onPause stops it under the same check.
        if (mIvBanner != null && mIvBanner.getVisibility() == View.VISIBLE) {
            mIvBanner.startAutoPlay();
        }
        getUserReportInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_shop:
            case R.id.tv_shop:
                Intent mIntent0 = new Intent(this, MaltWebToolbarAct.class);
                // Web pages open in MaltWebToolbarAct, which gets its address under the "url_key"
                // extra, built from ApiUrls.getMobileUrl() plus a path.
                mIntent0.putExtra("url_key", ApiUrls.getMobileUrl() + "/shop/#/home");
                startActivity(mIntent0);
                break;
            case R.id.ll_left_t_coin:
            case R.id.ll_my_gold:
            case R.id.tv_coin:
                Intent mIntent1 = new Intent(this, MaltWebToolbarAct.class);
                mIntent1.putExtra("url_key", ApiUrls.getMobileUrl() + "/account");
                startActivityForResult(mIntent1, 600);
                break;
            case R.id.ll_left_packet:
            case R.id.tv_packet:
                RouteUtils.startActivity(this, MyWalletActivity.class);
                break;
            case R.id.ll_left_setting:
            case R.id.ll_my_setting:
            case R.id.tv_setting:
                // Request code 665 makes onActivityResult reload the user from AndroidApp, or
                // finish this tab if the user is no longer logged in.
                RouteUtils.startActivityForResult(this, YASettingActivity.class, 665);
                break;
            case R.id.ll_left_contact:
            case R.id.tv_contact:
                Bundle bundle = new Bundle();
                bundle.putString("MESSAGE_TASK_CONTENT", "TYPE_ADDRESS_BOOK");
                RouteUtils.startActivity(this, YAAddressBookActivity.class, bundle);
                break;
            case R.id.ll_left_t_energy:
            case R.id.tv_energy:
                RouteUtils.startActivity(this, YAEnergyActivity.class);
                break;
            case R.id.ll_left_clean:
            case R.id.tv_left_clean:
            case R.id.tv_clean:
                // Deletion runs on a worker thread; the toast and the reset label come back
                // through mHandler.
                delCacheSize();
                break;
            case R.id.ll_left_feed:
            case R.id.tv_feed:
                // The customer-service window gets a source label that depends on the build.
                if (AppSdk.isMalt4C()) {
                    QiyuHelper.openCommonService(this, "C端-我的");
                } else {
                    QiyuHelper.openCommonService(this, "B端-我的");
                }
                break;
            case R.id.tv_my_introduce:
                // When canEdit is false a toast explains that the intro cannot be changed, and
                // nothing opens.
                if (!mUserInfo.canEdit) {
                    ToastUtils.showDeduped(this, "你已经是认证用户，暂时无法修改简介");
                    return;
                }

                if (RepeatGuard.isRepeatedClick()) return;
                if (mUserInfo != null)
                    RouteUtils.startActivity(this, MangerIntroductionAct.class);

                break;
            case R.id.ll_left_help:
            case R.id.tv_help:
                Intent mIntent3 = new Intent(this, MaltWebToolbarAct.class);
                if (AppSdk.isMalt4C()) {
                    // The help page address depends on the build.
                    mIntent3.putExtra("url_key", "http://help.example/app/index.html");
                } else {
                    mIntent3.putExtra("url_key", "http://help.example/app/teacher.html");
                }
                startActivity(mIntent3);
                break;
            case R.id.ll_left_t_create:
                RouteUtils.startActivityForResult(this, AddInstitutionAct.class, 665);
                break;
            case R.id.ll_left_update:
            case R.id.tv_update_check:
            case R.id.tv_update:
                // RepeatGuard drops a second tap that comes too soon, so only one update check
                // starts.
                if (!RepeatGuard.isRepeatedClick()) {
                    UpdateChecker.getInstance().startCheck(true, new UpdateListenerAdapter());
                }
                break;
            case R.id.fl_my_menu:
            case R.id.ll_my_menu:
                ((MainTabAct) getParent()).binding.drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.comment_avatar_view:
                // Shows the avatar in a preview dialog only when an avatar address is known.
                if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAvatar())) {
                    ImagePreviewDialog.getInstance().showPicturePreview(mUserInfo.getAvatar(), this, false);
                }
                break;
            case R.id.rl_left_order:
            case R.id.tv_order:
                // ClickThrottle drops rapid repeat taps so the order page does not open twice.
                if (ClickThrottle.isRapidClick()) return;
                Intent mIntent2 = new Intent(this, MaltWebToolbarAct.class);
                mIntent2.putExtra("url_key", ApiUrls.getMobileUrl() + "/homepage/order");
                startActivityForResult(mIntent2, 600);
                break;
            case R.id.rl_left_coupon:
            case R.id.tv_coupon:
                MyCouponActivity.startActivity(this, "my");
                break;
            case R.id.rl_left_exchange_code:
                if (ClickThrottle.isRapidClick()) return;
                // Navigates by ARouter path; tv_exchange below opens the same route.
                ARouter.getInstance().build("/module_dooby_ai/exchangeCode").navigation(this);
                break;
            case R.id.rl_left_evaluate_center:
            case R.id.tv_evaluate_center:
                RouteUtils.startActivity(this, EvaluateCenterActivity.class);
                break;

            case R.id.tv_exchange:
                if (ClickThrottle.isRapidClick()) return;
                ARouter.getInstance().build("/module_dooby_ai/exchangeCode").navigation(this);
                break;


            case R.id.ll_my_share:
            case R.id.iv_my_share:
                // Sharing needs the profile detail with a positive id; the id is passed as a
                // string targetId with the DOOLUU share type. The popup resizes for the soft
                // keyboard and is anchored at the bottom of the share row.
                if (dooluuDetail != null && dooluuDetail.getId() > 0) {
                    QueryShareInfo info = new QueryShareInfo();
                    info.type = ShareQueryEnum.DOOLUU.code;
                    info.targetId = "" + dooluuDetail.getId();

                    ShareDialog3 shareDialog = new ShareDialog3(this, LayoutInflater.from(context).inflate(R.layout.popup_share_common, null), info);
                    shareDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    shareDialog.showAtLocation(mBinding.llMyShare, Gravity.BOTTOM, 0, 0);
                } else {
                    Logger2.info(TAG, "my tab share userinfo or duoluu is null or id < 0");
                }
                break;
            case R.id.ll_my_report:
                // The appeal screen opens only for a loaded report with a report number.
                if (mReportMo == null) return;
                if (TextUtils.isEmpty(mReportMo.getReportNo())) return;
                ReportForAppealActivity.startActivity(this, mReportMo.getReportNo());
                break;
            case R.id.ll_my_spread_order:
                if (ClickThrottle.isRapidClick()) return;
                Intent mIsIntent = new Intent(this, MaltWebToolbarAct.class);
                mIsIntent.putExtra("url_key", ApiUrls.getMobileUrl() + "/homepage/order");
                startActivityForResult(mIsIntent, 600);
                break;
            case R.id.ll_my_spread_had_buy:
                if (ClickThrottle.isRapidClick()) return;
                // This page is opened by PageRouter from the scheme string, not by an activity
                // class.
                String payUrl1 = "dooluu://buyPage";
                PageRouter.openPage(this, payUrl1, null);
                break;
            case R.id.ll_my_spread_topic_square:
                if (ClickThrottle.isRapidClick()) return;
                RouteUtils.startActivity(this, TopicForUserJoinActivity.class);
                break;
            case R.id.tv_my_edit_info:
                startActivity(new Intent(MyTabNewAct.this, UserInfoAct.class));
                break;
            case R.id.ll_my_type:
                // When AppSdk.isMalt4C() is true this opens the farm web page; otherwise it opens
                // the energy screen.
                if (AppSdk.isMalt4C()) {
                    Intent mIsIntent2 = new Intent(this, MaltWebToolbarAct.class);
                    mIsIntent2.putExtra("url_key", ApiUrls.getFarmUrl() + "/farm");
                    startActivityForResult(mIsIntent2, 600);
                } else {
                    RouteUtils.startActivity(this, YAEnergyActivity.class);
                }
                break;
            case R.id.ll_change_bg_my_tab:
                // If both a draft image and a modify status exist, the dialog shows the image
                // chosen by selectByStatus and the state from resolveBgState; otherwise it shows
                // the default header image in the REPLACE state. tab_my_header_bg below does the
                // same.
                if (null != userInfoMO) {
                    if (!TextUtils.isEmpty(userInfoMO.bgImageDraft) &&
                            !TextUtils.isEmpty(userInfoMO.modifyStatus)) {
                        String selectByStatus = GlideUtils.selectByStatus(true, userInfoMO.bgImage, userInfoMO.bgImageDraft, userInfoMO.modifyStatus);
                        mDialogReplaceBackgroundUtils.showFromActivityDefault(selectByStatus, this, CommonChangeBgMo.resolveBgState(true, userInfoMO.modifyStatus));
                    } else {
                        mDialogReplaceBackgroundUtils.showFromActivity("", this, StateEnum.REPLACE.name, R.mipmap.bg_header_image_1);
                    }
                }
                break;
            case R.id.tab_my_header_bg://替换背景
                if (null != userInfoMO) {
                    if (!TextUtils.isEmpty(userInfoMO.bgImageDraft) &&
                            !TextUtils.isEmpty(userInfoMO.modifyStatus)) {
                        String selectByStatus = GlideUtils.selectByStatus(true, userInfoMO.bgImage, userInfoMO.bgImageDraft, userInfoMO.modifyStatus);
                        mDialogReplaceBackgroundUtils.showFromActivityDefault(selectByStatus, this, CommonChangeBgMo.resolveBgState(true, userInfoMO.modifyStatus));
                    } else {
                        mDialogReplaceBackgroundUtils.showFromActivity("", this, StateEnum.REPLACE.name, R.mipmap.bg_header_image_1);
                    }
                }
                break;
            case R.id.ll_follow:
                // Following takes 0L as the id, while fans needs the profile detail's positive id.
                MyTabFollowAndFansAct.startActivity(this, "follow", 0L);
                break;
            case R.id.ll_fans:
                if (dooluuDetail != null && dooluuDetail.getId() > 0) {
                    MyTabFollowAndFansAct.startActivity(this, "fans", dooluuDetail.getId());
                }
                break;
            case R.id.rl_level://进入等级详情页面
                if (RepeatGuard.isRepeatedClick()) {
                    return;
                }
                // Opens the medal scheme only when the identity info and a non-empty scheme exist.
                if (mUserInfo != null && mUserInfo.identityBeautification != null && !TextUtils.isEmpty(mUserInfo.identityBeautification.getMedalSchema())) {
                    RouteUtils.openUrl(this, mUserInfo.identityBeautification.getMedalSchema());
                }
                break;
            default:
                break;
        }
    }


    /**
     * 初始化Tab
     */
    private void initMagicIndicator() {
        // Builds one bold title per entry in mMagicTitleList; tapping a title moves the pager to
        // that page, and ViewPagerHelper.bind keeps the indicator in step with swipes.
        MagicIndicator magicIndicator = mBinding.magicMyTabNewTitle;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mMagicTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleBoldView simplePagerTitleBoldView;
                // Pages after the first use the constructor with an extra 15 argument; the first
                // page uses the two-size constructor.
                if (position > 0) {
                    simplePagerTitleBoldView = new SimplePagerTitleBoldView(context, 16f, 15f, 15);
                } else {
                    simplePagerTitleBoldView = new SimplePagerTitleBoldView(context, 16f, 15f);
                }
                simplePagerTitleBoldView.setText(mMagicTitleList.get(position));
                simplePagerTitleBoldView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleBoldView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleBoldView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBinding.vpMyTabNew.setCurrentItem(position);
                    }
                });
                return simplePagerTitleBoldView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Mode 2 is the library's MODE_EXACTLY, so the line uses the fixed 16dp width set
                // below instead of the title width.
                indicator.setMode(2);
                indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 16.0));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(0xFFFFBD29);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, mBinding.vpMyTabNew);
    }


    /**
     * MediaUtils.getCacheSize may do slow disk work, so it runs on a new thread, and the text
     * reaches the drawer label only through mHandler on the main thread. It is called once, from
     * onInit.
     */
    private void getCacheSize() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String cacheSize = MediaUtils.getCacheSize(MyTabNewAct.this);
                Message msg = mHandler.obtainMessage();
                msg.what = msgCacheSize;
                msg.obj = cacheSize;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Deletes five cache directories on a new thread and then clears the audio player, image
     * binding and Fresco caches, whether or not a deletion failed.
     */
    private void delCacheSize() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // s1 counts as true when there is no external cache directory, so a missing one
                // does not fail the clean.
                boolean s1 = getExternalCacheDir() == null || MediaUtils.deleteFile(getExternalCacheDir().getPath());
                boolean s2 = MediaUtils.deleteFile(VideoCacheHelper.getVideoCacheDir(MyTabNewAct.this).getPath());
                boolean s3 = MediaUtils.deleteFile(VideoCacheHelper.getVideoCacheDir2(MyTabNewAct.this).getPath());
                boolean s4 = MediaUtils.deleteFile(VideoCacheHelper.getTextImageCacheDir(MyTabNewAct.this).getPath());
                boolean s5 = MediaUtils.deleteFile(getCacheDir().getPath());
                // success is true only when all five deletions succeed. For example, if only the
                // second video directory fails, the others are still gone but the failure toast is
                // shown and the label keeps its old value.
                boolean success = s1 & s2 & s3 & s4 & s5;

                ListenPlayerManager.getInstance().clearCache();
                ImageBindingUtils.clearAllCaches(MyTabNewAct.this);
                Fresco.getImagePipeline().clearCaches();
                Message msg = mHandler.obtainMessage();
                msg.what = msgDelCache;
                msg.obj = success;
                mHandler.sendMessage(msg);
            }
        }).start();
    }


    /**
     * 请求网络获取用户信息
     */
    private void queryonQueryUserInfo() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("needContent", true);
        final io.reactivex.disposables.Disposable subscription = RetrofitClient.getInstance()
                .create(UserService.class)
                .queryAdminDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UserInfoBean>>() {
                    @Override
                    public void onSuccess(CommonResult<UserInfoBean> result) {
                        Logger2.info(TAG, "onHandlerData,mPageStatus=" + mPageStatus);
                        if (result == null || result.model == null || !result.isSuccessCode()) {
                            return;
                        }
                        // Set before the userInfoMO null check, so a success with no user info
                        // still counts as loaded data.
                        isDataInitSuccess = true;
                        userInfoMO = result.model.getUserInfo();
                        UserInfoBean.UserInfoCount userInfoCount = result.model.getUserInfoCount();
                        dooluuDetail = result.model.getDooluuDetail();
                        SpreadMo spreadMo = result.model.getSpread();
                        // Without user info nothing else is updated, and the header keeps its
                        // previous values.
                        if (userInfoMO == null) return;
                        // Writes into the same DUserInfo that AndroidApp returned in onInit, then
                        // saves it through setUserInfo and UserStore so other screens see the new
                        // values.
                        mUserInfo.avatar = userInfoMO.avatar;
                        mUserInfo.account = userInfoMO.mobile;
                        mUserInfo.nickname = userInfoMO.nickName;
                        mUserInfo.energy = userInfoMO.energy;
                        mUserInfo.gold = userInfoMO.gold;
                        mUserInfo.goldStr = userInfoMO.goldStr;
                        mUserInfo.isHideMobile = userInfoMO.isHideMobile;
                        mUserInfo.dooluuNo = userInfoMO.dooluuNo;
                        mUserInfo.summary = userInfoMO.summary;
                        // authType falls back to an empty string when the response has no profile
                        // detail.
                        mUserInfo.authType = dooluuDetail != null ? dooluuDetail.getAuthType() : "";
                        mUserInfo.canEdit = result.model.isCanEdit();
                        mUserInfo.identityBeautification = userInfoMO.identityBeautification;

                        mUserInfo.userInfoCount = userInfoCount;
                        Logger2.info("mUserInfoCount", "1-mUserInfoCount……" + userInfoCount.getTotalCount());
                        // Other screens listening for ReloadUserDuoluuEvent get the detail and
                        // counts without making their own request.
                        EventBus.getDefault().post(new ReloadUserDuoluuEvent(dooluuDetail, userInfoCount));

                        AndroidApp.setUserInfo(mUserInfo);
                        UserStore.saveUser(mUserInfo);
                        mBinding.setUser(mUserInfo);
                        // A missing number still shows the label prefix followed by an empty
                        // number.
                        String dooluuNo = !TextUtils.isEmpty(mUserInfo.dooluuNo) ? mUserInfo.dooluuNo : "";
                        mBinding.tvMyDuoluuNo.setText("多鹿号 " + dooluuNo);
                        // Counts go through padNumber before display.
                        mBinding.includeMenuFour.tvPariseCount.setText(MediaUtils.padNumber(String.valueOf(userInfoCount.getPraiseCount())));
                        mBinding.includeMenuFour.tvFollowCount.setText(MediaUtils.padNumber(String.valueOf(userInfoCount.getFollowCount())));
                        mBinding.includeMenuFour.tvFansCount.setText(MediaUtils.padNumber(String.valueOf(userInfoCount.getFansCount())));
                        //个人头像
                        String authInfo = "";
                        if (dooluuDetail != null) {
                            authInfo = dooluuDetail.getAuthInfo();
                        }
                        // The avatar loader draws into the user info block from the avatar address
                        // and nickname, with the USER type.
                        AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(
                                mUserInfo.avatar,
                                mUserInfo.getNickname(),
                                UserTypeEnum.USER.name,
                                "", "", false, true), mBinding.llMyTabUserInfo);
                        //用户昵称
                        mBinding.tvMyName.setText(mUserInfo.nickname);
                        // The server may send the literal text "null", which is treated like an
                        // empty value and hides the authentication row.
                        if (TextUtils.isEmpty(authInfo) || "null".equals(authInfo)) {
                            mBinding.includeAuthSign.tvMyAuthentication.setVisibility(View.GONE);
                        } else {
                            mBinding.includeAuthSign.tvMyAuthentication.setVisibility(View.VISIBLE);
                            String authentication = "认证：" + authInfo;
                            ImageTextUtils.setImageText(MyTabNewAct.this, R.drawable.ic_auth, authentication, mBinding.includeAuthSign.tvMyAuthentication);
                        }
                        //用户简介
                        String summary = mUserInfo.summary;
                        String sign;
                        // An empty or "null" summary is replaced by a prompt inviting the user to
                        // add an intro.
                        if (TextUtils.isEmpty(summary) || "null".equals(summary)) {
                            sign = "简介：有趣的简介会吸引更多粉丝哦，点击这里添加+";
                            if (mUserInfo.canEdit) {
                                mBinding.includeAuthSign.tvMyIntroduce.setVisibility(View.VISIBLE);
                            } else {
                                mBinding.includeAuthSign.tvMyIntroduce.setVisibility(View.GONE);
                            }
                        } else {
                            sign = "简介：" + mUserInfo.summary;
                        }
                        // The text is set with the white sign icon, and the row is then shown in
                        // every case.
                        ImageTextUtils.setImageText(MyTabNewAct.this, R.drawable.ic_sign_white, sign, mBinding.includeAuthSign.tvMyIntroduce);
                        mBinding.includeAuthSign.tvMyIntroduce.setVisibility(View.VISIBLE);

                        mBinding.tvMyType.setText(mUserInfo.getEnergyText());

                        // The gold text is set only when AppSdk.isMalt4C() is false, matching the
                        // gold entry that onInit hides otherwise.
                        if (!AppSdk.isMalt4C())
                            mBinding.tvMyGold.setText(mUserInfo.getGoldText());
                        // The push alias is registered only while no alias is stored, so later
                        // responses skip it; the user's _id is both the alias and the stored
                        // value.
                        if (TextUtils.isEmpty(SpHelper.getString("SP_JPUSH_ALIAS_KEY", ""))) {
                            //将多鹿id作为别名
                            JPushManager.getInstance().setAlias("" + mUserInfo._id);
                            SpHelper.put("SP_JPUSH_ALIAS_KEY", "" + mUserInfo._id);
                        }
                        Logger2.info(TAG, "1-onHandlerData,mPageStatus=" + mPageStatus + ";isPageCreate=" + isPageCreate);


                        // The pager adapter needs the detail id. Once it is attached, isPageCreate
                        // is cleared so later resumes keep the same pages until a ReloadDataEvent
                        // sets the flag again. onPageSelected(0) highlights the first title to
                        // match the new adapter.
                        if (dooluuDetail != null) {
                            long dooluuId = dooluuDetail.getId();
                            if (isPageCreate && isDataInitSuccess) {
                                mMyTabNewTitleAdapter = new MyTabNewTitleAdapter(getSupportFragmentManager(),
                                        mMagicTitleList, dooluuId, dooluuDetail, userInfoCount);
                                mBinding.vpMyTabNew.setAdapter(mMyTabNewTitleAdapter);
                                isPageCreate = false;
                                mBinding.magicMyTabNewTitle.getNavigator().onPageSelected(0);
                            }
                        }
                        Logger2.info(TAG, "2-onHandlerData,mPageStatus=" + mPageStatus + ";isPageCreate=" + isPageCreate);
                        //网站推广入口
                        mMyTabNewPresenter.bindSpread(1, spreadMo, mLlFlexboxWebSite,
                                mFlexboxWebSite, mLlSubjectList, mRvSubjectList, mSpreadSubjectListAdapter, mLlBanner, mIvBanner);

                        // The change-background button shows only when neither a draft image nor a
                        // modify status exists; any pending change hides it.
                        if (TextUtils.isEmpty(userInfoMO.bgImageDraft) &&
                                TextUtils.isEmpty(userInfoMO.modifyStatus)) {
                            mBinding.llChangeBgMyTab.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.llChangeBgMyTab.setVisibility(View.GONE);
                        }

                        // selectByStatus picks the address to display from the current image, the
                        // draft and the status. An empty result shows the default header image and
                        // a solid toolbar color; otherwise the address goes to both the header and
                        // the toolbar image, with the default image on load error.
                        String bgImageUrl = GlideUtils.selectByStatus(true, userInfoMO.bgImage, userInfoMO.bgImageDraft, userInfoMO.modifyStatus);
                        Logger2.info("bgImageUrl", "bgImageUrl=" + bgImageUrl);
                        if (TextUtils.isEmpty(bgImageUrl)) {
                            mIvBackground.setHeaderImage("", R.mipmap.bg_header_image_1);
                            mIvToolbarImage.setBackgroundColor(getResources().getColor(R.color.color_4857A6));
                        } else {
                            mIvBackground.setHeaderImage(bgImageUrl, R.mipmap.bg_header_image_1);
                            GlideUtils.loadImageWithError(MyTabNewAct.this, bgImageUrl, mIvToolbarImage, R.mipmap.bg_header_image_1);
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logger2.info(TAG, "onHandlerError,mPageStatus=" + mPageStatus);
                    }
                });
        onLifecycle(subscription);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 665) {
            if (AndroidApp.getUserInfo().isLoggedIn()) {
                this.mUserInfo = AndroidApp.getUserInfo();
                mBinding.setUser(mUserInfo);
            } else {
                onLogout();
            }
        } else if (requestCode == 188 && data != null) {//图片选择
            if (resultCode == RESULT_OK) {
                // 图片选择结果回调
                List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    onUploadImage(selectList.get(0).getCutPath());
                }
            }
        }
    }

    /**
     * Returns RESULT_OK to the caller and finishes this tab.
     */
    private void onLogout() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected boolean isHomeExit() {
        return true;
    }

    @Override
    protected void onDestroy() {
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(TAG, "onCreate……");
    }


    @Override
    protected void onStart() {
        super.onStart();
        Logger2.info(TAG, "onStart……");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger2.info(TAG, "onRestart……");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops autoplay under the same visibility check that onResume uses to restart it.
        if (mIvBanner != null && mIvBanner.getVisibility() == View.VISIBLE) {
            mIvBanner.stopAutoPlay();
        }
        Logger2.info(TAG, "onPause……");
    }

    /**
     * Because the subscription is sticky, the last UpdateIntrodEvent posted before registration in
     * onResume is also delivered. The intro text is then read from AndroidApp's user, not from the
     * event.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UpdateIntrodEvent updateIntrodEvent) {
        ImageTextUtils.setImageText(MyTabNewAct.this, R.drawable.ic_sign, AndroidApp.getUserInfo().summary, mBinding.includeAuthSign.tvMyIntroduce);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getSpm() {
        return "b1mine";
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadMyTrends(ReloadDataEvent reloadDataEvent) {
        Logger2.info(TAG, "reloadMyTrends……");
        isPageCreate = true;
    }

    /**
     * 返回标题
     */
    @Override
    public String getToolbarTitle() {
        return "";
    }


    /**
     * Queries the report record for the app user's _id, sending the map directly rather than as a
     * JSON body. The report row shows the reason only when both the report number and the reason
     * are non-empty; any other result or a failure hides it.
     */
    private void getUserReportInfo() {
        Map params = new HashMap<>();
        DUserInfo user = AndroidApp.getUserInfo();
        params.put("userId", "" + user._id);
        io.reactivex.disposables.Disposable subscription = (io.reactivex.disposables.Disposable) RetrofitClient.getInstance().create(ReportApi.class)
                .queryAdminReport(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ReportMo>>() {
                    @Override
                    public void onSuccess(CommonResult<ReportMo> result) {
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            mReportMo = result.model;
                            if (TextUtils.isEmpty(mReportMo.getReportNo()) || TextUtils.isEmpty(mReportMo.getReportReason())) {
                                mBinding.llMyReport.setVisibility(View.GONE);
                            } else {
                                mBinding.llMyReport.setVisibility(View.VISIBLE);
                                mBinding.tvMyReport.setText(mReportMo.getReportReason());
                            }
                        } else {
                            mBinding.llMyReport.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mBinding.llMyReport.setVisibility(View.GONE);
                    }
                });
        onLifecycle(subscription);
    }

    /**
     * Holds the uploaded object address between onTask on the background thread and onDone.
     */
    private String mAvatarUrl;

    /**
     * On a background task the picture is compressed by Luban into the app's files directory, with
     * ignoreBy(200) setting the size threshold below which it is left alone. It is then uploaded
     * to the user info bucket under a generated key. The loading indicator is shown first and
     * cleared in onDone or onError.
     */
    private void onUploadImage(final String path) {
        showLoading();

        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                File avatarFile = top.zibin.luban.Luban.with(MyTabNewAct.this).ignoreBy(200).setTargetDir(getFilesDir().getAbsolutePath()).load(path).get(path);
                mAvatarUrl = OssUploader.uploadFile(MyTabNewAct.this, OssUploader.userInfoBucket, avatarFile.getAbsolutePath(), OssUploader.generateObjectKey());
            }

            @Override
            public void onDone() {
                disLoading();
                // A relative key such as "a/b.jpg" becomes userInfoBaseUrl + "a/b.jpg" and is
                // submitted by updateOrgBgImage; an empty result submits nothing.
                if (!TextUtils.isEmpty(mAvatarUrl) && !mAvatarUrl.startsWith("http")) {
                    mAvatarUrl = OssUploader.userInfoBaseUrl + mAvatarUrl;
                    updateOrgBgImage(mAvatarUrl);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Clears the address so a stale one is not reused, and shows the error text.
                mAvatarUrl = "";
                ToastUtils.showDeduped(MyTabNewAct.this, e.getLocalizedMessage());
                disLoading();
            }
        });
    }

    /**
     * 更新组织背景图
     */
    private void updateOrgBgImage(final String bgImage) {
        showLoading();
        if (null == userInfoMO) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", "USER");
        params.put("bgImageDraft", bgImage);
        params.put("organizationId", userInfoMO.userId);
        WorkbenchService workbenchService = RetrofitClient.getInstance().create(WorkbenchService.class);
        final io.reactivex.disposables.Disposable subscription = workbenchService
                .updateBgImage(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<CommonResponse>>() {
                    @Override
                    public void onSuccess(CommonResult<CommonResponse> result) {
                        disLoading();
                        if (result.isSuccessCode()) {
                            ToastUtils.showDeduped(context, "更换成功~");
                            if (null != mDialogReplaceBackgroundUtils) {
                                mDialogReplaceBackgroundUtils.dismissDialog(bgImage);
                            }
                            queryonQueryUserInfo();
                            mBinding.llChangeBgMyTab.setVisibility(View.GONE);
                        } else if (null == result || TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(context, "获取失败，请重试~");
                        } else {
                            ToastUtils.showDeduped(context, result.msgInfo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        disLoading();
                        ToastUtils.showDeduped(context, t.getLocalizedMessage());
                    }
                });
        onLifecycle(subscription);
    }

    /**
     * The host drawer's dot is shown for any positive unread count and hidden for 0 or less;
     * before the dot is found, calls do nothing.
     */
    private void updateUnreadCount(int count) {
        if (mIvServiceBot == null) {
            return;
        }

        if (count > 0) {
            mIvServiceBot.setVisibility(View.VISIBLE);
        } else {
            mIvServiceBot.setVisibility(View.GONE);
        }
    }
}
