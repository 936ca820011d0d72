/*
 * Shows a calendar header for a baby's goals, a selected-date label, a perfect-day counter and a
 * child list fragment showing goals for the selected date. onCreateView wires the header and click
 * handlers, requests calendar statistics for a date range around the selected date, and adds the
 * child fragment. When the statistics arrive they are drawn on the header and the child list is
 * refreshed for the current date. Selecting a date either re-requests statistics (on Mondays) or
 * refreshes the child list directly. It also pushes today and jump-button state into a
 * SmallTargetListViewModel shared through the activity.
 */
package com.lornelio.malt.tabs;

import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.CommonResultCallback;
import com.lornelio.malt.api.service.GoalApi;
import com.lornelio.malt.api.model.CalendarStatisticsMo;
import com.lornelio.malt.utils.DateUtils2;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.viewmodel.SmallTargetListViewModel;
import com.lornelio.malt.widgets.SmallTargetCalendarHeader;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.views.DinTextView;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SmallTargetCalendarFragment extends BaseEnjoyListFragment implements View.OnClickListener, StatisticsInitializer {
    private SmallTargetCalendarSubFragment mSmallTargetCalendarSubFragment;
    private ViewPager mViewPager;
    private SmallTargetCalendarHeader mSmallTargetCalendarHeader;
    private DinTextView mTvPercfectDays;
    private TextView mTvDate;
    private FrameLayout mTodayLabel;
    /**
     * Passed to the child fragment, the perfect-rank route and tracking. The statistics request
     * reads SmallTargetAct.sTargetId directly instead.
     */
    private long babyId;
    private String babyName;
    private SmallTargetListViewModel mMSmallTargetListViewModel;

    /**
     * babyId is copied from the static SmallTargetAct.sTargetId, so that value must be set before
     * construction.
     */
    public SmallTargetCalendarFragment(String babyName, long babyId) {
        this.babyId = SmallTargetAct.sTargetId;
        this.babyName = babyName;
    }

    /**
     * Leaves babyId at 0 and babyName null, and the child fragment created in initList then
     * receives those values.
     */
    public SmallTargetCalendarFragment() {
    }

    @Override
    public void reLoadData() {

    }

    /**
     * Re-reads the static id into babyId and repeats the statistics request.
     */
    @Override
    public void onRetryLoad() {
        babyId = SmallTargetAct.sTargetId;
        this.loadCalendarInfo(false);
    }


    /**
     * renderCalendarHeader must run before loadCalendarInfo because the request range is computed
     * from the header's current date. initList runs synchronously before the request's main-thread
     * result can be delivered, so the success callback finds the child fragment in place.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_small_target_calendar, container, false);
        mViewPager = view.findViewById(R.id.viewpager);
        mSmallTargetCalendarHeader = view.findViewById(R.id.calendarHeader);
        mTvDate = view.findViewById(R.id.cur_date);
        mTodayLabel = view.findViewById(R.id.today_label);
        mTvPercfectDays = view.findViewById(R.id.tv_perfect_count);
        view.findViewById(R.id.tv_next_week).setOnClickListener(this);
        view.findViewById(R.id.iv_next_week).setOnClickListener(this);
        view.findViewById(R.id.tv_pre_week).setOnClickListener(this);
        view.findViewById(R.id.iv_pre_week).setOnClickListener(this);
        view.findViewById(R.id.fl_perfect).setOnClickListener(this);
        mTodayLabel.setOnClickListener(this);
        renderCalendarHeader();
        loadCalendarInfo(false);
        initList();
        mMSmallTargetListViewModel = new ViewModelProvider(getActivity()).get(SmallTargetListViewModel.class);
        return view;
    }


    /**
     * Selects today and shows its date string before the listener is installed, so that initial
     * selection is handled here rather than by the listener.
     */
    public void renderCalendarHeader() {
        mSmallTargetCalendarHeader.setSelectDate(new Date());
        mTvDate.setText(mSmallTargetCalendarHeader.getCurDateStr());
        mSmallTargetCalendarHeader.setOnDateSelectedListener(new SmallTargetCalendarHeader.DateSelectListener() {
            @Override
            public void onDateSelected(Date date, int index) {
                // The jump-to-today label is shown for any date other than today.
                mTodayLabel.setVisibility(DateUtils2.isToday(date) ? View.GONE : View.VISIBLE);
                mTvDate.setText(mSmallTargetCalendarHeader.getCurDateStr());
                // Selecting a Monday reloads the statistics, and the child list is then refreshed
                // from that request's callback. Any other day refreshes the list directly.
                if (DateUtils2.isMonday(date)) {
                    loadCalendarInfo(false);//获取新的一周数据
                } else {
                    mSmallTargetCalendarSubFragment.refresh(date);
                }
                //是否隐藏“选中之前的 且之前的 > 1天的 会出现跳到今天的按钮”
                mMSmallTargetListViewModel.setIsToday(DateUtils2.isToday(date));
                Date today = new Date();
                // Example: with the header's date two days before now, the difference is about
                // 172,800,000 ms. That is above 86,400,000, so the button is requested, while a
                // date less than 24 hours before now is not. This path only ever sets the flag to
                // true.
                boolean isTodayShow = (mSmallTargetCalendarHeader.getCurDate().getTime() < today.getTime() && today.getTime() - mSmallTargetCalendarHeader.getCurDate().getTime() > 24 * 60 * 60 * 1000);
                if (isTodayShow) {
                    mMSmallTargetListViewModel.setShowBtn(true);
                }
            }
        });

        // 获取完美记录数
        setPerfectCount();
    }

    /**
     * Font size shrinks with character count: 123 gets 13dip, 1234 gets 10dip, and 12345 gets
     * 8dip. The count is read from the static SmallTargetAct.perfectDays on each call, so the
     * method must be called again to show a changed value.
     */
    public void setPerfectCount() {
        String s = SmallTargetAct.perfectDays + "";
        if (s.length() < 4) {
            mTvPercfectDays.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        } else if (s.length() > 4) {
            mTvPercfectDays.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        } else {
            mTvPercfectDays.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        mTvPercfectDays.setText(s);
    }

    /**
     * Creates and adds the child fragment only once. commitAllowingStateLoss lets the transaction
     * go through even after state was saved, though it can then be lost on restore.
     */
    private void initList() {
        if (mSmallTargetCalendarSubFragment == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            mSmallTargetCalendarSubFragment = new SmallTargetCalendarSubFragment(babyName, babyId);
            transaction.replace(R.id.fm, mSmallTargetCalendarSubFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * getWeekDates must return at least 14 dates: index 0 gives startDate and index 13 gives
     * endDate, both sent as epoch milliseconds.
     */
    private void loadCalendarInfo(boolean isChange) {
        Map<String, Object> body = new ArrayMap<>();
        List<Date> selectWeekDates = DateUtils2.getWeekDates(mSmallTargetCalendarHeader.getCurDate());
        body.put("startDate", selectWeekDates.get(0).getTime());
        body.put("endDate", selectWeekDates.get(13).getTime());
        body.put("babyId", SmallTargetAct.sTargetId);
        // The request runs on an IO thread and delivers on the main thread, and the disposable
        // from subscribeWith is handed to onLifecycle.
        onLifecycle(RetrofitClient.getInstance().create(GoalApi.class).queryGoalCalendarStatistics(RequestParams.toRequestBody(body))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new CommonResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The payload is cast unchecked to a list of CalendarStatisticsMo.
                        renderStatistics((List<CalendarStatisticsMo>) data);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    public void renderStatistics(List<CalendarStatisticsMo> list) {
                        // A null list leaves both the header and the child list unchanged.
                        if (list != null) {
                            mSmallTargetCalendarHeader.setPunchStatisticInfo(list);
                            // The list is refreshed with the header's current date, so it follows
                            // whatever date is selected when the response arrives.
                            mSmallTargetCalendarSubFragment.refresh(mSmallTargetCalendarHeader.getCurDate());
                        }
                    }
                }));
    }

    /**
     * 判断是否存在目标的
     */
    public boolean hasTarget() {
        // Returns false until onCreateView has created the child fragment.
        if (mSmallTargetCalendarSubFragment != null) {
            return mSmallTargetCalendarSubFragment.hasTarget();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Week arrows only move the header. The today label hides itself before selecting today,
        // and the perfect tile opens the rank page.
        switch (v.getId()) {
            case R.id.tv_next_week:
            case R.id.iv_next_week:
                mSmallTargetCalendarHeader.toNextWeek();
                break;
            case R.id.tv_pre_week:
            case R.id.iv_pre_week:
                mSmallTargetCalendarHeader.toPreviousWeek();
                break;
            case R.id.today_label:
                mTodayLabel.setVisibility(View.GONE);
                mSmallTargetCalendarHeader.selectToday();
                break;
            case R.id.fl_perfect:
                // The rank page gets this fragment's babyId field, not the static id.
                RouteNavigator.openPerfectRank(getContext(), babyId);
                break;
        }
    }

    @Override
    public TrackingParams initStatistics() {
        // Tracking identifies the page with biz type BABY and babyId converted to a string.
        return new BizStatisticsBuilder(this).setBizType("BABY").setBizId(babyId + "").setSpm("b1goalcalendar");
    }

    @Override
    public void loadMoreData(int type) {

    }

}
