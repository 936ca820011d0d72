/*
 * Shows a topic's detail page. It reads the topic id from the launch extras or a deep-link URI and
 * requests the topic detail through FeedApi. On success it fills the collapsing header, the join
 * button and a two-tab pager; on failure it hides that content and adds an error fragment instead.
 * mSubjectMo stays null until a successful response arrives, so the join click and initTab depend
 * on that callback. The time between onResume and onPause is reported as an exposure for the
 * topic, and reLoadParentData makes each list page in the pager reload.
 */
package com.lornelio.malt.ui.topic.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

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
import com.lornelio.malt.databinding.ActTopicBinding;
import com.lornelio.malt.listen.views.ListenPagerTitleView;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.topic.adapter.SubjectDetailPagerAdapter;
import com.lornelio.malt.ui.topic.fragment.SubjectErrorFragment;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.widgets.ShareDialog3;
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

/**
 * Route path under which the router opens this screen; the topic id arrives as a "subjectId" extra
 * or as a URI query parameter of the same name.
 */
@Route(path = "/lib/topic/detail")
public class SubjectAct extends BaseEnjoyActivity implements StatisticsInitializer {
    public static final String TAG = "SubjectAct";

    ActTopicBinding mBinding;
    /**
     * Created only in initTab, after a successful detail load; it is null until then.
     */
    SubjectDetailPagerAdapter mPagerAdapter;

