/*
 * Lays out punch-statistics cells in columns inside a RecyclerView, one cell per day or per week.
 * The constructor splits the screen width into per-cell margins based on the type string: DAY
 * gives five columns of 56dp content, and any other value gives three columns of 104dp.
 * onCreateViewHolder picks a day or week holder by comparing the view type with the layout ids
 * that the two view models report. onBindViewHolder then casts the item to the matching view model
 * before binding. Each holder fills in dates, gray or dark text colors and a punched icon from the
 * model's PunchStatisticsMo, then calls setLayoutPadding to place its content inside its column.
 */
package com.lornelio.malt.ui.statistics.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PunchStatisticsMo;
import com.lornelio.malt.databinding.ItemParentChildPunchStatisticsDayCBinding;
import com.lornelio.malt.databinding.ItemParentChildPunchStatisticsWeekCBinding;
import com.lornelio.malt.ui.statistics.vm.ParentChildPunchStatisticsDayVM;
import com.lornelio.malt.ui.statistics.vm.ParentChildPunchStatisticsWeekVM;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.vm.BaseViewModel;

import java.util.Calendar;
import java.util.Date;

public class ParentChildPunchStatistics4CAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {


    private Context mContext;
    /**
     * Outer margin in pixels (16dp), which ends up as the first column's left margin and the last
     * column's right margin, apart from integer rounding.
     */
    private final int spaceWidth;
    /**
     * Target gap between neighbouring cells' content: the free width minus both outer margins,
     * shared among four gaps for DAY or two gaps otherwise.
     */
    private final int dividerItemWidth;
    /**
     * Free width divided evenly per column; setLayoutPadding splits exactly this many pixels
     * between each cell's left and right margin.
     */
    private final int eachItemWidth;
    /**
     * Compared with "DAY" to choose the column count, and with "WEEK" to decide whether the
     * current week hides its day numbers.
     */
    private String type;

