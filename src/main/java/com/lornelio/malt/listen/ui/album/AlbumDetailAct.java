/*
 * Shows an album's detail page, opened by route with autowired extras or by a deep-link URI whose
 * query parameters override them. onInit wires the header, share button and status bar, then
 * either fetches the album or, for paid albums, shows an empty-state fragment straight away. A
 * successful fetch of a free album fills the collapsing header and builds a two-tab pager. For
 * albums not yet subscribed it starts a TimerManager whose callbacks show and hide header tips and
 * arm a back-press dialog that offers to subscribe before leaving. onResume and onPause restart
 * and cancel those timers, and EventBus AlbumPosition events keep the header in step.
 */
package com.lornelio.malt.listen.ui.album;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.databinding.ActAlbumDetailBinding;
import com.lornelio.malt.listen.event.AlbumPosition;
import com.lornelio.malt.listen.ui.album.adapter.AlbumDetailPagerAdapter;
import com.lornelio.malt.listen.ui.album.fragment.AlbumUpdateFragment;
import com.lornelio.malt.listen.utils.ActivityStack;
import com.lornelio.malt.listen.utils.TipsDialog;
import com.lornelio.malt.listen.views.ListenPagerTitleView;
import com.solnorio.android.common.NumberParser;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.iprovider.DuoTingShareService;
import com.solnorio.android.iprovider.UpdateService;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.NotchUtil;
import com.solnorio.android.utils.ScreenUtils2;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Map;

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
 * 专辑主页详情
 */
@Route(path = "/listen/album/detail")
public class AlbumDetailAct extends BaseEnjoyActivity {

