/*
 * Pages through a range of months, one page per month, and keeps mCurScrollPosition in step with
 * the selected page. setParameter must run before any paging, since next, previous and the page
 * listener all read dataModel; it builds the adapter and jumps to the selected day's month. next
 * and previous move one page within 0 to monthCount - 1 and show a toast at either end, and a drag
 * that comes to rest on the first or last page shows the same toast once per selection. Each
 * selected page is turned into a year and month from startDay and reported to the controller,
 * except the one selection that isFirst suppresses.
 */
package com.lornelio.malt.widgets.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.ui.im.widget.ViewPagerFixed;
import com.lornelio.malt.widgets.PagingScrollHelper;
import com.solnorio.android.common.ToastUtils;

import java.util.Calendar;

public class DayPickerVp extends ViewPagerFixed {
    private long mCurScrollPosition;
    private PagingScrollHelper mScrollHelper;
    private DayPickerView.DataModel dataModel;
    private CalendarController mController;
    private boolean isLastPage;
    private boolean isDragPage;
    protected ViewPagerAdapter mAdapter;
    protected Context mContext;
    protected int mCurrentScrollState = 0;
    protected int mPreviousScrollState = 0;
    private boolean isCanScroll = true;
    private boolean isFirst = true;
    boolean showTips = false;

    public DayPickerVp(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DayPickerVp(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs from both constructors, so the page listener is attached before any adapter or data
     * model exists.
     */
    public void init(Context context) {
        mContext = context;
        setUpListView();
    }

    /**
     * Creates a fresh adapter on every call, discarding the pages of the previous one.
     */
    protected void setUpAdapter() {
        mAdapter = new ViewPagerAdapter(getContext(), mController, dataModel);
        setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public void next(){
        // Example: with monthCount 6, position 5 is the last page, so the toast is shown and the
        // position stays unchanged.
        if (mCurScrollPosition == dataModel.monthCount - 1) {
            ToastUtils.showDeduped(getContext(),"不能选择6个月以后的日期~");
            return;
        }
        // The pre-increment stores the new index before paging; onPageSelected then writes the
        // same value back.
        setCurrentItem((int) ++mCurScrollPosition);

    }
    public void previous(){
        if (mCurScrollPosition == 0) {
            ToastUtils.showDeduped(getContext(),"不能选择3个月以前的日期~ ");
            return;
        }
        setCurrentItem((int) --mCurScrollPosition);
    }

    protected void setUpListView() {
        setVerticalScrollBarEnabled(false);
        setFadingEdgeLength(0);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A positionOffsetPixels of 0 means the pager has settled on a page, so the toast
                // fires only when a drag ends on an edge page.
                if (isLastPage && isDragPage) {
                    // showTips limits the hint to once per selected page
                    if (positionOffsetPixels == 0 && showTips) {
                        if (mCurScrollPosition == dataModel.monthCount - 1){
                            ToastUtils.showDeduped(getContext(),"不能选择6个月以后的日期~");
                            showTips = false;
                        }
                        if (mCurScrollPosition == 0){
                            ToastUtils.showDeduped(getContext(),"不能选择3个月以前的日期~ ");
                            showTips = false;
                        }
                    }
                }
            }


            @Override
            public void onPageSelected(int i) {
                showTips = true;

                // True at either end of the range, so the drag check in onPageScrolled covers both
                // boundaries.
                isLastPage = (i == dataModel.monthCount - 1) || (i==0);
                mCurScrollPosition = i;

                ViewPagerAdapter.CalendarDay calendarDay = new ViewPagerAdapter.CalendarDay();
                Calendar cal = Calendar.getInstance();
                cal.setTime(dataModel.startDay.getDate()); //起始日期
                // Calendar.MONTH is zero-based and add rolls into the next year: a start in
                // November plus 3 yields February of the following year.
                cal.add(Calendar.MONTH, i); //月数增加
                calendarDay.month = cal.get(Calendar.MONTH);
                calendarDay.year = cal.get(Calendar.YEAR);
                // The first page selection is not reported; only later ones reach onMonthChanged.
                if (isFirst) {
                    isFirst = false;
                } else {
                    mController.onMonthChanged(calendarDay);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //拖拽
                isDragPage = state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });
    }

    public void setParameter(DayPickerView.DataModel dataModel, CalendarController mController) {
        // A null model is ignored and leaves any earlier adapter and model in place.
        if (dataModel == null) {
            return;
        }
        this.dataModel = dataModel;
        this.mController = mController;
        setUpAdapter();
        scrollToSelectedPosition(dataModel.selectedDay, dataModel.startMonth, dataModel.startYear);
    }

    /*
     * 跳转到指定~
     * @param CalendarDay CalendarDay
     * @param month int
     * @param year int
     */
    private void scrollToSelectedPosition(ViewPagerAdapter.CalendarDay CalendarDay, int month, int year) {
        // No jump happens when there is no selected day or its month and year are both no later
        // than the start; isFirst is cleared so the next selection is reported.
        if (null == CalendarDay || (CalendarDay.month <= month && CalendarDay.year <= year)) {
            isFirst = false;
            return;
        }
        // Months from start to selection: start month 10 and selected month 1 of the next year
        // give 1 * 12 + 1 - 10 = 3.
        int xxxl = (CalendarDay.year - year) * SimpleMonthAdapter.MONTHS_IN_YEAR + CalendarDay.month - month;
        // Arms isFirst so the onPageSelected fired by this jump is not reported as a month change.
        isFirst = xxxl > 0;
        setCurrentItem(xxxl);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With isCanScroll false the pager neither intercepts nor handles touches, so swiping is
        // disabled while children still get events.
        if (!isCanScroll) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isCanScroll) return false;
        return super.onTouchEvent(ev);
    }

}
