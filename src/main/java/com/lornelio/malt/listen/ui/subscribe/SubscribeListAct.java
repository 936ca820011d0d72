/*
 * Hosts the subscription screen: a back button, a view pager filled by SubscribePagerAdapter, a
 * tab strip built with a CommonNavigator, and a play view from the layout. onInit sets the content
 * through data binding and gives the pager its adapter. It then builds one title view per page,
 * each with a click that moves the pager, and binds the strip to the pager so it follows swipes.
 * The play view is looked up last. onDestroy releases that play view, which assumes onInit has
 * already run.
 */
package com.lornelio.malt.listen.ui.subscribe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.databinding.ActListenSubscribeListBinding;
import com.lornelio.malt.listen.ui.subscribe.adapter.SubscribePagerAdapter;
import com.lornelio.malt.listen.views.ListenPagerTitleView;
import com.lornelio.malt.listen.views.ListenPlayView;
import com.solnorio.android.ui.BaseEnjoyActivity;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/listen/subscribelist")
public class SubscribeListAct extends BaseEnjoyActivity {
    private ActListenSubscribeListBinding mBinding;
    private ListenPlayView mPlayListen;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_listen_subscribe_list);
        // The back arrow delegates to onBackPressed, so it behaves like the system back key.
        mBinding.ivNavBack.setOnClickListener(view -> onBackPressed());

        SubscribePagerAdapter adapter = new SubscribePagerAdapter(getSupportFragmentManager());
        mBinding.vp.setAdapter(adapter);
        // The navigator reports as many titles as the pager adapter reports pages, so every page
        // gets a tab title.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The label is chosen by position: index 0 gets the first label and every other
                // index the second; with the adapter reporting one page, only index 0 is built.
                ListenPagerTitleView pagerTitleView = new ListenPagerTitleView(context, Gravity.CENTER_VERTICAL);
                pagerTitleView.setText(index == 0 ? "收藏" : "听更新");
                // Unselected titles use the normal color and regular weight; the selected one uses
                // the selected color and bold.
                pagerTitleView.setNormalColor(Color.parseColor("#999999"));
                pagerTitleView.setTextSize(17);
                pagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                pagerTitleView.setNormalTextType(Typeface.NORMAL);
                pagerTitleView.setSelectedTextType(Typeface.BOLD);
                // Tapping a title jumps the pager to that title's index, which the final parameter
                // lets each listener capture for its own tab.
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBinding.vp.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line the fixed width set below rather than the title's
                // width; dip2px converts each dp value to pixels for this context.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20f));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The accelerating start and decelerating end make the line's two edges move at
                // different speeds while it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // The only color is transparent, so the line is laid out and animated but not
                // seen; selection shows only through title color and weight.
                indicator.setColors(Color.TRANSPARENT);
                return indicator;
            }
        });
        mBinding.tabs.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page changes to the tab strip, so a swipe moves the
        // highlighted title.
        ViewPagerHelper.bind(mBinding.tabs, mBinding.vp);
        // Looked up after the content view is set; this is the view onDestroy releases.
        mPlayListen = findViewById(R.id.view_play_listen);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayListen.release();
    }

    @Override
    public String getPageName() {
        return "收藏";
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }
}
