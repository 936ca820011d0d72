/*
 * Shows a two-tab coupon screen: a ViewPager whose pages are MyCouponFragment instances, with a
 * MagicIndicator tab strip above it. onInit inflates the layout through data binding, reads the
 * album id from the launching intent, builds the tab strip and then installs the pager adapter.
 * The tab strip and the pager adapter read the same label list, so its order decides which tab
 * maps to which coupon state. The album id is passed unchanged into every page's arguments, and
 * startActivity is the launcher that sets the "albumId" extra.
 */
package com.lornelio.malt.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.databinding.ActLivePlayBackLayoutBinding;
import com.lornelio.malt.listen.views.ListenPagerTitleView;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.ui.BaseEnjoyActivity;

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

public class MyCouponActivity extends BaseEnjoyActivity {
    /**
     * Tab labels in page order: index 0 is the available-coupon tab and index 1 the unavailable
     * one, matching the position test in MyCouponTitleAdapter.getItem.
     */
    private static final String[] CHANNELS = new String[] {"未使用的", "不可用的"};
    ActLivePlayBackLayoutBinding mBinding;
    private ViewPager mViewPager;
    /**
     * Fixed-size list view over CHANNELS, shared by the navigator adapter and the pager adapter so
     * both report the same page count.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    /**
     * Read in onInit and forwarded to every page; null when the intent carries no "albumId" extra.
     */
    private String albumId;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_live_play_back_layout);
        mViewPager = mBinding.vpLivePlayback;
        mViewPager.setOffscreenPageLimit(1);
        // Must be read before the pager adapter is set, because getItem copies this field into
        // each page's arguments.
        albumId = getIntent().getStringExtra("albumId");
        initMagicIndicator();
        mViewPager.setAdapter(new MyCouponTitleAdapter(getSupportFragmentManager(), mDataList));
        mBinding.viewPlaybackHline.setVisibility(View.GONE);
    }

    private void initMagicIndicator() {
        MagicIndicator magicPlaybackTitle = mBinding.magicPlaybackTitle;

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width of the strip instead of laying them
        // out as a scrolling row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title gets separate normal and selected colors and weights, so the current
                // tab is drawn darker and bold.
                ListenPagerTitleView listenPagerTitleView = new ListenPagerTitleView(context);
                listenPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                listenPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                listenPagerTitleView.setText(mDataList.get(index));
                listenPagerTitleView.setNormalTextType(Typeface.NORMAL);
                listenPagerTitleView.setSelectedTextType(Typeface.BOLD);
                listenPagerTitleView.setTextSize(16);

                // Tapping a title jumps the pager to that title's index; the log line records
                // which index was tapped.
                listenPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                        Logger2.info("listenPagerTitleView", "index=" + index);
                    }
                });
                return listenPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20dp width set below rather than
                // at the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The two interpolators give the underline's leading and trailing edges different
                // easing as it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffffbd29"));
                return indicator;
            }
        });
        magicPlaybackTitle.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the tab strip
        // follows swipes as well as taps.
        ViewPagerHelper.bind(magicPlaybackTitle, mViewPager);
    }

    /**
     * Launches the screen with the album id under the same "albumId" key that onInit reads back.
     */
    public static void startActivity(Context context, String albumId) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        intent.putExtra("albumId", albumId);
        context.startActivity(intent);
    }

    @Override
    public String getToolbarTitle() {
        // Returned to the base activity as the toolbar title.
        return "我的卡券";
    }

    /**
     * Inner (non-static) class so getItem can read the outer activity's albumId; it creates one
     * page per label in mDataList.
     */
    class MyCouponTitleAdapter extends FragmentPagerAdapter {
        private static final String TAG = "MyCouponTitleAdapter";
        private List<String> mDataList;

        public MyCouponTitleAdapter(FragmentManager fm, List<String> data) {
            super(fm);
            mDataList = data;
        }

        @Override
        public int getCount() {
            // A null label list gives zero pages instead of throwing.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The literal "sel_index" equals MyCouponFragment.KEY_SEL_INDEX; position 0 gets
            // VALUE_SEL_USE_NO and every other position gets VALUE_SEL_USE_HAD, so position 1
            // yields "use_had".
            Bundle args = new Bundle();
            if (position == 0) {
                args.putString("sel_index", MyCouponFragment.VALUE_SEL_USE_NO);
            } else {
                args.putString("sel_index", MyCouponFragment.VALUE_SEL_USE_HAD);
            }
            args.putString(MyCouponFragment.KEY_ALBUMID, albumId);
            return MyCouponFragment.newInstance(MyCouponFragment.class, args);
        }

        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            return (Fragment) super.instantiateItem(container, position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mDataList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as removed whenever
            // notifyDataSetChanged runs, so each page is instantiated again.
            return POSITION_NONE;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            // ignore state
        }
    }
}
