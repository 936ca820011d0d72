/*
 * Shows one punch topic's pick-up roster as two tabs, not-clocked-in and clocked-in, each backed
 * by its own fragment. The activity first gets a StatisticalMO, either passed in directly or built
 * from a punch-detail request. It then picks the date to show, builds the tabs and queries the
 * grade list, which starts the first fragment loads and the count request. The date, the chosen
 * grade and the StatisticalMO are shared as fields; each later date or grade change reloads both
 * fragments with them and refreshes the tab counts through setTitleNum.
 */
package com.lornelio.malt.ui.pickup.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradePunchMO;
import com.lornelio.malt.api.model.SubmitStaticticsCountMO;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.databinding.ActPickUpStatisticalBBinding;
import com.lornelio.malt.ui.common.DatePickerHelper;
import com.lornelio.malt.ui.location.ColorFlipPagerTitleView;
import com.lornelio.malt.ui.parenting.view.PickUpGradePopup;
import com.lornelio.malt.ui.pickup.fragment.YAHasClockFragment;
import com.lornelio.malt.ui.pickup.fragment.YANotClockInFragment;
import com.lornelio.malt.ui.pickup.model.StatisticalMO;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class YAPickUpStatisticalActivityB extends BaseEnjoyActivity {

    private static final String TAG = "YAPickUpStatisticalActivityB";
    /**
     * Created on the first date-picker open and reused after that.
     */
    private DatePickerHelper mDateTimerPickerView;
    private String mPunchId;
    private LinearLayout llGradeAndTime;

    /**
     * The date currently shown and queried, despite its name; it is passed to both fragments and
     * to the count request.
     */
    private Date mGraduate;
    private Context mContext;
    private MagicIndicator myTab;
    private ViewPager mViewPager;
    private ArrayList<String> mTitle;
    /**
     * Set in initByStatisticalMO before initView runs; the menu handler and later callbacks read
     * it without a null check.
     */
    private StatisticalMO statisticalMO;
    private ActPickUpStatisticalBBinding mBinding;
    private YANotClockInFragment yaNotClockInFragment;
    private YAHasClockFragment yaHasClockFragment;
    /**
     * Null means no grade filter; it is set by the popup, by a preset grade, or by auto-selection
     * when only one grade exists.
     */
    private GradePunchMO mCurrentChooseGrade;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Copied from the StatisticalMO and used only as the topic id in the count request.
     */
    private String punchTopicId;
    @Override
    public String getPageName() {
        return "YAPickUpStatisticalActivityB";
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.pick_up_roster);
    }

    @Override
    public void onInit(final Bundle savedInstanceState) {
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_pick_up_statistical_b);

        mPunchId = getExtraValue(String.class, "punch_id_key");
        statisticalMO = getExtraValue(StatisticalMO.class, "PUNCH_MODEL_KEY");
        // A non-empty punch id takes priority over any StatisticalMO extra, which is then replaced
        // once the detail arrives.
        if (!TextUtils.isEmpty(mPunchId)){
            showLoading(50);
            punchDetail(mPunchId);
        }else {
            initByStatisticalMO(statisticalMO);
        }
    }

    /**
     * Fetches the punch detail and turns it into a StatisticalMO, so both start paths reach
     * initByStatisticalMO with the same model.
     */
    private void punchDetail( String punchId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("punchTopicId",punchId);
        onLifecycle(
                RetrofitClient.getInstance().create(FeedApi.class)
                        .queryPunchDetail(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<PunchInfo>>(){

                            @Override
                            public void onSuccess(CommonResult<PunchInfo> response) {
                                // On a null response the loading indicator is never dismissed and
                                // no view is built.
                                if (response == null) {
                                    return;
                                }
                                if (response.isSuccessCode()) {
                                    PunchInfo punch = response.model;
                                    StatisticalMO statisticalMO = new StatisticalMO();
                                    statisticalMO.setType(punch.type);
                                    statisticalMO.setPunchTopicId(punch.punchId);
                                    statisticalMO.setHasClockNum(punch.punchedBabyCount);
                                    // Not-clocked count is the total minus the clocked count, e.g.
                                    // 30 total and 12 punched gives 18.
                                    statisticalMO.setNotClockNum(punch.allPunchedNum - punch.punchedBabyCount);
                                    statisticalMO.setStartTime(punch.start);
                                    statisticalMO.setEndTime(punch.end);
                                    // The school id is copied only for school-coverage punches;
                                    // initView later uses it to decide whether grade selection
                                    // appears.
                                    if (punch.isSchoolCoverage()) {
                                        statisticalMO.setSchoolId(punch.schoolId);
                                    }
                                    // Loading is dismissed before the view is built, so the
                                    // indicator is gone before any fragment starts its own load.
                                    disLoading();
                                    initByStatisticalMO(statisticalMO);
                                } else {
                                    disLoading();
                                    if (!TextUtils.isEmpty(response.msgInfo)) {
                                        ToastUtils.showDeduped(AndroidApp.getAppContext(), response.msgInfo);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                disLoading();
                                // Network or parse failures leave the screen without tabs; only a
                                // toast is shown.
                                ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                            }
                        })
        );
    }


    /**
     * Chooses the date to display from the punch type and timing, then builds the view. A null
     * model stops here with a toast.
     */
    private void initByStatisticalMO(StatisticalMO statisticalMO) {
        if (statisticalMO == null) {
            ToastUtils.showDeduped(mContext,"");
            return;
        }

        // Replaces the field, which matters on the fetch path where the extra model may differ.
        this.statisticalMO = statisticalMO;
        punchTopicId = statisticalMO.getPunchTopicId();

        // A preset date is kept unless one of the type branches below overrides it.
        if (statisticalMO.getGraduate() != null) {
            mGraduate = statisticalMO.getGraduate();
        }

        // A one-time punch always shows its start date, whatever date was preset.
        if (TextUtils.equals(statisticalMO.getType(), "ONE")) {
            mGraduate = statisticalMO.getStartTime();
        } else if (TextUtils.equals(statisticalMO.getType(), "DAY")) {
            // Clamps today into the punch window. With a window of the 1st to the 10th, opening it
            // on the 5th shows the 5th, and opening it on the 12th shows the 10th. If now equals
            // the start or end exactly, no branch matches and the earlier value stays.
            if (new Date().before(statisticalMO.getStartTime())) {
                mGraduate = statisticalMO.getStartTime();
            } else if (new Date().after(statisticalMO.getStartTime()) && new Date().before(statisticalMO.getEndTime())) {
                mGraduate = new Date();
            } else if (new Date().after(statisticalMO.getEndTime())) {
                mGraduate = statisticalMO.getEndTime();
            }
        } else if (TextUtils.equals(statisticalMO.getType(), "")) {
            if (new Date().before(statisticalMO.getStartTime())) {
                mGraduate = statisticalMO.getStartTime();
            } else if (new Date().after(statisticalMO.getStartTime()) && new Date().before(statisticalMO.getEndTime())) {
                mGraduate = new Date();
            } else if (new Date().after(statisticalMO.getEndTime())) {
                mGraduate = statisticalMO.getEndTime();
            }
        }
        initView();
    }

    /**
     * Builds the date label, the two tabs and their pager, and the grade filter. It ends by
     * querying the grade list, which triggers the first data load.
     */
    private void initView() {
        myTab = findViewById(com.lornelio.ttslecast.R.id.mytab);
        llGradeAndTime = findViewById(R.id.ll_screen_grade_and_time);
        mBinding.tvTime.setText(DateUtils2.formatWithPattern(mGraduate, ""));
        // Any click opens the picker, whose selectable range comes from the punch's start and end
        // times.
        mBinding.tvTime.setOnClickListener(view -> {
            Calendar calendar = Calendar.getInstance();
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH);
            int d = calendar.get(Calendar.DATE);
            showSelectDateTime(y, m, d);
        });
        //fragment的标题信息显示
        mTitle = new ArrayList<>();

        List<Fragment> mFragment = new ArrayList<>();

        // Written into the model before the fragments are created so that each fragment starts
        // with the chosen date.
        statisticalMO.setGraduate(mGraduate);

        yaHasClockFragment = YAHasClockFragment.newInstance(statisticalMO);
        yaNotClockInFragment = YANotClockInFragment.newInstance(statisticalMO);

        // Tab order is fixed: index 0 is not-clocked-in, index 1 is clocked-in. setTitleNum must
        // add its titles in this same order.
        mTitle.add("");
        mFragment.add(yaNotClockInFragment);

        mTitle.add("");
        mFragment.add(yaHasClockFragment);

        //magicindicator
        CommonNavigator commonNavigator = new CommonNavigator(this);

        // Reads mTitle on each call, so replacing the titles and calling notifyDataSetChanged
        // relabels the tabs.
        commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitle == null ? 0 : mTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mTitle.get(position));
                simplePagerTitleView.setNormalColor(Color.parseColor(""));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setSelectedColor(Color.parseColor(""));
                // Each title takes half the screen width, which fits the two tabs exactly.
                simplePagerTitleView.setWidth(DensityUtils.screenWidth/2);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tab tap drives the pager; ViewPagerHelper below carries pager swipes
                        // back to the indicator.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 24dp width set below rather than
                // spanning the title.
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
                if (index == 0) {
                    return 2f;
                } else {
                    return 2f;
                }
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        myTab.setNavigator(commonNavigator);
        //设置指示器和viewpager、数值的绑定


        mViewPager = findViewById(com.lornelio.ttslecast.R.id.mViewPager);
        // The fragments are created once above and handed out by index; mFragment and mTitle must
        // stay the same length.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragment.size();
            }

            @Override
            public Fragment getItem(int i) {
                return mFragment.get(i);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle.get(position);
            }
        });
        ViewPagerHelper.bind(myTab, mViewPager);
        // The grade filter is offered only when the model carries a school id.
        if (statisticalMO.hasSchoolId()) {
            final PickUpGradePopup pickUpGradePopup = new PickUpGradePopup(this, new PickUpGradePopup.PickUpGradeListener() {
                @Override
                public void onSelect(GradePunchMO chooseGrade) {
                    onChooseGrade(chooseGrade);
                }

                @Override
                public void onDismiss() {
                    // Restores the down arrow once the popup closes, undoing the up arrow set when
                    // it opened.
                    mBinding.tvGrade.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_down), null);
                }
            });
            pickUpGradePopup.setPunchType("GRADE");

            mBinding.ivGradeLogo.setImageResource(R.drawable.icon_all_grade);

            //班级点击
            if (statisticalMO.getGradePunch() != null) {
                mCurrentChooseGrade = statisticalMO.getGradePunch();
                mBinding.tvGrade.setText(mCurrentChooseGrade.getName());
            }

            else {
                mBinding.tvGrade.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_down), null);
                // Opening the popup flips the arrow up and passes the current choice so the popup
                // can show it as selected.
                mBinding.llScreenGrade.setOnClickListener(view -> {

                    mBinding.tvGrade.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_top), null);
                    pickUpGradePopup.showGradePopup(statisticalMO.getPunchTopicId(), mBinding.llScreenGrade, mCurrentChooseGrade);
                });
            }
            //显示班级选择
            mBinding.llScreenGrade.setVisibility(View.VISIBLE);
            mBinding.llScreenGradeAndTime.setVisibility(View.VISIBLE);
            // One-time punches have a single date, so the date label is hidden while the grade
            // filter stays.
            if (statisticalMO.getType().equals("ONE")){
                mBinding.tvTime.setVisibility(View.GONE);
            }
            updateGradeInfo();
        } else {
            //隐藏班级选择
            mBinding.ivGradeLogo.setVisibility(View.GONE);
            mBinding.tvGrade.setText("");
            // Without grades and with a single date there is nothing to filter, so the whole
            // filter row is hidden.
            if (statisticalMO.getType().equals("ONE")){
                mBinding.llScreenGradeAndTime.setVisibility(View.GONE);
            }
        }

        // Both branches reach this call, so every screen gets its first fragment loads and count
        // request through the grade list result.
        queryPunchGradeList(statisticalMO.getPunchTopicId());

    }

    /**
     * Stores the grade in the model as well, then reloads both fragments and the counts for the
     * current date.
     */
    private void onChooseGrade(GradePunchMO chooseGrade) {
        mCurrentChooseGrade = chooseGrade;
        statisticalMO.setGradePunch(mCurrentChooseGrade);
        updateGradeInfo();
        yaHasClockFragment.initData(true, mGraduate, mCurrentChooseGrade);
        yaNotClockInFragment.initData(true, mGraduate, mCurrentChooseGrade, statisticalMO.getStartTime(), statisticalMO.getEndTime());
        submitStaticticsCount(mGraduate);
    }

    /**
     * Loads the topic's grades. Every outcome ends in a data load: one grade auto-selects it, and
     * any other result loads with the current selection.
     */
    public void queryPunchGradeList(String punchTopicId) {
        Map<String, Object> params = new ArrayMap<>();
            params.put("punchTopicId", punchTopicId);

        params.put("type", "GRADE");
        onLifecycle(
                RetrofitClient.getInstance().create(FeedApi.class)
                        .queryPunchGradeList(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<List<GradePunchMO>>>() {
                            @Override
                            public void onSuccess(CommonResult<List<GradePunchMO>> response) {
                                // With exactly one grade there is nothing to choose, so it is
                                // shown, its arrow removed, the row disabled and the grade
                                // selected.
                                if (!MediaUtils.isListEmpty(response.model) && response.model.size() == 1) {
                                    mBinding.tvGrade.setText(response.model.get(0) != null ? response.model.get(0).getName() : "");
                                    GlideUtils.loadImageSafely(mBinding.ivGradeLogo, response.model.get(0) != null ? response.model.get(0).getAvatar() : "");
                                    mBinding.tvGrade.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                                    mBinding.llScreenGrade.setEnabled(false);
                                    onChooseGrade(response.model.get(0));
                                } else {
                                    yaHasClockFragment.initData(true, mGraduate, mCurrentChooseGrade);
                                    yaNotClockInFragment.initData(true, mGraduate, mCurrentChooseGrade, statisticalMO.getStartTime(), statisticalMO.getEndTime());
                                    submitStaticticsCount(mGraduate);
                                }
                            }

                            // A failed grade request still loads the data, unfiltered or with the
                            // preset grade.
                            @Override
                            public void onFailure(Throwable t) {
                                yaHasClockFragment.initData(true, mGraduate, mCurrentChooseGrade);
                                yaNotClockInFragment.initData(true, mGraduate, mCurrentChooseGrade, statisticalMO.getStartTime(), statisticalMO.getEndTime());
                                submitStaticticsCount(mGraduate);
                            }
                        })
        );
    }

    /**
     * A missing grade, or one whose name matches the compared value, shows the all-grades icon;
     * otherwise the grade's avatar and name are shown.
     */
    private void updateGradeInfo() {
        mBinding.ivGradeLogo.setVisibility(View.VISIBLE);
        if (mCurrentChooseGrade == null || TextUtils.equals(mCurrentChooseGrade.getName(), "")) {
            mBinding.tvGrade.setText("");
            mBinding.ivGradeLogo.setImageResource(R.drawable.icon_all_grade);
        } else {
            GlideUtils.loadImageSafely(mBinding.ivGradeLogo, mCurrentChooseGrade.getAvatar());
            mBinding.tvGrade.setText(mCurrentChooseGrade.getName());
        }

    }

    /**
     * The picker is created lazily and kept, so its listener always writes into the same fields.
     */
    private void showSelectDateTime(int y, int m, int d) {
        hideSoftInput();
        if (mDateTimerPickerView == null) {
            mDateTimerPickerView = new DatePickerHelper(context, new DatePickerHelper.DateSelectListener() {
                @Override
                public void onDateSelected(Date date) {
                    // A new date reloads both fragments and the counts with the current grade and
                    // the punch window.
                    mGraduate = date;
                    mBinding.tvTime.setText(DateUtils2.formatWithPattern(mGraduate, ""));
                    yaHasClockFragment.initData(true, mGraduate, mCurrentChooseGrade);
                    yaNotClockInFragment.initData(true, mGraduate, mCurrentChooseGrade, statisticalMO.getStartTime(), statisticalMO.getEndTime());
                    submitStaticticsCount(mGraduate);
                }
            });

        }
        mDateTimerPickerView.showDateBetween(statisticalMO.getStartTime(), statisticalMO.getEndTime());
    }
    /**
     * Requests the clocked and not-clocked totals for the topic, the grade and the given date,
     * then relabels the tabs.
     */
    private void submitStaticticsCount(Date time) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("punchTopicId", punchTopicId);
        // Without a chosen grade the request carries a fixed fallback value instead of a grade id.
        params.put("gradeId", mCurrentChooseGrade != null ? mCurrentChooseGrade.getGradeId() : "");
        params.put("date", DateUtils2.formatWithPattern(time, ""));
        onLifecycle(
                RetrofitClient.getInstance().create(FeedApi.class)
                        .queryPunchStatisticsCount(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<SubmitStaticticsCountMO>>() {
                            @Override
                            public void onSuccess(CommonResult<SubmitStaticticsCountMO> commonResult) {
                                // Null, failed or empty results leave the existing tab titles
                                // unchanged.
                                if (commonResult == null) return;
                                if (commonResult.model == null || !commonResult.isSuccessCode())
                                    return;
                                setTitleNum(commonResult.model.getHasClockNum(), commonResult.model.getNotClockNum());
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                // Only failures dismiss loading here; a successful response leaves
                                // the loading state as it was.
                                dismissLoading();
                                ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                            }
                        })
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pick_up_list,menu);
        return true;
    }

    /**
     * The list menu item opens the ranking for this topic and type; every item still falls through
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_list: {
                RouteNavigator.openPunchRankList(context,statisticalMO.getPunchTopicId(),statisticalMO.getType());
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the titles in tab order, not-clocked first, and the adapter call then redraws the
     * indicator.
     */
    private void setTitleNum(int hasClockNum, int notClockNum) {
        mTitle.clear();
        mTitle.add(notClockNum + ")");
        mTitle.add(hasClockNum + ")");
        commonNavigatorAdapter.notifyDataSetChanged();

    }

    private boolean isGradeManager() {
        return true;
    }

    private boolean isSchoolManagerOrOwner() {
        return true;
    }

}
