/*
 * Shows one class group's transfer records as three swipeable GeneralTeacherFragment pages with a
 * MagicIndicator tab strip, reusing the student screen's layout. schoolId, groupId and attendDate
 * are read from the launching Intent's data URI and handed to each fragment when it is created.
 * Unlike the student screen, the activity sends no request itself. onInitScheme must run before
 * initView, because the fragments take those three values as construction arguments.
 */
package com.lornelio.malt.ui.attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.attendance.fragment.GeneralTeacherFragment;
import com.lornelio.malt.ui.location.ColorFlipPagerTitleView;
import com.solnorio.android.common.DensityUtils;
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

/**
 * 班级入园离园主页面
 */
public class YATeacherTransferRecordActivity extends BaseEnjoyActivity {
    private static final String TAG = "YATeacherTransferRecordActivity";

    private String schoolId;
    private String groupId;
    private GeneralTeacherFragment generalTeacherFragment1,generalTeacherFragment2,generalTeacherFragment3;
    private LinearLayout llSelectTime;
    private MagicIndicator myTab;
    private ViewPager mViewPager;
    private TextView tvTime,tvGradeTime;
    private String attendDate;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_student_transfer_record);
        onInitScheme();
        initView();
    }

    private void onInitScheme(){
        Intent intent = getIntent();
        if(intent != null){
            Uri uri = intent.getData();
            if(uri != null){
                schoolId = uri.getQueryParameter("schoolId");
                groupId = uri.getQueryParameter("groupId");
                // The date is kept as the raw query string and is not parsed; it is null when the
                // URI lacks it.
                attendDate = uri.getQueryParameter("attendDate");
            }
        }
    }

    private void initView(){
        myTab = findViewById(com.lornelio.ttslecast.R.id.mytab);
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        titleList.add("");
        generalTeacherFragment1 = GeneralTeacherFragment.newInstance(1,schoolId,groupId,attendDate);
        fragmentList.add(generalTeacherFragment1);
        titleList.add("");
        // The pages are ordered by type as 1, 3, 2, so the second tab shows type 3 and the third
        // shows type 2. The numbered field names follow the type, not the tab position.
        generalTeacherFragment3 = GeneralTeacherFragment.newInstance(3,schoolId,groupId,attendDate);
        fragmentList.add(generalTeacherFragment3);
        titleList.add("");
        generalTeacherFragment2 = GeneralTeacherFragment.newInstance(2,schoolId,groupId,attendDate);
        fragmentList.add(generalTeacherFragment2);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return null == titleList ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(i));
                // A third of the screen width per tab fills one row with the three tabs; for
                // example, 1080 px gives 360 px each.
                simplePagerTitleView.setWidth(DensityUtils.screenWidth / 3);
                simplePagerTitleView.setNormalColor(Color.parseColor(""));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setSelectedColor(Color.parseColor(""));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads mViewPager only on click; it is assigned further down in initView,
                        // so it is set by the time any tab can be tapped.
                        mViewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 24.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // With the three pages built above, the first branch is the one used.
                if (fragmentList.size() > 1) {
                    indicator.setColors(Color.parseColor(""));
                } else {
                    indicator.setColors(Color.parseColor(""));
                }
                return indicator;
            }
        });
        myTab.setNavigator(commonNavigator);
        mViewPager = findViewById(com.lornelio.ttslecast.R.id.mViewPager);
        // No offscreen page limit is set here, so the ViewPager default applies, unlike the
        // student screen, which keeps all three pages.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position);
            }

        });
        // Links the tab strip to the pager so that page swipes update the selected tab and
        // indicator.
        ViewPagerHelper.bind(myTab,mViewPager);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_teacher_transfer_record);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

}