    public ParentChildPunchStatistics4CAdapter(Context context, String type) {
        this.mContext = context;
        this.type = type;

        // Example for DAY, if dp2px gives 168 for 56dp and 48 for 16dp on a 1080px screen:
        // freeSpace = 1080 - 840 = 240, eachItemWidth = 48, dividerItemWidth = (240 - 96) / 4 =
        // 36.
        if (TextUtils.equals(type, "DAY")) {
            int freeSpace = ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(context, 56) * 5;
            spaceWidth = ScreenUtils2.dp2px(context, 16);
            eachItemWidth = freeSpace / 5;
            dividerItemWidth = (freeSpace - spaceWidth * 2) / 4;

        } else {
            // Any type other than DAY is laid out as three columns of 104dp content, with two gaps
            // between them.
            int freeSpace = ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(context, 104) * 3;
            spaceWidth = ScreenUtils2.dp2px(context, 16);
            eachItemWidth = freeSpace / 3;
            dividerItemWidth = (freeSpace - spaceWidth * 2) / 2;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only content view types are handled here; other or unmatched types fall through to the
        // base adapter. The ids compared are the layouts returned by the day and week view models'
        // getItemViewLayoutId.
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.item_parent_child_punch_statistics_day_c) {
                // Inflated against parent without attaching, so the item gets layout params from
                // the parent while RecyclerView attaches it itself.
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_parent_child_punch_statistics_day_c, parent, false);
                return new DayViewHolder(inflate);
            } else if (viewType == R.layout.item_parent_child_punch_statistics_week_c) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_parent_child_punch_statistics_week_c, parent, false);
                return new WeekViewHolder(inflate);
            }
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class decides the cast, so the item at a position must be the view model
        // matching its holder's layout, or the cast throws ClassCastException.
        if (holder instanceof DayViewHolder) {
            ParentChildPunchStatisticsDayVM item = (ParentChildPunchStatisticsDayVM) getItem(position);
            ((DayViewHolder) holder).bind(position, item);
        } else if (holder instanceof WeekViewHolder) {
            ParentChildPunchStatisticsWeekVM item = (ParentChildPunchStatisticsWeekVM) getItem(position);
            ((WeekViewHolder) holder).bind(position, item);
        }

        // The base adapter's binding runs after the day or week binding, and also for holders of
        // any other kind.
        super.onBindViewHolder(holder, position);
    }


    /**
     * Binds a cell showing a start and end date pair, used for every adapter type except DAY.
     */
    private class WeekViewHolder extends UniqueViewHolder {

        private final ItemParentChildPunchStatisticsWeekCBinding weekBinding;

        private WeekViewHolder(View itemView) {
            super(itemView);

            // The binding from UniqueViewHolder is cast to the week layout's binding, so this
            // holder must only be created for item_parent_child_punch_statistics_week_c.
            weekBinding = (ItemParentChildPunchStatisticsWeekCBinding) getBinding();
        }

        public void bind(int position, ParentChildPunchStatisticsWeekVM vm) {
            PunchStatisticsMo punchStatistics = vm.punchStatistics;

            // Three columns, so positions 0, 3, 6 and so on share the leftmost placement.
            setLayoutPadding(position, 3, weekBinding.rl);

            Date date = punchStatistics.getStartDate();
            Date date1 = punchStatistics.getEndDate();
            String monthA = punchStatistics.formatMonth(date);
            String monthB = punchStatistics.formatMonth(date1);
            String dateA = punchStatistics.formatDay(date);
            String dateB = punchStatistics.formatDay(date1);

            weekBinding.tvMonthStart.setText(monthA);
            weekBinding.tvMonthEnd.setText(monthB);

            // The running week shows a description instead of day numbers only in WEEK mode. tv is
            // made INVISIBLE rather than GONE so it keeps its space, and the months stay shown
            // either way.
            if (punchStatistics.isCurrentWeek() && TextUtils.equals(type, "WEEK")) {
                weekBinding.tvDayStart.setText("");
                weekBinding.tvDayEnd.setText("");
                weekBinding.tv.setVisibility(View.INVISIBLE);
                weekBinding.tvWeekDesc.setVisibility(View.VISIBLE);
            } else {
                weekBinding.tvDayStart.setText(dateA);
                weekBinding.tvDayEnd.setText(dateB);
                weekBinding.tv.setVisibility(View.VISIBLE);
                weekBinding.tvWeekDesc.setVisibility(View.GONE);
            }

            // Not-started periods get gray text and the no-start label in place of the punch icon.
            // Each branch sets every view it touches because holders are recycled between
            // positions.
            if (punchStatistics.isNotStarted()) {
                weekBinding.tvNoStart.setVisibility(View.VISIBLE);
                weekBinding.ivPunched.setVisibility(View.GONE);
                weekBinding.tvDayStart.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                weekBinding.tvDayEnd.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                weekBinding.tvMonthStart.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                weekBinding.tvMonthEnd.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                weekBinding.tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));

            } else {
                // Started periods always show an icon: the finished one when punched, the gray one
                // otherwise.
                int imgId = punchStatistics.isPunched() ? R.mipmap.icon_target_punch_finish : R.mipmap.icon_target_punch_finish_gray;
                weekBinding.ivPunched.setImageResource(imgId);
                weekBinding.tvNoStart.setVisibility(View.GONE);
                weekBinding.ivPunched.setVisibility(View.VISIBLE);
                weekBinding.tvDayStart.setTextColor(ContextCompat.getColor(mContext, R.color.color_33));
                weekBinding.tvDayEnd.setTextColor(ContextCompat.getColor(mContext, R.color.color_33));
                weekBinding.tvMonthStart.setTextColor(ContextCompat.getColor(mContext, R.color.color_33));
                weekBinding.tvMonthEnd.setTextColor(ContextCompat.getColor(mContext, R.color.color_33));
                weekBinding.tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_33));
            }
        }
    }


    /**
     * Binds a single-day cell. Unlike the week holder, it decides "not started" by comparing the
     * start time with the current clock rather than asking the model.
     */
    private class DayViewHolder extends UniqueViewHolder {
        private final ItemParentChildPunchStatisticsDayCBinding dayBinding;

        private DayViewHolder(View itemView) {
            super(itemView);
            dayBinding = (ItemParentChildPunchStatisticsDayCBinding) getBinding();
        }


        public void bind(int position, ParentChildPunchStatisticsDayVM vm) {
            PunchStatisticsMo punchStatistics = vm.punchStatistics;

            // Five columns, so position 7 lands in column 2.
            setLayoutPadding(position, 5, dayBinding.ll);

            Date date = punchStatistics.getStartDate();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // The Calendar round trip yields the same instant as date; any start later than now
            // counts as not started.
            Date time = calendar.getTime();

            if (time.getTime() > System.currentTimeMillis()) {
                dayBinding.tvNoStart.setVisibility(View.VISIBLE);
                dayBinding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                dayBinding.tvMonth.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                dayBinding.ivPunched.setVisibility(View.GONE);
            } else {
                int imgId = punchStatistics.isPunched() ? R.mipmap.icon_target_punch_finish : R.mipmap.icon_target_punch_finish_gray;
                dayBinding.ivPunched.setImageResource(imgId);
                dayBinding.tvNoStart.setVisibility(View.GONE);
                dayBinding.ivPunched.setVisibility(View.VISIBLE);

                dayBinding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_33));
                dayBinding.tvMonth.setTextColor(ContextCompat.getColor(mContext, R.color.color_33));
            }


            String month = punchStatistics.formatMonth(date);

            dayBinding.tvMonth.setText(month);

            // A start on today's date shows the single-character today label instead of the day
            // number; the month text is set in both cases.
            if (punchStatistics.isSameDay(punchStatistics.getStartDate(), new Date())) {
                dayBinding.tvDay.setText("今");
            } else {
                String day = punchStatistics.formatDay(date);
                dayBinding.tvDay.setText(day);
            }
        }
    }

    /**
     * Places a cell's content within its column using margins. The view's layout params must be
     * FrameLayout.LayoutParams, or the cast throws. Left and right margins always add up to
     * eachItemWidth, so every cell keeps the same content width while the left margin shrinks by
     * eachItemWidth - dividerItemWidth per column.
     */
    private void setLayoutPadding(int position, int mSize, View view) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        int mCurrentPosition = position % mSize;

        // With the DAY example (space 48, each 48, divider 36): column 0 gives left 48 and right
        // 0, column 2 gives 24 and 24, and column 4 gives 0 and 48, so both outer edges get 48px.
        int offset = spaceWidth + (dividerItemWidth - eachItemWidth) * mCurrentPosition;

        params.leftMargin = offset;
        params.rightMargin = eachItemWidth - offset;
        view.setLayoutParams(params);
    }


}
