/*
 * Hosts PublishRecipesFragment for one school and date, adding a collapsible calendar header for
 * choosing the date and a toolbar menu that leads to meal setup. onInit registers with EventBus
 * and reads the extras, then builds the views and the fragment, shows the guide over the right
 * menu, and sends two requests. One request caches the meal type names in StringListCache. The
 * other fetches the dates that already have recipes, and initCalendar marks those dates in the
 * picker. Back and up first collapse an open calendar, then ask for confirmation before unsaved
 * fragment content is dropped. Public methods let other code mark a date, re-query, or hide the
 * header.
 */
package com.lornelio.malt.ui.recipes.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.recipes.MealMo;
import com.lornelio.malt.api.model.recipes.RecipesMo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.StringListCache;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.dialogs.DialogHolder;
import com.lornelio.malt.events.RefreshMealEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.event.CloseActivityEvent;
import com.lornelio.malt.ui.recipes.PublishRecipesFragment;
import com.lornelio.malt.utils.DateUtils2;
import com.lornelio.malt.widgets.RecipesActHeader;
import com.lornelio.malt.widgets.calendarview.CalendarController;
import com.lornelio.malt.widgets.calendarview.DayPickerView;
import com.lornelio.malt.widgets.calendarview.DayPickerVp;
import com.lornelio.malt.widgets.calendarview.ViewPagerAdapter;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.RepeatGuard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishRecipesAct extends BaseEnjoyActivity implements View.OnClickListener {
    /**
     * Passed to NewbieGuide as the label it uses to track how often this guide has been shown.
     */
    private static final String RECIPES_ATTEND_GUIDE = "RECIPES_ATTEND_GUIDE";
    private long mSchoolId;
    /**
     * Epoch milliseconds from the "date" extra; it fixes the label in edit mode and is handed to
     * the fragment.
     */
    private long curDate;
    private TextView mTvCurDate;
    private TextView mTvSelectDate;
    private ImageView mIvSelectDate;
    private View mLlSelectDate;
    private DayPickerVp mDayPickerView;
    private DialogHolder mDialogCenterUtil;
    private PublishRecipesFragment mRecipesFragment;
    private View mRightMenu;
    /**
     * When true, the date row is greyed out and disabled, so the date cannot be changed.
     */
    private boolean edit;
    private RecipesMo mRecipesMo;
    private RecipesActHeader mRecipesActHeader;
    private String schoolName;
    /**
     * The fragment entry point always opens in edit mode and passes neither recipes nor a school
     * name.
     */
    public static void start(Fragment fragment, long schoolId,long curDate,int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putLong("schoolId",schoolId);
        bundle.putLong("date",curDate);
        bundle.putBoolean("edit",true);
        RouteUtils.startFragmentActivityForResult(fragment, PublishRecipesAct.class,bundle,requestCode);

    }


    /**
     * The caller chooses the edit flag; the recipes object travels as a Serializable extra.
     */
    public static void start(Activity activity, long schoolId, long curDate, int requestCode,boolean edit,RecipesMo recipesMo) {
        Bundle bundle = new Bundle();
        bundle.putLong("schoolId",schoolId);
        bundle.putLong("date",curDate);
        bundle.putBoolean("edit",edit);
        bundle.putSerializable("recipes",recipesMo);
        RouteUtils.startActivityForResult(activity, PublishRecipesAct.class,bundle,requestCode);
    }

    /**
     * Sets a school name but no edit flag and no recipes.
     */
    public static void start(Activity activity, long schoolId, long curDate, int requestCode, String schoolName) {
        Bundle bundle = new Bundle();
        bundle.putLong("schoolId",schoolId);
        bundle.putLong("date",curDate);
        bundle.putString("schoolName",schoolName);
        RouteUtils.startActivityForResult(activity, PublishRecipesAct.class,bundle,requestCode);
    }

    @Override
    public String getPageName() {
        return "发布食谱";
    }

    @Override
    public String getToolbarTitle() {
        return "发布食谱";
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publish_recipes);
        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers work only
        // while the activity is alive.
        EventBus.getDefault().register(this);
        mSchoolId = getExtraValue(Long.class,"schoolId");
        curDate = getExtraValue(Long.class,"date");
        schoolName = getExtraValue(String.class,"schoolName");
        edit = getExtraValue(Boolean.class,"edit");
        mRecipesMo = getExtraValue(RecipesMo.class,"recipes");
        // Order matters: initView runs initCalendarDate and sets mRightMenu, initGuide highlights
        // mRightMenu, and batchQueryRecipes reads startDate.
        initView();
        initGuide();
        loadMeals();
        batchQueryRecipes(false);
    }


    private boolean isFirst = true;

    /**
     * Set by initCalendarDate. selectDate starts as today, startDate is the first of the month
     * three months back, and endDate is the first of the month six months ahead.
     */
    private ViewPagerAdapter.CalendarDay startDate;
    private ViewPagerAdapter.CalendarDay selectDate;
    private ViewPagerAdapter.CalendarDay endDate;
    private boolean mIgnore;

    private void initView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mRecipesFragment = PublishRecipesFragment.newInstance(mSchoolId,curDate,schoolName,edit,mRecipesMo);
        transaction.add(R.id.fm,mRecipesFragment);
        // Adds the fragment to R.id.fm; allowing state loss means the commit does not throw if the
        // state has already been saved.
        transaction.commitAllowingStateLoss();
        mTvCurDate = findViewById(R.id.tv_cur_date);
        mTvSelectDate = findViewById(R.id.tv_select_date);
        mIvSelectDate = findViewById(R.id.iv_select_date);
        mDayPickerView = findViewById(R.id.dayPickerView);
        // Calendar.MONTH is zero-based, hence the +1. A curDate of 5 March gives month index 2 and
        // the text "3.5." followed by the weekday name.
        if (edit) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(curDate));
            mTvSelectDate.setTextColor(getResources().getColor(R.color.color_999999));
            mIvSelectDate.setImageResource(R.mipmap.ic_select_date_light);
            mTvSelectDate.setText((cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.DAY_OF_MONTH)+"."+DateUtils2.getWeekdayName(cal));
            findViewById(R.id.ll_select_date).setEnabled(false);
            findViewById(R.id.iv_select_date).setEnabled(false);
        } else {
            findViewById(R.id.ll_select_date).setOnClickListener(this);
        }
        initCalendarDate();
        mRightMenu = findViewById(R.id.tv_toolbar_right_menu);
        mRightMenu.setOnClickListener(this);
        mLlSelectDate = findViewById(R.id.ll_calendar_view);
        // The first touch on the picker while the panel is open hides it; later events of the same
        // gesture find it GONE and do nothing. Returning false still lets the picker handle the
        // touch.
        mDayPickerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mLlSelectDate.getVisibility() == View.VISIBLE) {
                    showDateSelectView();
                }
                return false;
            }
        });
        findViewById(R.id.iv_select_date).setOnClickListener(this);
        findViewById(R.id.fl_pre_month).setOnClickListener(this);
        findViewById(R.id.fl_next_month).setOnClickListener(this);
        findViewById(R.id.dayPickerView_container).setOnClickListener(this);
    }


    private void initGuide() {
        HighlightOptions imGuideModel = new HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.transfer_attend_recipes_tip_layout, 2, 0) {
                    @Override
                    protected void onLayoutInflated(View view, Controller controller) {
                        View mTvNext = view.findViewById(R.id.tv_next);
                        ImageView ivHint = view.findViewById(R.id.iv_text_hint);
                        // The tip image is replaced unless AppSdk.isMalt4C() is true.
                        if (ivHint!=null&&!AppSdk.isMalt4C()) {
                            ivHint.setImageResource(R.mipmap.attend_recipes_text_hint);
                        }
                        if (mTvNext != null) {
                            mTvNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (controller != null) {
                                        // The Next button removes the guide;
                                        // setEverywhereCancelable below also lets a tap anywhere
                                        // dismiss it.
                                        controller.remove();
                                    }
                                }
                            });
                        }
                    }
                })
                .build();
        NewbieGuide.with(this)
                .setLabel(RECIPES_ATTEND_GUIDE)
                .anchor(getWindow().getDecorView())
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(mRightMenu,  22, imGuideModel)
                        .setEverywhereCancelable(true)
                )
                .show();
    }

    /**
     * Runs for any menu item, in the same order as back: an open calendar closes first, then
     * unsaved content triggers the discard dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mLlSelectDate != null && mLlSelectDate.getVisibility() == View.VISIBLE) {
            showDateSelectView();
            return true;
        }
        if (hasContent()) {
            showExitHint();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mLlSelectDate != null && mLlSelectDate.getVisibility() == View.VISIBLE) {
            showDateSelectView();
        } else if(hasContent()){
            showExitHint();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * False while the fragment has not been created.
     */
    private boolean hasContent() {
        if (mRecipesFragment != null) {
            return mRecipesFragment.hasContent();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showExitHint() {
        CenterCommDialog dialog = new CenterCommDialog(PublishRecipesAct.this);
        // Only which == 1 finishes the activity; any other choice just dismisses the dialog.
        dialog.showConfirmDialog("有内容未编辑\n确定放弃当前编辑么？","","取消","放弃");
        dialog.setListener(new CenterCommDialog.CenterCommListener() {
            @Override
            public void onClick(int which) {
                if (which == 1){
                    finish();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * For a today of 15 May, startDate becomes 1 Feb and endDate becomes 1 Nov. Setting DATE to 1
     * after the add also handles month-end days, so 31 May minus 3 months still lands on 1 Feb.
     */
    private void initCalendarDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        selectDate = new ViewPagerAdapter.CalendarDay(calendar.getTimeInMillis());
        calendar.add(Calendar.MONTH,-3);
        calendar.set(Calendar.DATE,1);
        startDate = new ViewPagerAdapter.CalendarDay(calendar.getTimeInMillis());
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH,6);
        calendar.set(Calendar.DATE,1);
        endDate = new ViewPagerAdapter.CalendarDay(calendar.getTimeInMillis());
    }

    /**
     * Rebuilds the picker model from scratch on each call. Ten months from startDate covers Feb
     * through Nov in the example above, which is the month of endDate.
     */
    private void initCalendar() {
        DayPickerView.DataModel dataModel = new DayPickerView.DataModel();
        dataModel.multiSelect = false;
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.MONTH,-3);
        cal.set(Calendar.DATE,1);
        dataModel.startYear = cal.get(Calendar.YEAR);
        dataModel.startMonth = cal.get(Calendar.MONTH);
        dataModel.startDay = startDate;
        dataModel.monthCount = 10;
        cal.setTime(new Date());
        dataModel.selectedDay = selectDate;
        // Each stored "yyyy-MM-dd" string becomes a marked day. With no dates, markedDays keeps
        // the model's default.
        if (hasRecipesDate != null && hasRecipesDate.size() > 0) {
            List<ViewPagerAdapter.CalendarDay> calendarDays = new ArrayList<>();
            for (String s:hasRecipesDate
                 ) {
                Date date = com.solnorio.android.common.DateTimeUtils.parse2(s,"yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                ViewPagerAdapter.CalendarDay calendarDay = new ViewPagerAdapter.CalendarDay(calendar);
                calendarDays.add(calendarDay);
            }
            dataModel.markedDays = calendarDays;
        }
        // Shows the selected day's year and month; month is zero-based, hence the +1.
        mTvCurDate.setText(selectDate.year+"年"+(selectDate.month+1)+"月");
        mDayPickerView.setParameter(dataModel, new CalendarController() {
            @Override
            public void onDaySelected(ViewPagerAdapter.CalendarDay day) {
                // A pick updates the label to "M.d  weekday", collapses the panel, stores the day,
                // passes its date to the fragment, and rebuilds the calendar so the new selection
                // is drawn.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(day.getDate());

                mTvSelectDate.setText((day.month+1)+"."+day.dayOfMonth+"  "+DateUtils2.getWeekdayName(calendar));
                showDateSelectView();
                selectDate = day;
                mRecipesFragment.setCurDate(selectDate.getDate());
                initCalendar();
            }

            @Override
            public void onMonthChanged(ViewPagerAdapter.CalendarDay day) {
                // Swiping months changes only the title; the selection stays as it was.
                mTvCurDate.setText(day.year + "年" + (day.month + 1) + "月");
            }
        });
    }

    public void initHeader() {
        // Re-fetches the dates that have recipes, which rebuilds the calendar once the response
        // arrives.
        batchQueryRecipes(false);
    }

    public void hideHeader() {
        // Hides the date row and the meal-setup menu; the calendar panel's visibility is left
        // unchanged.
        findViewById(R.id.ll_select_date).setVisibility(View.GONE);
        mRightMenu.setVisibility(View.GONE);
    }


    /**
     * Forwards only the date; dayOfWeek is ignored.
     */
    private void setSelected(Date date,int dayOfWeek) {
        mRecipesFragment.setCurDate(date);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMealEvent event) {
        // A meal change elsewhere clears the fragment's page.
        mRecipesFragment.clearPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseActivityEvent event) {
        finish();
    }



    /**
     * Dates held as "yyyy-MM-dd" strings. A successful query replaces the whole list; nextToPage
     * appends to it without checking for duplicates.
     */
    private List<String> hasRecipesDate = new ArrayList<>();
    /**
     * Resets the date label to the choose-a-date prompt, marks the given date and redraws the
     * calendar.
     */
    public void nextToPage(Date date) {
        mTvSelectDate.setText("请选择日期");
        hasRecipesDate.add(com.solnorio.android.common.DateTimeUtils.formatWithPattern(date,"yyyy-MM-dd"));
        initCalendar();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_toolbar_right_menu) {
            // RepeatGuard drops rapid repeat taps on the same view id before meal setup opens.
            if (RepeatGuard.isRepeatedClickOf(v.getId()))return;
            mealSetting();
        } else if (v.getId() == R.id.ll_select_date || v.getId() == R.id.iv_select_date){
            showDateSelectView();
        } else if (v.getId() == R.id.fl_pre_month) {
            mDayPickerView.previous();
        } else if (v.getId() == R.id.fl_next_month) {
            mDayPickerView.next();
        } else if (v.getId() == R.id.dayPickerView_container) {
            showDateSelectView();
        }
    }

    public void mealSetting() {
        // Asks with the same discard dialog as leaving the screen, but confirming (which == 1)
        // opens meal setup instead of finishing.
        if (hasContent()) {
            CenterCommDialog dialog = new CenterCommDialog(PublishRecipesAct.this);
            dialog.showConfirmDialog("有内容未编辑\n确定放弃当前编辑么？", "", "取消", "放弃");
            dialog.setListener(new CenterCommDialog.CenterCommListener() {
                @Override
                public void onClick(int which) {
                    if (which == 1) {
                        goToMealEdit();
                    }
                    dialog.dismiss();
                }
            });
        } else {
            goToMealEdit();
        }

    }

    private void showDateSelectView() {
        // Toggles the panel. The animation is loaded from a resource, its duration is overridden
        // to 200 ms, and visibility is set right after it starts.
        if (mLlSelectDate.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
            mLlSelectDate.setAnimation(animation);
            animation.setDuration(200);
            animation.start();
            mLlSelectDate.setVisibility(View.VISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
            mLlSelectDate.setAnimation(animation);
            animation.setDuration(200);
            animation.start();
            mLlSelectDate.setVisibility(View.GONE);
        }
    }

    private void goToMealEdit() {
        // The fragment page is cleared before navigating; SetMealAct receives only schoolId, and
        // this activity stays on the stack.
        mRecipesFragment.clearPage();
        Bundle bundle = new Bundle();
        bundle.putLong("schoolId",mSchoolId);
        RouteUtils.startActivity(this, SetMealAct.class,bundle);
    }

    /**
     * On success with a name list, the meal type names are stored in StringListCache. Errors and
     * missing data leave the cache unchanged.
     */
    private void loadMeals() {
        Map<String,Object> params = new ArrayMap<>();
        params.put("schoolId",mSchoolId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryFoodType(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MealMo>>() {
                    @Override
                    public void onSuccess(CommonResult<MealMo> response) {
                        if (response != null && response.isSuccessCode()) {
                            if (response.model != null && response.model.nameList != null) {
                                StringListCache.setItems(response.model.nameList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    private void batchQueryRecipes(boolean bFirst) {
        Map<String,Object> params = new ArrayMap<>();
        DateUtils2.getWeekDates(new Date(curDate));

        params.put("schoolId",mSchoolId);
        // The range runs from startDate to ten months later, for example 1 Feb to 1 Dec.
        params.put("start", com.solnorio.android.common.DateTimeUtils.formatWithPattern(startDate.getDate(),"yyyy-MM-dd"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate.getDate());
        calendar.add(Calendar.MONTH,10);
        params.put("end",com.solnorio.android.common.DateTimeUtils.formatWithPattern(calendar.getTime(),"yyyy-MM-dd"));
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryHasRecipesDates(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<String>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<String>> response) {
                        if (response != null && response.isSuccessCode()) {
                            if (response.model != null) {
                                // The response list replaces the field, so later nextToPage calls
                                // append to it. Only this path and onError build the calendar; a
                                // non-success code or a null model skips initCalendar.
                                hasRecipesDate = response.model;
                                initCalendar();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the calendar is still built, but with no marked days.
                        initCalendar();
                    }
                }));
    }
}
