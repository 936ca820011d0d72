/*
 * Shows the detail page of one notice, whose id comes from the launching intent, and for notices
 * the user can manage adds statistics tabs for unconfirmed and confirmed recipients. Startup binds
 * the views and then loads the notice detail. On success the loaded model is stored in
 * mDetailRootMo and showView lays the page out from it, so initTab, the grade filter popup and the
 * remind bar all depend on that load having succeeded. The two tab labels live in mTitleList,
 * which the tab navigator reads by index; picking a grade in the popup rewrites them, either from
 * the detail counts or from a per-grade profile request. The remind bar sends a reminder request
 * to unconfirmed recipients.
 */
package com.ixderia.notice.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.ui.message.ColorFlipPagerTitleView;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.iprovider.PageRouterService;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.ixderia.notice.R;
import com.ixderia.notice.adapter.NoticeStatisticsPagerAdapter;
import com.ixderia.notice.publish.view.NoticePublishEnclosureListView;
import com.ixderia.notice.view.GradeSelectPopup;
import com.ixderia.notice.view.NoticeDetailHeaderView;
import com.ixderia.notice_api.model.NoticeDetailMo;
import com.ixderia.notice_api.model.NoticeGradeProfileMo;
import com.ixderia.notice_api.service.NoticeRemoteApi;
import com.ixderia.publish_api.model.BaseEnclosureModel;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Registers this activity with ARouter under the path below, so router navigation to that path
 * opens this page.
 */
@Route(path = "/notice_api/detail4B")
public class NoticeDetailActivity4B extends BaseEnjoyActivity implements View.OnClickListener, StatisticsInitializer {

    private NoticeStatisticsPagerAdapter mPagerAdapter;
    /**
     * Tab labels read by index in getTitleView; it must hold at least two entries whenever the
     * navigator redraws, because getCount always reports 2.
     */
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Stays null if the intent carries neither a data URI parameter nor the extra; it is sent as
     * is in every request and in the share info.
     */
    private String mNoticeId;
    private CommonNavigator mTabNavigator;
    private MagicIndicator mMagicTitle;
    private NoticeDetailHeaderView mHeaderView;
    private PageRouterService mRouterService;
    private NoticePublishEnclosureListView mEnclosureListView;
    /**
     * Built lazily on the first tap of the filter row and then reused, so the "all" entry is
     * prepended only once.
     */
    private GradeSelectPopup mChooseDialog;
    private LinearLayout mLlScreen;
    private LinearLayout mLlSeeAll;
    private LinearLayout mLlStatisticsRoot;
    private FrameLayout mFlRoot;
    private LinearLayout mLlRemind;
    private TextView mTvRemind;
    private View mClRoot;
    /**
     * Null until the detail request succeeds with a non-null model; the tab and filter code check
     * it before use.
     */
    private NoticeDetailMo mDetailRootMo;
    private ViewPager mVpStatistics;
    private TextView mTvScreen;
    /**
     * List that holds the header and media when the notice is not manageable; mEnclosureListView
     * plays that role for manageable notices.
     */
    private NoticePublishEnclosureListView mRvTiming;

    @Override
    public void onInit(Bundle bundle) {
        // The layout must be set before initView looks up views, and onInitScheme must run first
        // because initView immediately sends a request that uses mNoticeId.
        setContentView(R.layout.activity_notice_detail_4b);
        onInitScheme();
        initView();
    }

