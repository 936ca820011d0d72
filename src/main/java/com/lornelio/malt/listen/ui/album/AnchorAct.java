/*
 * Shows an anchor's detail page for the id passed in the "aid" extra, with a collapsing header and
 * a two-tab pager. onInit inflates the layout, prepares the status bar and header, then asks an
 * activity-scoped AnchorLifecycleVM to load the anchor detail. initObserver registers the view
 * model observer and builds the tabs at once, so the tabs never wait for the load. The pager
 * adapter gets the same aid, and a CommonNavigator indicator is bound to the pager.
 */
package com.lornelio.malt.listen.ui.album;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.databinding.ActAnchorBinding;
import com.lornelio.malt.listen.ui.album.adapter.AnchorPagerAdapter;
import com.lornelio.malt.listen.ui.album.viewmodel.AnchorLifecycleVM;
import com.lornelio.malt.listen.views.ListenPagerTitleView;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ScreenUtils2;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 主播详情
 */
@Route(path = "/listen/anchor")
public class AnchorAct extends BaseEnjoyActivity {

    /**
     * Comes from ViewModelProvider scoped to this activity, so the same instance survives
     * configuration changes.
     */
    private AnchorLifecycleVM mAnchorLifecycleVM;
    ActAnchorBinding mBinding;
    /**
     * Read from the "aid" extra, defaulting to 0 when the extra is absent, and used for both the
     * detail request and the pager.
     */
    private long aid;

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
        aid = getIntent().getLongExtra("aid", 0);

        showLoading();
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_anchor);
        dismissLoading();

        mBinding.tvBar.setText("hahha");

        mBinding.vPreload.setVisibility(View.GONE);
        mBinding.csl.setActivity(this);

        // On KitKat and later the status bar is made translucent, and fitStatusBar adjusts flTop
        // so the header is not drawn under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            View decorView = window.getDecorView();
            decorView.setFitsSystemWindows(true);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ScreenUtils2.fitStatusBar(this, mBinding.flTop);
        }

        // Posting queues the header wiring to run on the UI thread after the current layout work,
        // once the bound views are attached.
        mBinding.albumTabs.post(new Runnable() {
            @Override
            public void run() {

                mBinding.csl.setAppBarLayout(mBinding.appBar, mBinding.flTop, mBinding.toolbarMain, mBinding.tvBar);

            }
        });

        mAnchorLifecycleVM = new ViewModelProvider(this).get(AnchorLifecycleVM.class);
        // The returned subscription is handed to onLifecycle, and the result reaches the page
        // through the view model's LiveData.
        onLifecycle(mAnchorLifecycleVM.getAnchorDetail(aid));
        initObserver();
    }

    private void initObserver() {

        // Observing with this activity as owner delivers values only while the activity is started
        // and removes the observer on destroy.
        mAnchorLifecycleVM.isSuccess().observe(this, aBoolean -> ToastUtils.showDeduped(AnchorAct.this, "获取内容失败"));


        initTab();

    }

    private void initTab() {
        // The adapter takes the anchor id and gets its two titles after setAdapter, in the same
        // order as the tab titles below.
        AnchorPagerAdapter mPagerAdapter = new AnchorPagerAdapter(getSupportFragmentManager(), aid);
        mBinding.vp.setAdapter(mPagerAdapter);
        mPagerAdapter.addItem(getResources().getString(R.string.listen_album));
        mPagerAdapter.addItem(getResources().getString(R.string.lsietn_update));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must match the two addItem calls above: index 0 is the album tab and 1 the
                // update tab.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ListenPagerTitleView simplePagerTitleView = new ListenPagerTitleView(context, 67);
                simplePagerTitleView.setText(index == 0 ? getResources().getString(R.string.listen_album) : getResources().getString(R.string.lsietn_update));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setTextSize(17f);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setNormalTextType(Typeface.NORMAL);
                simplePagerTitleView.setSelectedTextType(Typeface.BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a title jumps the pager to that tab; swiping is reflected back
                        // to the indicator by ViewPagerHelper.bind.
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
    }
}
