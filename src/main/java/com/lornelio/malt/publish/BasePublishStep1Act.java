/*
 * Base screen for the first publishing step. It inflates a layout and wires a grid RecyclerView
 * and a pull-to-refresh container. Data work is handed to subclasses through onInitData,
 * onUpdateUI and reLoadData. onInit runs setup in a fixed order: content view, list, intent extra,
 * views, then the subclass hooks. onPostCreate triggers the first reLoadData, which
 * pull-to-refresh also calls. A delayed task on a shared Handler swaps in a blurred background
 * bitmap; that task is cancelled on back and destroy, and the bitmap is recycled on destroy.
 */
package com.lornelio.malt.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.R;
import com.lornelio.malt.utils.BlurUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.vm.BaseViewModel;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * description: 发布第一步操作页，统一样式
 *
 * 页面样式全部在 一个 SmartRefreshLayout 内
 */
public abstract class BasePublishStep1Act<V extends BaseViewModel> extends BaseEnjoyActivity implements View.OnClickListener, OnClickPresenter<V> {

    /**
     * Grid adapter built in initList; subclasses fill it with view models, and item clicks come
     * back to this activity as its OnClickPresenter.
     */
    protected BaseWrapperRecyclerAdapter<V> mAdapter;
    protected RecyclerView mRecyclerView;
    /**
     * Blurred backdrop set by the delayed task in onInit; it stays null if the page is destroyed
     * before 200 ms pass, which is why onDestroy checks it before recycling.
     */
    private Bitmap mBlurBitmap = null;
    protected TextView mTvActionTips;
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * Read from the "schoolId" intent extra; null when that extra is absent.
     */
    protected String mSchoolId;

    /**
     * Shared by the blur task and by the cleanup in onBackPressed and onDestroy, which clear all
     * of its pending callbacks.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Content must be set first, because initList and every findViewById below look up views
        // in this layout.
        setContentView(getLayoutResId());

        initList(this);

        mSchoolId = getIntent().getStringExtra("schoolId");

        mTvActionTips = findViewById(R.id.tv_action_tips);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Only pull-down refresh is used, and each pull calls reLoadData.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reLoadData();
            }
        });
        // The refresh container fills the page, so a tap on its empty area counts as a tap outside
        // and closes the page through onClick.
        findViewById(R.id.refreshLayout).setOnClickListener(this);
        findViewById(R.id.rl_close).setOnClickListener(this);

        // Subclass hooks run after the views are bound, so they may use mAdapter, mTvActionTips
        // and mRefreshLayout; the data load itself waits for onPostCreate.
        onInitData();
        onUpdateUI();


        // Delayed 200 ms so the blur runs after the page is set up; posting through mHandler lets
        // onBackPressed and onDestroy cancel it.
        mHandler.postDelayed(() -> {
            mBlurBitmap = BlurUtils.getBlurBitmap();
            // 背景虚化
            mRefreshLayout.setBackground(new BitmapDrawable(mBlurBitmap));
        }, 200);

        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    public abstract void onInitData();

    public abstract void onUpdateUI();

    @Override
    public String getToolbarTitle() {
        return getString(R.string.add_baby_step_0_title);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // First load happens here, after onInit has bound the views and run the subclass hooks.
        reLoadData();
    }

    public abstract void reLoadData();

    protected void initList(Context context){
        mRecyclerView = findViewById(R.id.service_recycler_view);
        mRecyclerView.setLayoutManager(GridLayoutFactory.getInstance().createLayoutManager(context));

        mAdapter = new BaseWrapperRecyclerAdapter<V>() {
        };
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.refreshLayout:
            case R.id.rl_close:
                onFinishAct();
                break;
        }
    }



    protected void onFinishAct(){
        finish();
        overridePendingTransition(R.anim.slide_no_change, R.anim.fast_fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Drops a blur task that has not run yet, so it does not touch the closing page.
        mHandler.removeCallbacksAndMessages(null);
        overridePendingTransition(R.anim.slide_no_change, R.anim.fast_fade_out);
    }

    /**
     * 下拉刷新、上拉加载更多完成
     */
    public void onRefreshComplete(){
        // Hides both loading indicators and ends the refresh and load-more animations after 100
        // ms; onFinishLoadMore performs exactly the same steps.
        dismissLoading();
        disLoading();
        if(mRefreshLayout != null){
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
        }
    }

    public void onFinishLoadMore(){
        dismissLoading();
        disLoading();
        if(mRefreshLayout != null){
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        // Null when the blur task never ran.
        if(mBlurBitmap != null){
            mBlurBitmap.recycle();
        }
        super.onDestroy();

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    public int getLayoutResId() {
        return R.layout.act_publish_step_1;
    }

    /**
     * Declared for subclasses; nothing in this class calls it.
     */
    public abstract void onAddData();
}
