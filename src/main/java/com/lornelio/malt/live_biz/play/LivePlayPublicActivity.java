/*
 * Hosts a live-play fragment and an end-side drawer that lists more live streams in a two-column
 * staggered grid. The live id comes from the "live_id" extra, replaced by a "liveId" query
 * parameter of the intent's data URI when that parameter exists, and reaches the fragment at
 * creation or through reStart on a new intent. Opening the drawer, pull-to-refresh and load-more
 * each set the shared page counter and then call getMoreLiveList. Its callbacks fill the adapter,
 * switch between the empty view and the list, and use onDataUpdateComplete to decide whether
 * further pages may load. onInit must run initView before initData, because initData uses the
 * views that initView finds.
 */
package com.lornelio.malt.live_biz.play;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.service.LiveApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.adapter.MoreLiveListAdapter;
import com.lornelio.malt.live_biz.vm.FooterViewModel;
import com.lornelio.malt.ui.vm.waterfalls.WaterFallsCourseViewModel;
import com.solnorio.android.common.DLLoadingView;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ScreenUtils2;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The route path must stay equal to the one built in jumpLivePlayPublic, or that navigation no
 * longer reaches this screen.
 */
@Route(path = "/live/play/public")
public class LivePlayPublicActivity extends BaseEnjoyActivity {

    private DrawerLayout mDrawerLayout;

    private LivePlayPublicFragment mFragment;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvMoreLive;
    private View mEmptyView;
    private DLLoadingView mLoadingView;

    private MoreLiveListAdapter mAdapter;
    /**
     * Zero-based page index sent with each list request: drawer opening and refresh reset it to 0,
     * load-more adds one, and a failed load-more takes it back.
     */
    private int page = 0;

    /**
     * Passes the id under "live_id", the extra key that initView and onNewIntent read.
     */
    public static void jumpLivePlayPublic(Context context, String liveId) {
        ARouter.getInstance()
                .build("/live/play/public")
                .withString("live_id", liveId)
                .navigation(context);
    }

    /**
     * Current live id, sent with every list request and handed to the fragment.
     */
    private String zegoLiveId;

    private void initView() {
        zegoLiveId = getIntent().getStringExtra("live_id");
        Uri uri = getIntent().getData();
        // A non-null "liveId" query parameter wins over the extra, so a URI carrying liveId=abc
        // uses abc even when the intent also has a "live_id" extra.
        if (uri != null) {
            if (uri.getQueryParameter("liveId") != null) {
                zegoLiveId = uri.getQueryParameter("liveId");
            }
        }

        mRefreshLayout = findViewById(R.id.srf_more_live);
        mRvMoreLive = findViewById(R.id.rv_more_live);
        mEmptyView = findViewById(R.id.ll_empty);
        mLoadingView = findViewById(R.id.more_live_loading);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarDarkFont(false)
                .navigationBarEnable(false)
                .init();

        mDrawerLayout = findViewById(R.id.dl);
        // The listener only reacts on opening; closing and sliding just call the superclass.
        mDrawerLayout.addDrawerListener(new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Every opening of the drawer shows the loading view and requests the list again
                // from the first page.
                mLoadingView.setVisibility(View.VISIBLE);
                page = 0;
                getMoreLiveList();
                loadData = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        });

        // The cast assumes the refresh layout sits in a FrameLayout. The top margin of status bar
        // height plus 16dp keeps the list clear of the status bar in full-screen mode.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRefreshLayout.getLayoutParams();
        layoutParams.topMargin = ScreenUtils2.getStatusBarHeight(this) + ScreenUtils2.dp2px(this, 16);
        mRefreshLayout.setLayoutParams(layoutParams);

        Bundle bundle = new Bundle();
        bundle.putString("live_id", zegoLiveId);
        mFragment = LivePlayPublicFragment.newInstance(LivePlayPublicFragment.class, bundle);

