/*
 * Hosts two pages for one school, YAReadingBabyFragment and YAGraduationBabyFragment, in a
 * ViewPager bound to a MagicIndicator tab strip. The school id comes from the launch extras, and a
 * "schoolId" query parameter on the intent's data URI replaces it. While alive, the activity
 * listens on EventBus for plain strings: refresh strings reload one fragment's list, and switch
 * strings change the page without animation. This lets the fragments trigger each other's reloads
 * and navigation.
 */
package com.lornelio.malt.ui.turnclass;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.location.ColorFlipPagerTitleView;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.NumberParser;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description: 班级宝宝-成员管理
 */
public class YASchoolClassBabyActivity extends BaseEnjoyActivity {

    /**
     * Log Tag
     */
    private static final String TAG = YASchoolClassBabyActivity.class.getSimpleName();

    private MagicIndicator myTab;
    private ViewPager mViewPager;
    /**
     * Resolved in onInit before initView, because both fragments are created with it.
     */
    private Long schoolId;

    /**
     * Kept so onEvent can reload this page directly.
     */
    private YAReadingBabyFragment yaReadingBabyFragment;

    /**
     * Kept so onEvent can reload this page directly.
     */
    private YAGraduationBabyFragment yaGraduationBabyFragment;

    private LinearLayout llTopHint;
    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_school_class_baby);

        schoolId = getExtraValue(Long.class, "schoolId");
        Uri u  = getIntent().getData();
        if (u != null) {
            String value = u.getQueryParameter("schoolId");
            // When the URI has a value it takes the place of the extra, and the extra is passed as
            // the fallback.
            schoolId = NumberParser.parseLongOrDefault(value, schoolId);
        }
        // The check prevents a second registration of the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    private void initView() {
        myTab = findViewById(com.lornelio.ttslecast.R.id.mytab);
        llTopHint = findViewById(R.id.ll_top_hint);
        View ivCloose = findViewById(R.id.iv_cloose);
        ivCloose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the hint banner only for this view; nothing here stores that choice.
                llTopHint.setVisibility(View.GONE);
            }
        });
        // titles and mFragment are filled in the same order, so page index i means the same page
        // in the tab strip, the pager and onEvent: 0 is the reading list and 1 is the graduated
        // list.
        final List<String> titles = new ArrayList<>();

        List<Fragment> mFragment = new ArrayList<>();

        yaReadingBabyFragment = YAReadingBabyFragment.newInstance(schoolId);
        titles.add("在校班级宝宝");
        mFragment.add(yaReadingBabyFragment);
        titles.add("");
        yaGraduationBabyFragment = YAGraduationBabyFragment.newInstance(schoolId);
        mFragment.add(yaGraduationBabyFragment);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setNormalColor(Color.parseColor(""));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setSelectedColor(Color.parseColor(""));
                int screenWidth = DensityUtils.screenWidth;
                // Each title takes half the screen width, one half for each of the two tabs.
                simplePagerTitleView.setWidth(screenWidth / 2);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on a title moves the pager; ViewPagerHelper.bind keeps the strip
                        // in step when the user swipes.
                        mViewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Draws a fixed underline 24dp wide and 2dp high under the selected title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor(""));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Both tabs get weight 2, so they share the width equally.
                return index == 0 ? 2.0f : 2.0f;
            }
        });
        myTab.setNavigator(commonNavigator);

        mViewPager = findViewById(com.lornelio.ttslecast.R.id.mViewPager);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragment.size();
            }

            @Override
            public Fragment getItem(int i) {
                // Returns the prebuilt instances in mFragment, which are the same objects the
                // fields above refer to.
                return mFragment.get(i);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        ViewPagerHelper.bind(myTab, mViewPager);
    }

    private void initData() {
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.act_title_school_class_baby);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onInit, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches on the exact string; any other string is ignored.
     */
    @Subscribe
    public void onEvent(String notice) {
        switch (notice) {
            case "EVENT_BUS_REFRESH_SCHOOL_BABY_READING": {
                if (yaReadingBabyFragment != null) {
                    // In the reading fragment, initData(false) posts no further events.
                    yaReadingBabyFragment.initData(false);
                }
                break;
            }
            case "EVENT_BUS_REFRESH_SCHOOL_BABY_GRADUATION": {
                if (yaGraduationBabyFragment!=null){
                    yaGraduationBabyFragment.initData(false);
                }
                break;
            }
            case "EVENT_BUS_SWITCH_SCHOOL_BABY_READING": {
                // Page 0 is the reading list; switching skips the animation.
                mViewPager.setCurrentItem(0, false);
                break;
            }
            case "EVENT_BUS_SWITCH_SCHOOL_BABY_GRADUATION": {
                mViewPager.setCurrentItem(1, false);
                break;
            }
        }
    }
}
