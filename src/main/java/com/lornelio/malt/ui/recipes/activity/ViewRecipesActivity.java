/*
 * Shows a school's recipes by date: a ViewRecipesFragment hosts the day view and a
 * RecipesActHeader selects the date. The screen can be opened by route path, by the start helpers
 * with extras, or by a URI carrying query parameters. The selected date is kept in curDate, which
 * drives both the fragment and batchQueryRecipes; that call asks the service which days in a
 * fourteen-date window have recipes and marks them on the header. The activity registers with
 * EventBus in onInit and unregisters in onDestroy. It refreshes on RefreshRecipesEvent and
 * finishes on CloseRecipesEvent.
 */
package com.lornelio.malt.ui.recipes.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.recipes.MealMo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.StringListCache;
import com.lornelio.malt.events.RefreshRecipesEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.event.CloseRecipesEvent;
import com.lornelio.malt.ui.recipes.ViewRecipesFragment;
import com.lornelio.malt.utils.DateUtils2;
import com.lornelio.malt.widgets.RecipesActHeader;
import com.solnorio.android.common.DateFormatUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/lib/feed/view/recipes")
public class ViewRecipesActivity extends BaseEnjoyActivity {

    private ViewRecipesFragment mRecipesFragment;
    private long mSchoolId;
    /**
     * Selected date in milliseconds; zero or less means today, which is what the URI path leaves
     * it at.
     */
    private long curDate;
    private String mSchoolName;
    private long mRecipesId;
    private RecipesActHeader mRecipesActHeader;
    private boolean isEditable;
    private boolean isFirst = true;

    /**
     * Starts the screen without expecting a result; the extras use the same keys that onInit
     * reads.
     */
    public static void start(Context context, long schoolId, long date, long recipesId, String schoolName) {
        Bundle bundle = new Bundle();
        bundle.putLong("schoolId", schoolId);
        bundle.putLong("date", date);
        bundle.putLong("recipesId", recipesId);
        bundle.putString("schoolName", schoolName);
        RouteUtils.startActivity(context, ViewRecipesActivity.class, bundle);
    }

    /**
     * Starts the screen for a result, so the calling fragment receives the REFRESH flag set on
     * back or up.
     */
    public static void start(Fragment fragment, long schoolId, long date, long recipesId, String schoolName,
                             int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putLong("schoolId", schoolId);
        bundle.putLong("date", date);
        bundle.putLong("recipesId", recipesId);
        bundle.putString("schoolName", schoolName);
        RouteUtils.startFragmentActivityForResult(fragment, ViewRecipesActivity.class, bundle, requestCode);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_view_recipes);
        EventBus.getDefault().register(this);
        Uri uri = getIntent().getData();
        // A URI takes precedence over extras; its schoolId must parse as a long, and an empty one
        // closes the screen before any view is built.
        if (uri != null) {
            String schoolId = uri.getQueryParameter("schoolId");
            uri.getQueryParameter("date");
            if (TextUtils.isEmpty(schoolId)) {
                ToastUtils.showDeduped(this, "学校不存在");
                finish();
                return;
            }
            mSchoolId = Long.parseLong(schoolId);
            mSchoolName = uri.getQueryParameter("schoolName");
        } else {
            mSchoolId = getExtraValue(Long.class, "schoolId");
            curDate = getExtraValue(Long.class, "date");
            mSchoolName = getExtraValue(String.class, "schoolName");
        }
        initView();
        // Meal names are cached only when AppSdk.isMalt4C() is false; for that app variant the
        // cache is not refreshed here.
        if (!AppSdk.isMalt4C()) {
            loadMeals();
        }
        batchQueryRecipes();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment gets the starting school, name and date; later date changes reach it
        // through setSelected.
        mRecipesFragment = ViewRecipesFragment.newInstance(mSchoolId, mSchoolName, curDate);
        transaction.add(R.id.fm, mRecipesFragment);
        transaction.commitAllowingStateLoss();

