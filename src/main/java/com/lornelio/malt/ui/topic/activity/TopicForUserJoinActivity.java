/*
 * Hosts a two-page pager titled from CHANNELS. Each page is a TopicForUserJoinFragment that
 * receives sel_index "punch" for the first page and "subject" for the second. initMagicIndicator
 * builds a tab strip from the same list and binds it to the pager, so a title tap and a swipe
 * select the same page. The search icon opens GlobalSearchAct with a fixed SELECT_PAGE value.
 */
package com.lornelio.malt.ui.topic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActLivePlayBackLayoutBinding;
import com.lornelio.malt.listen.views.ListenPagerTitleView;
import com.lornelio.malt.ui.globalsearch.GlobalSearchAct;
import com.lornelio.malt.ui.topic.fragment.TopicForUserJoinFragment;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_data_statistics_api.service.SpmProvider;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TopicForUserJoinActivity extends BaseEnjoyActivity
        implements SpmProvider {

    private ViewPager mViewPager;
    private ActLivePlayBackLayoutBinding mBinding;

    /**
     * Tab titles. Their order must agree with getItem, which maps position 0 to "punch" and every
     * other position to "subject".
     */
    private static final String[] CHANNELS = new String[]{"打卡", "话题"};

    /**
     * A fixed-size list over CHANNELS. It is shared by the tab strip and the pager adapter, so
     * both count the same pages.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_live_play_back_layout);
        mViewPager = mBinding.vpLivePlayback;
        // The search icon of the shared layout is made visible and reused to open global search.
        mBinding.ivPlayBackSearch.setVisibility(View.VISIBLE);
        initMagicIndicator();
        mViewPager.setAdapter(new TopicForUserJoinTitleAdapter(getSupportFragmentManager(), mDataList));
        // With only two pages, a limit of one keeps the other page alive while either one is
        // shown.
        mViewPager.setOffscreenPageLimit(1);
        TopicForUserJoinActivity activity = this;
        // The search screen opens with a fixed SELECT_PAGE string in its bundle.
        mBinding.ivPlayBackSearch.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("SELECT_PAGE", "话题/打卡");
            RouteUtils.startActivity(activity, GlobalSearchAct.class, bundle);
        });
    }

    @Override
    public String getPageName() {
        return TopicForUserJoinActivity.class.getSimpleName();
    }

    @Override
    public String getSpm() {
        // Fixed spm reported for this page's statistics.
        return "b2mineenjoy";
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = mBinding.magicPlaybackTitle;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ListenPagerTitleView listenPagerTitleView = new ListenPagerTitleView(context);
                listenPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                listenPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                listenPagerTitleView.setText(mDataList.get(index));
                listenPagerTitleView.setNormalTextType(0);
                listenPagerTitleView.setSelectedTextType(1);
                listenPagerTitleView.setTextSize(16);
                listenPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap selects the pager page at the same index; the index is also
                        // logged.
                        mViewPager.setCurrentItem(index);
                        Logger2.log("listenPagerTitleView", "index=" + index);
                    }
                });
                return listenPagerTitleView;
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
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Starts the screen with a bare intent that carries no extras.
     */
    public static void startActivity(Context context, String spm) {
        Intent intent = new Intent(context, TopicForUserJoinActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds one TopicForUserJoinFragment per position on demand and takes page titles from the
     * list passed in.
     */
    class TopicForUserJoinTitleAdapter extends FragmentPagerAdapter {

        private List<String> mDataList;

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return mDataList == null ? 0 : mDataList.size();
        }

        public TopicForUserJoinTitleAdapter(FragmentManager fm, List<String> data) {
            super(fm);
            this.mDataList = data;
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment is already attached for the
         * position. Position 0 gets "punch" and any other position gets "subject".
         */
        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            if (position == 0) {
                bundle.putString("sel_index", "punch");
            } else {
                bundle.putString("sel_index", "subject");
            }
            return TopicForUserJoinFragment.newInstance(TopicForUserJoinFragment.class, bundle);
        }

        /**
         * Only narrows the return type to Fragment; the behavior is the superclass's.
         */
        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            return (Fragment) super.instantiateItem(container, position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mDataList.get(position);
        }

        /**
         * POSITION_NONE makes the pager treat every page as removed whenever notifyDataSetChanged
         * is called, so pages are instantiated again.
         */
        @Override
        public int getItemPosition(Object object) {

            return PagerAdapter.POSITION_NONE;
        }

        /**
         * This override is empty, so the state saved by FragmentPagerAdapter is not applied here.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }

    @Override
    public String getToolbarTitle() {
        return "我参与的";
    }
}