    /**
     * Topic id used by the detail request, the share query, statistics and the exposure report. It
     * becomes null if the extras bundle lacks the key and no URI supplies one.
     */
    private String subjectId = "";
    private SubjectMo mSubjectMo;
    /**
     * Time of the last onResume in ms; onPause uses it to compute how long the page was visible.
     */
    private long beginTime = 0;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The layout is bound first because the loading view and initView both use the binding's
        // children.
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_topic);
        initLoadingView(mBinding.llLoading);
        showLoading();
        initView();

        // The extra is read first, so a deep-link query parameter, checked next, wins when both
        // are present.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            subjectId = bundle.getString("subjectId");
        }

        Uri uri = getIntent().getData();
        if (null != uri && null != uri.getQueryParameter("subjectId")) {
            subjectId = uri.getQueryParameter("subjectId");
        }

        // Runs only after the id is resolved, because the request body carries subjectId.
        getSubjectDetail();

        TrackDataManager.getInstance().setStatPageName("b2topicdetail");
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public TrackingParams initStatistics() {
        // Tags statistics with the topic id as business id, using whatever subjectId holds when
        // this is called.
        return new BizStatisticsBuilder(this)
                .setBizType("NORMAL")
                .setBizId(subjectId)
                .setSpm("b2topicdetail");
    }

    private void initView() {
        mBinding.toolbarMain.setNavIcon(R.drawable.ic_nav_back_white);

        // fitStatusBarHeight plus full-screen ImmersionBar let the header draw under the status
        // bar with dark status-bar text.
        ScreenUtils2.fitStatusBarHeight(this, mBinding.flTop);
        ImmersionBar.with(this)
                .fullScreen(true)
                .navigationBarEnable(false)
                .statusBarDarkFont(true)
                .init();

        //?加入适配min height
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(this);
        // The collapsing layout may not shrink below the status bar plus a 48dp toolbar. For
        // example, at density 3 with a 72px status bar that is 72 + 144 = 216px.
        int toolbarHeiht = ScreenUtils2.dp2px(this, 48);
        mBinding.csl.setMinimumHeight(statusBarHeight + toolbarHeiht);
        mBinding.csl.setActivity(this);

        //参与话题
        mBinding.includeJoin.llJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mSubjectMo is set only by a successful detail response, so taps made before that
                // or after a failed load do nothing.
                if (mSubjectMo != null)
                    RouteNavigator.openPersonalPublish(SubjectAct.this, mSubjectMo, null, TAG);
            }
        });

        //分享
        mBinding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSharePopup();
            }
        });
    }

    //分享弹窗
    private void openSharePopup() {
        // The share query identifies this topic by the SUBJECT type code and its id. The dialog
        // receives the query together with the inflated popup layout.
        QueryShareInfo queryShareInfo = new QueryShareInfo();
        queryShareInfo.type = ShareQueryEnum.SUBJECT.code;
        queryShareInfo.targetId = subjectId;
        queryShareInfo.scene = "NORMAL";
        ShareDialog3 dialog = new ShareDialog3(this, LayoutInflater.from(this).inflate(R.layout.popup_share_common, null), queryShareInfo);
        // ADJUST_RESIZE makes the popup window resize when the soft keyboard opens.
        dialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.showAtLocation(mBinding.ivShare, Gravity.BOTTOM, 0, 0);
    }

    //获取话题详情
    private void getSubjectDetail() {
        // The request body has the single key subjectId. The response is delivered on the main
        // thread, and the subscription is handed to onLifecycle.
        Map<String, Object> map = new ArrayMap<>();
        map.put("subjectId", subjectId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).querySubjectDetail(RequestBodies.mapBody(map))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<SubjectMo>>() {

                    @Override
                    public void onSuccess(CommonResult<SubjectMo> r) {
                        // A null result, a null model or success false all lead to the error
                        // state. The server's msgInfo is shown when a result exists; otherwise a
                        // fixed failure text is shown.
                        if (null == r || null == r.model || !r.success) {
                            if (null != r)
                                updateEmpty(r.msgInfo);
                            else
                                updateEmpty("请求失败");
                        } else {
                            // Binding the app bar is deferred by posting it to the tab view, so it
                            // runs on a later turn of the main thread rather than inside this
                            // callback.
                            mBinding.albumTabs.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBinding.csl.bindAppBar(mBinding.appBar, mBinding.flTop, mBinding.toolbarMain, mBinding.rlTop, mBinding.tvBar);
                                }
                            });
                            mSubjectMo = r.model;
                            // The join button stays hidden unless the topic allows joining;
                            // updateEmpty hides it again on error.
                            if (mSubjectMo.canJoin()) {
                                mBinding.includeJoin.llJoin.setVisibility(View.VISIBLE);
                            }

                            mBinding.includeJoin.tvJoin.setText("参与话题");
                            // The join button shows the signed-in user's avatar, not the topic's.
                            GlideUtils.loadCircleImage(SubjectAct.this, AndroidApp.getUserInfo().avatar, mBinding.includeJoin.ivJoin);

                            mBinding.tvBar.setText(r.model.getTitle());

                            mBinding.csl.setUI(r.model);
                            // Tabs are built last because initTab reads the subject type from
                            // mSubjectMo.
                            initTab();
                        }

                        // Both branches clear the preload placeholder and the loading view, so
                        // these disappear whether the data or the error page ends up shown.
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
     * Switches the page to its error look. It uses a white top bar with the dark back icon, since
     * the white icon would not show against white. It hides the header, app bar, pager and join
     * button. The message s reaches the error fragment under the key "flag".
     */
    private void updateEmpty(String s) {
        mBinding.flTop.setBackgroundColor(getResources().getColor(R.color.white));
        mBinding.toolbarMain.setBackgroundColor(getResources().getColor(R.color.white));
        mBinding.toolbarMain.setNavIcon(R.drawable.ic_nav_back);

        mBinding.includeJoin.llJoin.setVisibility(View.GONE);
        mBinding.csl.setVisibility(View.GONE);
        mBinding.appBar.setVisibility(View.GONE);
        mBinding.vp.setVisibility(View.GONE);

        Bundle args = new Bundle();
        args.putString("flag", s);
        SubjectErrorFragment mSubjectErrorFragment = SubjectErrorFragment.newInstance(SubjectErrorFragment.class, args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_contains, mSubjectErrorFragment);
        // commitAllowingStateLoss is needed because this runs from a network callback that can
        // arrive after the activity has saved its state, where commit would throw
        // IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    private void initTab() {

        // The last argument is false only for topics of type PUNCH. It is true for every other
        // type, including a null type.
        mPagerAdapter = new SubjectDetailPagerAdapter(getSupportFragmentManager(), subjectId, TAG, !"PUNCH".equals(mSubjectMo.getSubjectType()));
        mBinding.vp.setAdapter(mPagerAdapter);

        //话题下面内容/热门与最新
        mPagerAdapter.addItem("热门");
        mPagerAdapter.addItem("最新");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at 2 to match the two addItem calls; adding a page means changing both.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Index 0 gets the first title and every other index gets the second.
                ListenPagerTitleView pagerTitleView = new ListenPagerTitleView(context, 39);
                pagerTitleView.setText(index == 0 ? "热门" : "最新");
                pagerTitleView.setNormalColor(Color.parseColor("#999999"));
                pagerTitleView.setTextSize(17);
                pagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                pagerTitleView.setNormalTextType(0);
                pagerTitleView.setSelectedTextType(1);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBinding.vp.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(0xFFFFBD29);
                return indicator;
            }
        });
        // ViewPagerHelper.bind forwards pager scrolling and selection to the tab strip, while the
        // title click listeners drive the pager in the other direction.
        mBinding.albumTabs.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mBinding.albumTabs, mBinding.vp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the visible-time window that onPause closes.
        beginTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        long endTime = System.currentTimeMillis();
        // Elapsed ms since the last onResume. For example, a resume at 10,000 and a pause at
        // 13,500 report 3,500.
        long time = endTime - beginTime;
        // Skipped only when the id resolved to null; the empty-string default still reports.
        if (subjectId != null) {
            AppSdk.reportOrganizationDetailExposure(subjectId, StatisticsTypeEnum.SUBJECT.code, time, StatisticsSourceEnum.TOPIC_DETAIL.code);
        }
    }

    /**
     * 获取ViewPage
     */
    public ViewPager getViewPager() {
        return mBinding.vp;
    }

    /**
     * Requires initTab to have run, since mPagerAdapter is assigned only there. Slots holding null
     * or a fragment that is not a BaseEnjoyListFragment are skipped.
     */
    public void reLoadParentData() {
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            Fragment fragment = mPagerAdapter.getAllFragments().get(i);
            if (fragment != null && fragment instanceof BaseEnjoyListFragment) {
                ((BaseEnjoyListFragment) fragment).reLoadData();
            }
        }
    }
}