        // The fragment receives the activity and the drawer before the transaction adds it to
        // fl_contains.
        mFragment.initAct(this, mDrawerLayout);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fl_contains, mFragment);
        transaction.commit();
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The content view must be set first, because initView looks up its views with
        // findViewById.
        setContentView(R.layout.activity_live_play_public);
        initView();

        initData();
    }

    private void initData() {
        if (mRefreshLayout != null) {
            // One listener serves both gestures, so onRefreshComplete below finishes both refresh
            // and load-more states.
            mRefreshLayout.setEnableAutoLoadMore(true);
            mRefreshLayout.setEnableNestedScroll(true);
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    page = 0;
                    getMoreLiveList();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The page is raised before the request; onError lowers it again if this page
                    // fails.
                    page = page + 1;
                    getMoreLiveList();
                }
            });
        }

        mAdapter = new MoreLiveListAdapter(this);

        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        //设置瀑布流间隙不变
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRvMoreLive.setLayoutManager(layoutManager);
        mRvMoreLive.setAdapter(mAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Closes the drawer and hides both the empty view and the list so nothing from the
        // previous stream shows. The adapter and page stay as they are until the next drawer
        // opening reloads from page 0.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        }
        mEmptyView.setVisibility(View.GONE);
        mRvMoreLive.setVisibility(View.GONE);

        // Resolves the id with the same URI-over-extra precedence as initView.
        zegoLiveId = intent.getStringExtra("live_id");
        Uri uri = intent.getData();
        if (uri != null) {
            if (uri.getQueryParameter("liveId") != null) {
                zegoLiveId = uri.getQueryParameter("liveId");
            }
        }

        if (mFragment != null) {
            mFragment.reStart(zegoLiveId);
        }
    }

    private boolean loadData;

    private void getMoreLiveList() {
        Map<String, Object> params = new HashMap<>();
        MaltLocationMo location = getLocationInfo();
        // Province and city are sent only when both coordinates are positive, so a stored location
        // with zero or negative latitude or longitude omits them.
        if (location.latitude > 0 && location.longitude > 0) {
            params.put("province", location.province);
            params.put("city", location.city);
        }
        params.put("liveId", zegoLiveId);
        params.put("page", page);
        // Page size of 20 items.
        params.put("count", 20);

        onLifecycle(RetrofitClient.getInstance().create(LiveApi.class).moreLiveList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<FeedInfo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<FeedInfo>> result) {
                        // Page 0 clears the adapter so a refresh replaces the list, while later
                        // pages append. An empty page counts as full data, which adds the footer
                        // and stops load-more. An unsuccessful result on a non-empty list also
                        // counts as full data.
                        if (result != null && result.success && result.model != null) {
                            if (page == 0) {
                                mAdapter.clear();
                            }
                            int size;
                            List<FeedInfo> list = result.model;
                            size = list.size();
                            for (FeedInfo info : list) {
                                mAdapter.add(new WaterFallsCourseViewModel(info));
                            }
                            if (size == 0) {
                                onDataUpdateComplete(true);
                            } else {
                                onDataUpdateComplete(false);
                            }
                        } else if (mAdapter.getList().size() > 0) {
                            onDataUpdateComplete(true);
                        }
                        // The size check includes a footer item if one was added, so a list
                        // holding only the footer still shows the list view.
                        if (mAdapter.getList().size() == 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRvMoreLive.setVisibility(View.GONE);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                            mRvMoreLive.setVisibility(View.VISIBLE);
                        }

                        mLoadingView.setVisibility(View.GONE);
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed first page clears the list and shows the empty view. A failed
                        // later page rolls the counter back, so a failure at page 3 sets it to 2
                        // and the next load-more asks for page 3 again.
                        if (page == 0) {
                            mAdapter.clear();
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRvMoreLive.setVisibility(View.GONE);
                            onDataUpdateComplete(true);
                        } else {
                            page = page - 1;
                        }
                        mLoadingView.setVisibility(View.GONE);
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * Both finish calls run because this method cannot tell whether a refresh or a load-more
     * triggered the request.
     */
    public void onRefreshComplete() {
        disLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * With an empty adapter, load-more is disabled and no footer is added. Full data appends a
     * FooterViewModel at the last index, which is 40 after forty items, and turns load-more off.
     * Otherwise load-more is turned back on.
     */
    public void onDataUpdateComplete(boolean isFullData) {
        if (mAdapter == null) {
            return;
        }

        if (mAdapter.getList().size() == 0) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false);
            }
            return;
        }

        if (isFullData) {
            if (mRefreshLayout != null) {
                mAdapter.add(new FooterViewModel(), false);
                mAdapter.notifyItemInserted(mAdapter.getList().size() - 1);
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * Reads the saved location JSON and parses it. An empty string or a null parse result falls
     * back to a fresh MaltLocationMo, so the caller never receives null, though its coordinates
     * may then fail the positive check.
     */
    public MaltLocationMo getLocationInfo() {
        String mCurLocationInfo = SpHelper.getString("sp_key_cur_location", "");
        if (!TextUtils.isEmpty(mCurLocationInfo)) {
            MaltLocationMo locationMo = GsonUtils.fromJson(mCurLocationInfo, MaltLocationMo.class);
            if (locationMo == null) {
                locationMo = new MaltLocationMo();
            }
            return locationMo;
        }
        return new MaltLocationMo();
    }

    /**
     * Showing pads the layout below the status bar and switches to a dark status-bar font. Hiding
     * restores the light font that initView set.
     */
    public void showEmptyView(boolean show, RelativeLayout layout) {
        if (show) {
            layout.setVisibility(View.VISIBLE);
            layout.setPadding(0, ScreenUtils2.getStatusBarHeight(this), 0, 0);
            ImmersionBar.with(this)
                    .fullScreen(true)
                    .statusBarDarkFont(true)
                    .navigationBarEnable(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .fullScreen(true)
                    .statusBarDarkFont(false)
                    .navigationBarEnable(false)
                    .init();
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the open end drawer and leaves the screen only when the drawer is
        // already closed.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)){
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }
}