    /**
     * Reads the notice id from the launching intent; a query parameter on a data URI takes
     * precedence.
     */
    private void onInitScheme() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // When a URI is present but lacks this parameter, the id stays null and the extra
                // is not consulted.
                mNoticeId = data.getQueryParameter("noticeId");
            } else {
                mNoticeId = getIntent().getStringExtra("noticeId");
            }
        }
    }

    private void initView() {
        // The router service is looked up by path and cast; the share handler below calls it.
        mRouterService = (PageRouterService) ARouter.getInstance().build("/app/router").navigation();
        initLoadingView((LinearLayout) findViewById(R.id.ll_loading));
        // The header is created in code rather than from the layout; showView later attaches it to
        // whichever list matches the notice type.
        mHeaderView = new NoticeDetailHeaderView(context, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mHeaderView.setLayoutParams(layoutParams);
        mEnclosureListView = findViewById(R.id.enclosureListView);
        mRvTiming = findViewById(R.id.rv_timing);
        mClRoot = findViewById(R.id.cl_root);
        mVpStatistics = findViewById(R.id.vp_statistics);
        mMagicTitle = findViewById(R.id.magic_title);
        mLlScreen = findViewById(R.id.ll_screen);
        mLlScreen.setOnClickListener(this);
        mLlSeeAll = findViewById(R.id.ll_see_all);
        mLlSeeAll.setOnClickListener(this);
        mFlRoot = findViewById(R.id.fl_root);
        mLlRemind = findViewById(R.id.ll_remind);
        mLlRemind.setOnClickListener(this);
        mTvRemind = findViewById(R.id.tv_remind);
        mTvScreen = findViewById(R.id.tv_screen);
        mLlStatisticsRoot = findViewById(R.id.ll_statistics_root);
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QueryShareInfo shareInfo = new QueryShareInfo();
                shareInfo.type = ShareQueryEnum.NOTICE.code;
                shareInfo.targetId = mNoticeId;
                mRouterService.sharePage(context, mEnclosureListView, shareInfo);
            }
        });
        // Started last so every view field is assigned before the response callback uses it.
        queryNoticeDetailByB();
    }

    /**
     * Builds the two statistics tabs from the loaded detail; showView calls it only for manageable
     * notices.
     */
    private void initTab() {
        if (mDetailRootMo == null) {
            return;
        }
        mVpStatistics.setVisibility(View.VISIBLE);
        // An empty grade id leaves the pages unfiltered until a grade is chosen in the popup.
        mPagerAdapter = new NoticeStatisticsPagerAdapter(getSupportFragmentManager(), mNoticeId, "");
        mVpStatistics.setAdapter(mPagerAdapter);
        // The unconfirmed count is derived as total minus confirmed; for example total 30 and
        // confirmed 12 give "未确认(18)". The same labels go to both the pager adapter and
        // mTitleList, which the indicator reads.
        mPagerAdapter.addItem("未确认(" + (mDetailRootMo.getTotalCount() - mDetailRootMo.getConfirmedCount()) + ")");
        mPagerAdapter.addItem("已确认(" + mDetailRootMo.getConfirmedCount() + ")");
        mTitleList.add("未确认(" + (mDetailRootMo.getTotalCount() - mDetailRootMo.getConfirmedCount()) + ")");
        mTitleList.add("已确认(" + mDetailRootMo.getConfirmedCount() + ")");
        mTabNavigator = new CommonNavigator(this);
        mTabNavigator.notifyDataSetChanged();
        mTabNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at two to match the unconfirmed and confirmed pages; mTitleList must
                // therefore have two entries.
                return 2;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(0xffffBD29);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                SimplePagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setText(mTitleList.get(index));
                // Each title takes half the screen width, so the two titles span the full width.
                titleView.setWidth(ScreenUtils2.getScreenWidth(context) / 2);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setTextSize(15f);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title switches the page; ViewPagerHelper.bind below keeps the
                        // indicator in step when the user swipes instead.
                        mVpStatistics.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });

        mMagicTitle.setNavigator(mTabNavigator);
        ViewPagerHelper.bind(mMagicTitle, mVpStatistics);

        // The remind bar is shown only while the unconfirmed page (position 0) is selected and the
        // notice allows reminders; any other page hides it.
        mVpStatistics.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                if (position == 0) {
                    if (mDetailRootMo != null && mDetailRootMo.isRemindable()) {
                        mLlRemind.setVisibility(View.VISIBLE);
                    } else {
                        mLlRemind.setVisibility(View.GONE);
                    }
                } else {
                    mLlRemind.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
    }

    /**
     * Dispatches the three clickable rows registered in initView: the grade filter, the see-all
     * expander and the remind bar.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_screen) {
            showChooseDialog(v);
        } else if (v.getId() == R.id.ll_see_all) {
            // Removes the 300dp height cap that showView may set and hides the button; nothing in
            // this class restores the cap afterward.
            ViewGroup.LayoutParams layoutParams = mFlRoot.getLayoutParams();
            mLlSeeAll.setVisibility(View.GONE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mFlRoot.setLayoutParams(layoutParams);
        } else if (v.getId() == R.id.ll_remind) {
            remindUnConfirmNotice();
            // The click is tracked right after the reminder request starts, whatever the outcome
            // of that request.
            TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, mNoticeId, "NOTICE", "c2noticedetailding"));
        }
    }

    /**
     * Does nothing unless the detail is loaded and has at least one grade; showView shows the
     * filter row only in that same case.
     */
    private void showChooseDialog(View view) {
        if (mDetailRootMo != null && mDetailRootMo.getSpreadGradeList() != null && mDetailRootMo.getSpreadGradeList().size() > 0) {
            if (mChooseDialog == null) {
                // The "all" entry is inserted at the front of the list returned by the model; this
                // happens only on the first call, because the popup is cached.
                List<GradeMO> gradeList = mDetailRootMo.getSpreadGradeList();
                // Prepend an "all grades" entry (id 0)
                GradeMO mo = new GradeMO();
                mo.gradeName = "全部";
                gradeList.add(0, mo);
                mChooseDialog = new GradeSelectPopup(this, gradeList, new GradeSelectPopup.OnGradeSelectListener() {
                    @Override
                    public void onGradeSelected(GradeMO gradeMO) {
                        // Positive ids set the adapter's grade filter; any other id clears it.
                        if (gradeMO.id > 0) {
                            mPagerAdapter.setGradeId("" + gradeMO.id);
                        } else {
                            mPagerAdapter.setGradeId("");
                        }
                        mTvScreen.setText(gradeMO.gradeName);
                        // Refreshes the pager so its pages use the grade id just set.
                        mPagerAdapter.notifyDataSetChanged();
                        // Id 0, the "all" entry, rebuilds the labels from the detail counts
                        // without a request; any other id fetches per-grade counts, and labels
                        // change only when that request succeeds.
                        if (gradeMO.id == 0) {
                            mTitleList.clear();
                            mTitleList.add("未确认(" + (mDetailRootMo.getTotalCount() - mDetailRootMo.getConfirmedCount()) + ")");
                            mTitleList.add("已确认(" + mDetailRootMo.getConfirmedCount() + ")");
                            mTabNavigator.notifyDataSetChanged();
                        } else {
                            queryNoticeGradeProfile(gradeMO.id);
                        }
                    }
                });
            }
            mChooseDialog.show(view);
        }
    }

    @Override
    public TrackingParams initStatistics() {
        // Builds the tracking parameters for this page; string concatenation turns a null
        // mNoticeId into "null" here.
        return new BizStatisticsBuilder(this).setBizType("NOTICE").setBizId("" + mNoticeId).setSpm("b2noticemngdetail");
    }

    /**
     * Loads the notice detail; the loading view is hidden on both success and failure.
     */
    private void queryNoticeDetailByB() {
        Map<String, Object> params = new HashMap<>();
        params.put("noticeId", mNoticeId);
        showLoading();
        // onLifecycle takes the subscription returned by subscribeWith, and the stream is composed
        // with RxSchedulers.ioToMain before subscribing.
        onLifecycle(RetrofitClient.getInstance().create(NoticeRemoteApi.class).
                loadNoticeDetail(RequestBodies.mapBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<NoticeDetailMo>>() {
            @Override
            public void onSuccess(CommonResult<NoticeDetailMo> commonResult) {
                disLoading();
                if (commonResult != null) {
                    if (commonResult.isSuccessCode()) {
                        // A success code with a null model leaves the page unfilled and shows no
                        // message; a failure code shows the server message only if it is
                        // non-empty.
                        if (commonResult.model != null) {
                            mDetailRootMo = commonResult.model;
                            showView();
                        }
                    } else {
                        if (!TextUtils.isEmpty(commonResult.msgInfo)) {
                            showToast(commonResult.msgInfo);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                disLoading();
                // A transport failure shows the throwable's localized message and logs it under
                // the base activity's tag.
                showToast(throwable.getLocalizedMessage());
                Logger2.error("BaseEnjoyActivity", "onHandlerError=" + throwable.getLocalizedMessage());
            }
        }));
    }

    /**
     * The parameter holds a grade id, sent as "gradeId"; only the tab labels change, and the pages
     * are filtered through the adapter instead.
     */
    private void queryNoticeGradeProfile(long groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("noticeId", mNoticeId);
        params.put("gradeId", groupId);
        showLoading();
        onLifecycle(RetrofitClient.getInstance().create(NoticeRemoteApi.class).
                queryNoticeGradeProfile(RequestBodies.mapBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<NoticeGradeProfileMo>>() {
            @Override
            public void onSuccess(CommonResult<NoticeGradeProfileMo> commonResult) {
                disLoading();
                // The labels are replaced only on a fully successful response; on any other result
                // or on failure they keep the previous grade's counts.
                if (commonResult != null && commonResult.isSuccessCode() && commonResult.model != null) {
                    mTitleList.clear();
                    mTitleList.add("未确认(" + (commonResult.model.totalCount - commonResult.model.confirmedCount) + ")");
                    mTitleList.add("已确认(" + commonResult.model.confirmedCount + ")");
                    mTabNavigator.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                disLoading();
            }
        }));
    }

    /**
     * Lays out the page from mDetailRootMo, which must be non-null because it is dereferenced
     * before the null check further down.
     */
    public void showView() {
        boolean isOaNotice = true;
        // Manageable notices get the statistics tabs and put the header on mEnclosureListView;
        // others hide the statistics and use mRvTiming. isOaNotice records which list was chosen
        // for the media load below.
        if (mDetailRootMo.isManageable()) {
            initTab();
            mLlStatisticsRoot.setVisibility(View.VISIBLE);
            mEnclosureListView.addHeaderView(mHeaderView);
            mClRoot.setVisibility(View.VISIBLE);
        } else {
            mLlStatisticsRoot.setVisibility(View.GONE);
            isOaNotice = false;
            mRvTiming.addHeaderView(mHeaderView);
            mRvTiming.setVisibility(View.VISIBLE);
        }
        mHeaderView.bindData(mDetailRootMo, true, mDetailRootMo.getTopWarn());

        // The remind label depends on the audience; when the scope is neither baby nor teacher,
        // the text from the layout is kept.
        if (mDetailRootMo.isRemindable()) {
            mLlRemind.setVisibility(View.VISIBLE);
            if (mDetailRootMo.isBabyScope()) {
                mTvRemind.setText("一键提醒未确认家长");
            } else if (mDetailRootMo.isTeacherScope()) {
                mTvRemind.setText("一键提醒未确认老师");
            }
        } else {
            mLlRemind.setVisibility(View.GONE);
        }

        if (mDetailRootMo != null) {
            List<MaltMediaMO> imageList = mDetailRootMo.getMaltMedias();
            // Raw list that merges media followed by enclosures; for example 2 images and 1
            // attachment give 3 items, images first.
            List mediaBeanList = new ArrayList<>();
            if (imageList != null) {
                mediaBeanList.addAll(imageList);
            }
            List<BaseEnclosureModel> enclosureBeanList = mDetailRootMo.getEnclosures();
            if (enclosureBeanList != null) {
                mediaBeanList.addAll(enclosureBeanList);
            }

            if (isOaNotice) {
                mEnclosureListView.setMediaList(imageList);
                mEnclosureListView.clearItems();
                mEnclosureListView.loadData(mediaBeanList);
            } else {
                mRvTiming.setMediaList(imageList);
                mRvTiming.clearItems();
                mRvTiming.loadData(mediaBeanList);
            }

            // This only makes the filter row visible; it is never hidden here.
            if (mDetailRootMo.getSpreadGradeList() != null && mDetailRootMo.getSpreadGradeList().size() > 0) {
                mLlScreen.setVisibility(View.VISIBLE);
            }
            ViewGroup.LayoutParams layoutParams = mFlRoot.getLayoutParams();
            // The content area is capped at 300dp with a see-all button only for manageable
            // notices that have media, attachments or over 250 characters of text. Example: 300
            // characters of text and no media gives the cap; 200 characters and no media gives
            // wrap_content.
            if ((imageList != null && imageList.size() > 0 || enclosureBeanList != null && enclosureBeanList.size() > 0 || (!TextUtils.isEmpty(mDetailRootMo.getContent()) && mDetailRootMo.getContent().length() > 250)) && mDetailRootMo.isManageable()) {
                mLlSeeAll.setVisibility(View.VISIBLE);
                layoutParams.height = ScreenUtils2.dp2px(context, 300);
            } else {
                mLlSeeAll.setVisibility(View.GONE);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            mFlRoot.setLayoutParams(layoutParams);
        }
    }

    /**
     * Asks the server to remind recipients who have not confirmed this notice.
     */
    private void remindUnConfirmNotice() {
        Map<String, Object> params = new HashMap<>();
        params.put("noticeId", mNoticeId);
        showLoading();
        onLifecycle(RetrofitClient.getInstance().create(NoticeRemoteApi.class).
                remindUnconfirmedNotice(RequestBodies.mapBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<String>>() {
            @Override
            public void onSuccess(CommonResult<String> commonResult) {
                disLoading();
                if (commonResult != null) {
                    // The server message is shown whenever it is non-empty, whether or not the
                    // response carries a success code.
                    if (!TextUtils.isEmpty(commonResult.msgInfo)) {
                        showToast(commonResult.msgInfo);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                disLoading();
                showToast(throwable.getLocalizedMessage());
                Logger2.error("BaseEnjoyActivity", "onHandlerError=" + throwable.getLocalizedMessage());
            }
        }));
    }

}
