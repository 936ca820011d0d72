/*
 * Shows up to two web statistics pages, one for students and one for teachers, as swipeable tabs.
 * Each page is a MaltWebToolbarFragment built from a URL passed in the launching intent. onInit
 * reads the intent extras first, and initView then creates a tab only for each non-empty URL. The
 * tab strip and the ViewPager read the same two lists, so they stay in step. The "more" button
 * opens a popup whose actions start other screens, and any activity result makes the teacher page
 * reload. A guide that highlights the "more" button is built after the views exist and is labelled
 * with the school id.
 */
package com.lornelio.malt.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.attendance.YAAttendExportRecordActivity;
import com.lornelio.malt.ui.attendance.YAAttendanceGroupActivity;
import com.lornelio.malt.ui.im.MaltWebPopup;
import com.lornelio.malt.ui.pickup.publish.PublishTransferAct;
import com.solnorio.android.views.CommonBoldNavigator;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;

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

public class MaltWebToolbarTabAct extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "MaltWebToolbarTabAct";
    /**
     * Tab strip drawn by a CommonNavigator; initView binds it to mViewPager so that the selected
     * title follows the page.
     */
    private MagicIndicator myTab;
    /**
     * Assigned near the end of initView. The title click listeners read this field when clicked
     * rather than when created, so they still see the later assignment.
     */
    private ViewPager mViewPager;
    /**
     * Read from the intent; if it is null or empty, no teacher tab or fragment is created.
     */
    private String teacherUrl;
    private String studentsUrl;
    /**
     * Each of the two fragment fields stays null when its URL is missing, so any use of them must
     * check for null first.
     */
    private MaltWebToolbarFragment studentsFragment;
    private MaltWebToolbarFragment teacherFragment;
    private RelativeLayout rlBack;
    private RelativeLayout rlArrowMore;
    private String gradeRole;
    /**
     * Passed to the popup through setUrl and checked by NameFormatter.isAdminRole to choose the
     * guide's hint image.
     */
    private String schoolRole;
    /**
     * Kept as a string: it serves as the statistics biz id, as the guide label and, parsed to a
     * long, as the school id for the transfer screen.
     */
    private String schoolId;

    @Override
    public void onInit(Bundle paramBundle) {
        // The layout must be inflated before initView looks up views, and the extras must be read
        // before it, because the URLs decide which tabs exist.
        setContentView(R.layout.act_malt_tool_bar);
        gradeRole = getExtraValue(String.class, "GRADE_ADMIN_KEY");
        schoolRole = getExtraValue(String.class, "SCHOOL_ADMIN_KEY");
        studentsUrl = getExtraValue(String.class, "ATTEND_BABY_URL");
        teacherUrl = getExtraValue(String.class, "ATTEND_TEACHER_URL");
        schoolId = getExtraValue(String.class, "schoolId");
        initView();
        // Runs after initView because the guide highlights rlArrowMore, which initView looks up.
        initGuide();
    }

    private void initView() {
        myTab = findViewById(com.lornelio.ttslecast.R.id.mytab);
        rlBack = findViewById(R.id.rl_back);
        rlArrowMore = findViewById(R.id.rl_arrow_more);
        rlBack.setOnClickListener(this);
        rlArrowMore.setOnClickListener(this);

        // Parallel lists: index i is the same tab in both, and both adapters read them by
        // position.
        final List<String> tabTitles = new ArrayList<>();
        final List<Fragment> fragments = new ArrayList<>();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The student tab is added first, so it is index 0 when present; if only a teacher URL is
        // given, the teacher tab becomes index 0.
        if (!TextUtils.isEmpty(studentsUrl)) {
            studentsFragment = MaltWebToolbarFragment.newInstance(studentsUrl);
            fragments.add(studentsFragment);
            tabTitles.add("学生统计");
            // Each tab reports statistics under its own spm with biz type SCHOOL; String.valueOf
            // turns a null schoolId into the text "null".
            studentsFragment.setCommonStatistics(new BizStatisticsBuilder(studentsFragment)
                    .setSpm("b2checkstatbaby")
                    .setBizType("SCHOOL")
                    .setBizId(String.valueOf(schoolId))
            );
        }
        if (!TextUtils.isEmpty(teacherUrl)) {
            teacherFragment = MaltWebToolbarFragment.newInstance(teacherUrl);
            fragments.add(teacherFragment);
            tabTitles.add("老师统计");
            teacherFragment.setCommonStatistics(new BizStatisticsBuilder(teacherFragment)
                    .setSpm("b2checkstattecher")
                    .setBizType("SCHOOL")
                    .setBizId(String.valueOf(schoolId))
            );
        }

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Both lists are final locals that are never null, so this is just their size: 0,
                // 1 or 2.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                CommonBoldNavigator defaultTitleView = new CommonBoldNavigator(context);
                defaultTitleView.setText(tabTitles.get(i));
                defaultTitleView.setNormalColor(Color.parseColor("#999999"));
                defaultTitleView.setTextSize(17);
                defaultTitleView.setSelectedColor(Color.parseColor("#333333"));
                defaultTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // i is the captured position of this title, so tapping the second title
                        // moves the pager to page 1.
                        mViewPager.setCurrentItem(i);
                    }
                });
                return defaultTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30dp width set below, not the width of
                // the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0D));
                indicator.setLineWidth(UIUtil.dip2px(context, 30.0D));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // With two tabs the line is drawn in #ffbd29; with a single tab it is drawn in
                // white instead.
                if (fragments.size() > 1) {
                    indicator.setColors(Color.parseColor("#ffbd29"));
                } else {
                    indicator.setColors(Color.parseColor("#ffffff"));
                }
                return indicator;
            }
        });
        myTab.setNavigator(commonNavigator);
        mViewPager = findViewById(com.lornelio.ttslecast.R.id.mViewPager);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        });
        // Links page scroll and selection events to the indicator so that the line slides as the
        // user swipes.
        ViewPagerHelper.bind(myTab, mViewPager);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id: the back area closes the screen and the more area
        // opens the popup anchored on itself.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_arrow_more:
                showLongClickMenu(rlArrowMore);
                break;
            default:
                break;
        }
    }

    private void showLongClickMenu(View view) {

        MaltWebPopup popup = new MaltWebPopup();
        // The school role string is passed to the popup through setUrl.
        popup.setUrl(schoolRole);
        popup.setListener(new MaltWebPopup.MenuListener() {
            @Override
            public void onAddClick() {
                SchoolVO schoolVO = new SchoolVO();
                // schoolId is parsed only when it is non-empty; a non-numeric value makes
                // Long.valueOf throw NumberFormatException.
                if (!TextUtils.isEmpty(schoolId)) {
                    schoolVO.schoolId = Long.valueOf(schoolId);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("school_model_key", schoolVO);
                // Started for a result with request code 2; when it returns, onActivityResult
                // reloads the teacher page.
                RouteUtils.startActivityForResult((Activity) context, PublishTransferAct.class, bundle, 2);
            }

            @Override
            public void onOpenClick() {
                Bundle bundle = new Bundle();
                bundle.putString("schoolId", schoolId);
                // Request code 3; the return also reaches onActivityResult, which ignores the
                // code.
                RouteUtils.startActivityForResult((Activity) context, YAAttendanceGroupActivity.class, bundle, 3);
            }

            @Override
            public void onExportClick() {
                Bundle bundle = new Bundle();
                bundle.putString("schoolId", schoolId);
                // Started without a result, so returning from the export screen does not trigger
                // the reload.
                RouteUtils.startActivity(context, YAAttendExportRecordActivity.class, bundle);
            }
        });
        popup.show(view, context);

    }

    private void initGuide() {
        RelativeGuide layoutPage = new RelativeGuide(R.layout.transfer_attend_tip_layout, 2, 0) {
            @Override
            protected void onLayoutInflated(View rootView, Controller controller) {
                View tvNext = rootView.findViewById(R.id.tv_next);
                ImageView iv_text_hint = rootView.findViewById(R.id.iv_text_hint);
                // A non-admin school role swaps in the student hint image; admin roles keep the
                // image from the layout.
                if (iv_text_hint != null && !NameFormatter.isAdminRole(schoolRole)) {
                    iv_text_hint.setImageResource(R.mipmap.attend_student_text_hint);
                }
                if (tvNext != null) {
                    tvNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The next button closes the guide through the controller passed into
                            // this callback.
                            if (controller != null) {
                                controller.remove();
                            }
                        }
                    });
                }
            }
        };
        HighlightOptions guideModel = new HighlightOptions.Builder()
                .setRelativeGuide(layoutPage)
                .build();

        // The guide is anchored on the window's decor view so that its overlay covers the whole
        // screen; a tap anywhere can cancel it.
        NewbieGuide.with(this)
                .setLabel(schoolId)
                .anchor(getWindow().getDecorView())
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(rlArrowMore , 22 , guideModel)
                        .setEverywhereCancelable(true))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reloads the teacher page for every request code and result code, including a cancelled
        // result.
        super.onActivityResult(requestCode, resultCode, data);
        // the teacher tab only exists when a teacher url was passed
        if (teacherFragment != null) {
            teacherFragment.refreshData();
        }
    }
}