        mRecipesActHeader = findViewById(R.id.recipesActHeader);
        mRecipesActHeader.setOnDateSelectedListener(new RecipesActHeader.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date, int position) {
                curDate = date.getTime();
                // Only a Monday or today triggers a new window query; any other date just updates
                // the fragment and keeps the existing marks.
                if (DateUtils2.isMonday(date) || DateUtils2.isToday(date)) {
                    batchQueryRecipes();
                }
                setSelected(date);
            }
        });

        findViewById(R.id.fl_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecipesFragment != null) {
                    mRecipesFragment.shareAllDay();
                }
            }
        });
    }

    /**
     * Selects curDate in the header, or the current time when curDate was never set (for example,
     * zero after a URI launch).
     */
    public void initHeader() {
        if (curDate <= 0) {
            mRecipesActHeader.setSelectDate(new Date());
        } else {
            mRecipesActHeader.setSelectDate(new Date(curDate));
        }
    }

    private void setSelected(Date date) {
        mRecipesFragment.setData(date);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent();
        intent.putExtra("REFRESH", true);
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("REFRESH", true);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * 查询日期范围内哪些天有食谱
     */
    private void batchQueryRecipes() {
        Map<String, Object> props = new ArrayMap<>();
        // The window starts from curDate, or from now if it is unset. Indices 0 and 13 are read,
        // so getWeekDates must return at least fourteen dates; the first becomes "start" and the
        // fourteenth becomes "end".
        List<Date> weekDates = DateUtils2.getWeekDates(curDate <= 0 ? new Date() : new Date(curDate));
        props.put("schoolId", mSchoolId);
        props.put("start", DateFormatUtils.format(weekDates.get(0), "yyyy-MM-dd"));
        props.put("end", DateFormatUtils.format(weekDates.get(13), "yyyy-MM-dd"));
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).batchQueryRecipes(RequestParams.toRequestBody(props)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<String>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<String>> result) {
                        // Errors are silent, and the header keeps whatever marks it had before.
                        if (result != null && result.isSuccessCode()) {
                            mRecipesActHeader.setHasRecipes(result.model);
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    /**
     * 加载餐点
     */
    private void loadMeals(){
        Map<String, Object> props = new ArrayMap<>();
        props.put("schoolId", mSchoolId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryFoodType(RequestParams.toRequestBody(props)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MealMo>>() {
                    @Override
                    public void onSuccess(CommonResult<MealMo> result) {
                        // Fills the shared meal-name cache used by other screens; a failed or
                        // empty response leaves the cache as it was.
                        if (result != null && result.isSuccessCode() && result.model != null && result.model.nameList != null) {
                            StringListCache.setItems(result.model.nameList);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    /**
     * 隐藏头部
     */
    public void hideHeader() {
        mRecipesActHeader.setVisibility(View.GONE);
    }

    /**
     * 隐藏/显示 分享按钮
     */
    public void hideShareBtn(boolean isHide) {
        View flShare = findViewById(R.id.fl_share);
        // If the share view is not found, the call does nothing.
        if (flShare != null) {
            flShare.setVisibility(isHide ? View.GONE : View.VISIBLE);
        }
    }

    private String formatDate(long date) {
        Calendar cal  = Calendar.getInstance();
        cal.setTimeInMillis(date);
        return DateFormatUtils.format(cal.getTime(), DateFormatUtils.DEFAULT_PATTERN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshRecipesEvent event) {
        // Moves the header to the event's date, then re-queries the window using curDate.
        mRecipesActHeader.setSelectDate(event.curDate);
        batchQueryRecipes();// 刷新食谱
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseRecipesEvent event) {
        // Posted by SetMealAct when the school had no meals, so leaving meal setup closes this
        // screen too.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register in onInit, so the bus stops delivering events
        // to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getPageName() {
        return "宝宝食谱";
     }

    @Override
    public String getToolbarTitle() {
        return "宝宝食谱";
    }
}
