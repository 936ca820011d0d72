/*
 * Detail page for one check-in subject: header, a join button and two tabbed lists. onInit binds
 * the layout, shows loading, wires the toolbar and click handlers, then takes subjectId from
 * extras or, with priority, from the launch URI before requesting the detail. A successful
 * response stores mSubjectMo, sets the join button's state, binds the collapsing header and builds
 * the two tabs. Any other result hides the content and shows SubjectErrorFragment with a message.
 * onResume and onPause time each visible stretch and report it for the subject.
 */
package com.lornelio.malt.ui.topic.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.databinding.ActClockInThemeDetailBinding;
import com.lornelio.malt.listen.views.ListenPagerTitleView;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.topic.adapter.SubjectDetailPagerAdapter;
import com.lornelio.malt.ui.topic.fragment.SubjectErrorFragment;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.widgets.ShareDialog3;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.gyf.immersionbar.ImmersionBar;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import java.util.Map;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/***
 *
 * 打卡话题
 *
 */
@Route(path = "/lib/topic/punch")
public class ClockInThemeDetailAct extends BaseEnjoyActivity implements StatisticsInitializer {
    public static final String TAG = "ClockInThemeDetailAct";
    ActClockInThemeDetailBinding mBinding;
    SubjectDetailPagerAdapter mPagerAdapter;
    private String subjectId;
    /**
     * Set in onResume and read in onPause to measure how long the page stayed visible.
     */
    private long beginTime = 0;
    /**
     * Null until a successful detail response arrives; the join click checks for that.
     */
    private SubjectMo mSubjectMo;
    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_clock_in_theme_detail);
        // The loading view must be registered before showLoading can display it.
        initLoadingView(mBinding.llLoading);
        showLoading();
        initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            subjectId = bundle.getString("subjectId");
        }
        Uri uri = getIntent().getData();
        // A URI query value overrides the extras, so extras "a" with a link carrying subjectId=b
        // loads b; with neither, the request is sent with a null id.
        if (uri!=null){
            if (uri.getQueryParameter("subjectId")!=null){
                subjectId = uri.getQueryParameter("subjectId");
            }
        }
        getSubjectDetail();
        TrackDataManager.getInstance().setStatPageName("b2topicdetail");
    }

    private void initView() {
        mBinding.toolbarMain.setNavIcon(R.drawable.ic_nav_back_white);
        ScreenUtils2.addStatusBarPadding(this,mBinding.flTop);
        ImmersionBar.with(this)
                .fullScreen(true)
                .navigationBarEnable(false)
                .statusBarDarkFont(true)
                .init();
        // The collapsing header never shrinks below the status bar plus a 48dp toolbar; with a
        // 72px status bar at density 3, that is 72 + 144 = 216px.
        int height = ScreenUtils2.getStatusBarHeight(this);
        int navHeight = ScreenUtils2.dp2px(this, 48);
        mBinding.csl.setMinimumHeight(height + navHeight);
        // The header view keeps a reference back to this activity.
        mBinding.csl.setThemeDetailAct(this);


        mBinding.includeJoin.llJoin.setOnClickListener(v -> {
            // Publishing opens only when the detail has loaded, the user has not checked in yet
            // and no disabled reason is set; otherwise the tap does nothing.
            if (mSubjectMo != null && !mSubjectMo.isPunched() && TextUtils.isEmpty(mSubjectMo.getDisabledReason())) {
                //跳转发布页面
                RouteNavigator.openPersonalPublish(this, mSubjectMo.getPublishType(), mSubjectMo,TAG);
            }
        });

        mBinding.ivShare.setOnClickListener(v -> openSharePopup());
    }

    private void openSharePopup() {
        QueryShareInfo queryShareInfo = new QueryShareInfo();
        // The share request targets this subject as a SUBJECT share in the NORMAL scene.
        queryShareInfo.type = ShareQueryEnum.SUBJECT.code;
        queryShareInfo.targetId = subjectId;
        queryShareInfo.scene = "NORMAL";
        ShareDialog3 popup = new ShareDialog3(this, LayoutInflater.from(this).inflate(R.layout.popup_share_common, null), queryShareInfo);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(mBinding.ivShare, Gravity.BOTTOM, 0, 0);
    }

    private void getSubjectDetail() {
        Map<String, Object> param = new ArrayMap<>();
        param.put("subjectId", subjectId);

        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).querySubjectDetail(RequestBodies.mapBody(param)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<SubjectMo>>() {
            @Override
            public void onSuccess(CommonResult<SubjectMo> result) {
                // Success requires a non-null result, a non-null model and a success code;
                // anything else goes to the error page.
                if (result != null && result.model != null && result.isSuccessCode()) {

                    // Posting to the tab view defers the app bar scroll binding until the current
                    // UI work on the main thread has finished.
                    mBinding.albumTabs.post(() -> mBinding.csl.bindAppBarScroll(mBinding.appBar, mBinding.flTop, mBinding.toolbarMain,
                            mBinding.rlTop, mBinding.tvBar));
                    mSubjectMo = result.model;
                    // The join button is made visible only here; updateEmpty and hideButton are
                    // the paths that hide it.
                    if (mSubjectMo.isShowJoin()) {
                        mBinding.includeJoin.llJoin.setVisibility(View.VISIBLE);
                    }
                    GlideUtils.loadCircleImage(ClockInThemeDetailAct.this, AndroidApp.getUserInfo().avatar, mBinding.includeJoin.ivJoin);
                    // Button states: checked in shows "已打卡" in grey; a disabled reason greys it
                    // and labels it expired or not started; otherwise it reads "去打卡".
                    if (mSubjectMo.isPunched()) {
                        mBinding.includeJoin.tvJoin.setText("已打卡");
                        mBinding.includeJoin.tvJoin.setTextColor(ContextCompat.getColor(ClockInThemeDetailAct.this, R.color.color_ccc));
                        mBinding.includeJoin.llJoin.setBackground(ContextCompat.getDrawable(ClockInThemeDetailAct.this, R.drawable.bg_btn_corner_f4f4f4_stroke_ddd));
                    } else {
                        if (!TextUtils.isEmpty(mSubjectMo.getDisabledReason())) {
                            mBinding.includeJoin.llJoin.setBackground(ContextCompat.getDrawable(ClockInThemeDetailAct.this, R.drawable.bg_btn_corner_f4f4f4_stroke_ddd));
                            mBinding.includeJoin.tvJoin.setTextColor(ContextCompat.getColor(ClockInThemeDetailAct.this, R.color.color_ccc));
                            // A disabled subject that is neither expired nor not started keeps the
                            // button's previous text and only turns grey.
                            if (mSubjectMo.isExpired()) {
                                mBinding.includeJoin.tvJoin.setText("已过期");
                            } else if (mSubjectMo.isNotStarted()) {
                                mBinding.includeJoin.tvJoin.setText("未开始");
                            }
                        } else {
                            mBinding.includeJoin.tvJoin.setText("去打卡");
                        }


                    }
                    mBinding.tvBar.setText(result.model.getTitle());
                    mBinding.csl.setUI(result.model);
                    // initTab must run after mSubjectMo is assigned, because it reads the subject
                    // type.
                    initTab();
                } else {
                    if (result != null) {
                        // The server's msgInfo is passed to the error page as is, even when it is
                        // null or empty.
                        updateEmpty(result.msgInfo);
                    } else {
                        updateEmpty("请求失败");
                    }

                }
                // The preload cover and the loading view are cleared on every outcome, success or
                // failure.
                mBinding.vPreload.setVisibility(View.GONE);
                disLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                mBinding.vPreload.setVisibility(View.GONE);
                updateEmpty("请求失败");
                disLoading();
            }
        }));
    }

    /**
     * Hides the header, app bar, pager and join button and switches the toolbar to white with a
     * dark back icon, since the coloured header behind it is gone. It then adds the error fragment
     * carrying the message as "flag".
     */
    private void updateEmpty(String flag) {
        mBinding.flTop.setBackgroundColor(getResources().getColor(R.color.white));
        mBinding.toolbarMain.setBackgroundColor(getResources().getColor(R.color.white));
        mBinding.toolbarMain.setNavIcon(R.drawable.ic_nav_back);
        mBinding.includeJoin.llJoin.setVisibility(View.GONE);
        mBinding.csl.setVisibility(View.GONE);
        mBinding.appBar.setVisibility(View.GONE);
        mBinding.vp.setVisibility(View.GONE);
        Bundle args = new Bundle();
        args.putString("flag", flag);
        SubjectErrorFragment partitionFragment = SubjectErrorFragment.newInstance(SubjectErrorFragment.class, args);
        FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
        localFragmentTransaction.add(R.id.fl_contains, partitionFragment);
        // commitAllowingStateLoss avoids an exception when the response lands after the activity's
        // state was saved.
        localFragmentTransaction.commitAllowingStateLoss();
    }

    private void initTab() {
        // The last argument is true for any subject type other than "PUNCH".
        mPagerAdapter = new SubjectDetailPagerAdapter(getSupportFragmentManager(), subjectId, TAG, !"PUNCH".equals(mSubjectMo.getType()));
        mBinding.vp.setAdapter(mPagerAdapter);
        // Page order must match the titles below: index 0 is "热门", index 1 is "最新", and getCount's
        // fixed 2 must equal the number of pages added.
        mPagerAdapter.addItem("热门");
        mPagerAdapter.addItem("最新");
        CommonNavigator baseAdapter = new CommonNavigator(this);
        baseAdapter.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ListenPagerTitleView simplePagerTitleView = new ListenPagerTitleView(context, 39);
                simplePagerTitleView.setText(i == 0 ? "热门" : "最新");
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setTextSize(17.f);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setNormalTextType(Typeface.NORMAL);
                simplePagerTitleView.setSelectedTextType(Typeface.BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to that title's index.
                        mBinding.vp.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width rather than the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(0xffffbd29);
                return indicator;
            }
        });
        mBinding.albumTabs.setNavigator(baseAdapter);
        // Binding keeps the indicator in step with pager swipes and page changes.
        ViewPagerHelper.bind(mBinding.albumTabs, mBinding.vp);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each visible stretch restarts the timer, so time spent in the background is not counted.
        beginTime = System.currentTimeMillis();
        Logger2.log("uploadDuoluu", "onPause……" + beginTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        long endTime = System.currentTimeMillis();
        // Elapsed time between resume and pause, e.g. resumed at 10000 ms and paused at 25000 ms
        // reports 15000 ms.
        long browseTime = endTime - beginTime;
        // No exposure is reported when no subject id was supplied.
        if (subjectId != null) {
            AppSdk.reportOrganizationDetailExposure(subjectId, StatisticsTypeEnum.SUBJECT.code, browseTime, StatisticsSourceEnum.TOPIC_PUNCH.code);
        }
    }

    public ViewPager getViewPager() {
        return mBinding.vp;
    }

    public void hideButton() {
        mBinding.includeJoin.llJoin.setVisibility(View.GONE);
    }

    /**
     * Asks every list fragment in the pager to reload its data; mPagerAdapter is assigned only in
     * initTab, after a successful detail response.
     */
    public void reLoadParentData() {

        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            Fragment fragment = mPagerAdapter.getAllFragments().get(i);
            // Null slots and fragments that are not BaseEnjoyListFragment are skipped.
            if (fragment != null && fragment instanceof BaseEnjoyListFragment) {
                ((BaseEnjoyListFragment) fragment).reLoadData();
            }
        }
    }

    @Override
    public TrackingParams initStatistics() {
        // Tags statistics for this page with biz type PUNCH, the current subjectId and the same
        // page name set in onInit.
        return new BizStatisticsBuilder(this).setBizType("PUNCH")
                .setBizId(subjectId)
                .setSpm("b2topicdetail");
    }
}