    /**
     * Filled by ARouter from the "albumId" extra; a deep-link "albumId" parameter overwrites it
     * later in onInit.
     */
    @Autowired(name = "albumId")
    public long mAlbumId;
    @Autowired(name = "/app/update")
    UpdateService mUpdateService;
    /**
     * When true after injection and URI parsing, no album request is sent and the paid-album empty
     * state (flag 2) is shown instead.
     */
    @Autowired(name = "isPaid")
    boolean isPaid;
    /**
     * Passed on to the header view and to the pager adapter.
     */
    @Autowired(name = "source")
    public String albumSource;
    @Autowired(name = "/duoting/share")
    DuoTingShareService mDuoTingShareService;
    ActAlbumDetailBinding mBinding;
    AlbumDetailPagerAdapter mPagerAdapter;
    /**
     * Set only from the deep-link "isAutoPlay" parameter and handed to the pager adapter in
     * initTab.
     */
    private boolean isAutoPlay;
    /**
     * Stays null until a free album loads, and every handler that reads it checks for null first,
     * so sharing, the timer restarts and the back dialog do nothing before then.
     */
    ListenAlbumModel mListenAlbumModel;
    /**
     * Created only when the loaded album is not subscribed, so a non-null value means the tip
     * timers are in use.
     */
    private TimerManager mTipsTimerUtil;
    /**
     * Set to true by the timer's onLongTimeout and never reset in this class; once set, back
     * presses open the subscribe dialog while the album is still unsubscribed.
     */
    private boolean showBackTips;

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public void onInit(Bundle savedInstanceState) {

        // Runs before push(this), so the request to finish activities of this class is made before
        // this instance is on the stack.
        if (ActivityStack.getInstance().getActivities() != null)
            ActivityStack.getInstance().finishActivityOfClass(AlbumDetailAct.class);

        ActivityStack.getInstance().push(this);
        EventBus.getDefault().register(this);
        // Injection comes before the URI is parsed, so deep-link parameters win over the injected
        // extras.
        ARouter.getInstance().inject(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_album_detail);

        initLoadingView((LinearLayout) findViewById(R.id.ll_loading));
        showLoading();

        mBinding.toolbarMain.setNavIcon(R.drawable.ic_nav_back_white);
        mBinding.csl.setActivity(this, albumSource);

        if (NotchUtil.hasNotch(this)) NotchUtil.adaptView(findViewById(android.R.id.content));


        mBinding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until getAlbumDetail has stored a free album.
                if (mListenAlbumModel != null) {

                    String intro = "我分享给你一张有趣的专辑！";
                    // Falls back to the fixed share text when the intro is null or empty;
                    // otherwise the intro is shared trimmed.
                    if (!TextUtils.isEmpty(mListenAlbumModel.getIntro())) {
                        intro = mListenAlbumModel.getIntro().trim();
                    }

                    mDuoTingShareService.shareMoment(AlbumDetailAct.this , mListenAlbumModel.getAlbumId(), 0,
                            mListenAlbumModel.isPaid(), "ALBUM", mListenAlbumModel.getAlbumTitle(), intro, mListenAlbumModel.getCoverUrlMiddle());

                }
            }
        });

        ScreenUtils2.fitStatusBar(this, mBinding.flTop);
        ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(true).init();

        // Posting queues the header wiring to run on the UI thread after the current layout work,
        // once the bound views are attached.
        mBinding.albumTabs.post(new Runnable() {
            @Override
            public void run() {

                mBinding.csl.setAppBarLayout(mBinding.appBar, mBinding.flTop, mBinding.toolbarMain, mBinding.rlTop, mBinding.tvBar);

            }
        });

        Uri uri = getIntent().getData();

        if (uri != null) {
            String v_id = uri.getQueryParameter("albumId");
            if (v_id != null) {
                v_id = v_id.trim();
                // A value that does not parse, such as "abc", gives 0L, and the album request is
                // then sent with id 0.
                mAlbumId = NumberParser.parseLongOrDefault(v_id, 0L);
            }

            String v_is_paid = uri.getQueryParameter("isPaid");
            if (!TextUtils.isEmpty(v_is_paid)) {
                // Boolean.parseBoolean is true only for "true" in any case, so "1" or "yes" set
                // isPaid to false.
                isPaid = Boolean.parseBoolean(v_is_paid);
            }

            String v_auto_play = uri.getQueryParameter("isAutoPlay");
            if (!TextUtils.isEmpty(v_auto_play)) {
                isAutoPlay = Boolean.parseBoolean(v_auto_play);
            }
        }

        if (!isPaid) {

            getAlbumDetail();
        } else {
            updateEmpty(2);

        }

    }


    /**
     * 滚动置顶
     */

    public void scrollTop() {
        // Driving the app bar's behaviour directly with a pre-scroll of vp.getTop() pixels lets it
        // consume that much upward scroll, collapsing the header so the pager sits at the top.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) mBinding.appBar.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.onNestedPreScroll(mBinding.clAll, mBinding.appBar, mBinding.vp, 0, mBinding.vp.getTop(), new int[]{0, 0}, 0);

        }
    }


    //获取专辑信息
    private void getAlbumDetail() {

        // The subscription is handed to onLifecycle, and both callbacks run on the main thread
        // through ioToMain.
        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class)
                .getAlbumInfo(mAlbumId)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ListenAlbumModel>>() {
                    @Override
                    public void onSuccess(CommonResult<ListenAlbumModel> result) {
                        // A failed result, a missing model or an album id of 0 all count as no
                        // content (flag 1).
                        if (!result.success || result.model == null || result.model.getAlbumId() == 0L) {
                            updateEmpty(1);
                        } else {

                            // A paid flag from the server still sends the page to the paid empty
                            // state, even when the caller did not mark it paid.
                            if (result.model.isPaid()) {
                                updateEmpty(2);

                            } else {

                                mBinding.csl.updateModel(result.model);
                                mBinding.tvBar.setText(result.model.getAlbumTitle() );

                                if (result.model.isSubscribed()) {
                                    // Subscribed albums only report the view to the server; no tip
                                    // timers are created for them.
                                    upSubscribes();
                                } else {//设置弹窗

                                    // 设置倒计时工具类
                                    mTipsTimerUtil = new TimerManager();
                                    mTipsTimerUtil.setListener(new TimerManager.TimerListener() {
                                        @Override
                                        public void onShortTimeout() {
                                            // The timer callbacks may arrive off the main thread,
                                            // so each view change is posted with runOnUiThread.
                                            runOnUiThread(() -> showTipsOnUi());
                                        }

                                        private void showTipsOnUi() {
                                            mBinding.csl.showTips();
                                        }

                                        @Override
                                        public void onAutoClose() {
                                            runOnUiThread(() -> hideTipsOnUi());
                                        }

                                        private void hideTipsOnUi() {
                                            mBinding.csl.hideTips();
                                        }

                                        @Override
                                        public void onLongTimeout() {
                                            showBackTips = true;
                                        }
                                    });

                                    mTipsTimerUtil.startAutoCloseTimer();
                                    mTipsTimerUtil.startLongTimer();
                                }

                                initTab(result.model);
                                // The model is stored only after the tabs are built, so the
                                // lifecycle and back-press guards see it only for a fully shown
                                // free album.
                                mListenAlbumModel = result.model;
                            }
                        }

                        // Reached on every success path, including the empty states, which have
                        // already done the same hiding.
                        disLoading();
                        mBinding.vPreload.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        updateEmpty(3);
                        mBinding.vPreload.setVisibility(View.GONE);
                    }
                }));
    }

    //浏览专辑
    private void upSubscribes() {
        // The view is reported and both outcomes are ignored, so a failure here leaves the page
        // unchanged.
        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class)
                .viewSubscribe(mAlbumId)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                }));

    }

    private void initTab(ListenAlbumModel model) {
        // The adapter receives the model, the source and the auto-play flag; both tabs are added
        // after setAdapter.
        mPagerAdapter = new AlbumDetailPagerAdapter(getSupportFragmentManager(), model, albumSource, isAutoPlay);
        mBinding.vp.setAdapter(mPagerAdapter);
        mPagerAdapter.addItem(getResources().getString(R.string.listen_directory));
        mPagerAdapter.addItem(getResources().getString(R.string.listen_intro));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must match the two addItem calls above, and the title texts below follow the
                // same order: index 0 is the directory and 1 the intro.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ListenPagerTitleView simplePagerTitleView = new ListenPagerTitleView(context, 67);
                simplePagerTitleView.setText(index == 0 ? getResources().getString(R.string.listen_directory) : getResources().getString(R.string.listen_intro));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setTextSize(17f);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setNormalTextType(Typeface.NORMAL);
                simplePagerTitleView.setSelectedTextType(Typeface.BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a title jumps the pager to that tab; swiping is mirrored back
                        // to the indicator by ViewPagerHelper.bind below.
                        mBinding.vp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(0xffffbd29);
                return indicator;
            }
        });

        mBinding.albumTabs.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mBinding.albumTabs, mBinding.vp);

        mBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    //状态 1 无内容 2 付费专辑 3.网络错误
    private void updateEmpty(int flag) {

        // Turns the header chrome white with the dark back icon and hides the app bar and pager,
        // so only the fragment placed in fl_contains shows.
        disLoading();
        mBinding.vPreload.setVisibility(View.GONE);
        mBinding.flTop.setBackgroundColor(getResources().getColor(R.color.white));
        mBinding.toolbarMain.setBackgroundColor(getResources().getColor(R.color.white));
        mBinding.toolbarMain.setNavIcon(R.drawable.ic_nav_back);
        mBinding.appBar.setVisibility(View.GONE);
        mBinding.vp.setVisibility(View.GONE);

        AlbumUpdateFragment albumUpdateFragment = new AlbumUpdateFragment();
        Bundle bundle = new Bundle();
        // The fragment reads the flag to pick its message: 1 for no content, 2 for a paid album
        // and 3 for a network error.
        bundle.putInt("flag", flag);
        albumUpdateFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();

        beginTransaction.add(R.id.fl_contains, albumUpdateFragment);
        // commitAllowingStateLoss lets the commit run even when a network callback arrives after
        // the activity's state has been saved.
        beginTransaction.commitAllowingStateLoss();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AlbumPosition event) {

        // Events arrive on the main thread, including the AlbumPosition this activity posts itself
        // after subscribing.
        mBinding.csl.updateModel(event);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Applies the same three-part guard as onPause, so timers restart only for an unsubscribed
        // album whose timer exists.
        if (mTipsTimerUtil != null && mListenAlbumModel != null && !mListenAlbumModel.isSubscribed()) {
            mTipsTimerUtil.startAutoCloseTimer();
            mTipsTimerUtil.startLongTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTipsTimerUtil != null && mListenAlbumModel != null && !mListenAlbumModel.isSubscribed()) {
            // Both the long timer and all other timers are cancelled while the page is in the
            // background.
            mTipsTimerUtil.cancelLongTimer();
            mTipsTimerUtil.cancelAllTimers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
        // The EventBus registration and stack entry made in onInit are undone here, and the bound
        // player view is released.
        mBinding.viewPlayListen.release();

    }

    @Override
    public void onBackPressed() {
        // Until the long timeout has fired, or once the album is subscribed, back behaves
        // normally.
        if (showBackTips && mListenAlbumModel != null && !mListenAlbumModel.isSubscribed()) {
            showTipsDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showTipsDialog() {
        TipsDialog tipsDialog = new TipsDialog(this);
        tipsDialog.showTips(mListenAlbumModel);
        // Type 0 closes the dialog and leaves through the superclass back handling, bypassing this
        // override; type 1 subscribes; any other type is ignored and the dialog stays.
        tipsDialog.setOnTipsClickListener((type) -> {
            switch (type) {

                case 0:
                    tipsDialog.dismissTips();
                    super.onBackPressed();
                    break;

                case 1:
                    subscribesAlum(mAlbumId);
                    break;

                default:
                    break;
            }
        });
    }

    // 提交收藏
    private ResponseCallback<CommonResult> subscribesAlum(long albumId) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("albumId", albumId);
        // Sends a body holding only albumId; on success it broadcasts AlbumPosition(albumId, 1)
        // and shows a toast.
        ResponseCallback<CommonResult> responseCallback = RetrofitClient.getInstance().create(ListenContentApi.class)
                .subscribeAlbums(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        if (result.success) {
                            EventBus.getDefault().post(new AlbumPosition(albumId, 1));
                            ToastUtils.showDeduped(AlbumDetailAct.this, "收藏成功");
                        }
                        // The activity finishes after any response, successful or not, and after
                        // an error, so choosing to subscribe always ends the page.
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        finish();
                    }
                });
        return responseCallback;
    }


}
