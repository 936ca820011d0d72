/*
 * Binds one ParentingPeriodProcessMo per week chip, showing its start and end day and month with a
 * separator between them. Colours follow a priority of selection first, then the current week,
 * then whether the week starts at or before the start date given to the constructor. The
 * isOnePunch flag from the constructor changes two things: unpunched weeks get no icon, and the
 * current week shows its dates instead of the current-week label. Whether punched is known decides
 * between the icon and the month labels. The adapter position sets the chip's side margins.
 */
package com.lornelio.malt.ui.parenting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.ParentingPeriodProcessMo;
import com.lornelio.malt.utils.DateUtils2;
import com.lornelio.record.R;
import com.solnorio.android.common.DateFormatUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.Date;
import java.util.List;

public class ParentingThemeWeekAdapter extends BaseSimpleAdapter<ParentingPeriodProcessMo, BaseViewHolder> {

    private Date mCurrentStartDate = null;
    /**
     * Fixed at construction. true hides the unpunched icon and the current-week label.
     */
    private boolean mIsOnePunch = false;

    public ParentingThemeWeekAdapter(Context context, int layoutResId, @Nullable List<ParentingPeriodProcessMo> data, Date startDate, boolean isOnePunch) {
        super(context, layoutResId, data);
        this.mCurrentStartDate = startDate;
        this.mIsOnePunch = isOnePunch;
    }

    @Override
    protected void bindView(BaseViewHolder helper, ParentingPeriodProcessMo item) {
        LinearLayout llRoot = (LinearLayout) helper.getView(R.id.ll_root);
        FrameLayout flRoot = helper.getView(com.lornelio.malt.R.id.fl_root);
        TextView tvStartDay = helper.getView(com.lornelio.malt.R.id.tv_start_day);
        TextView tvStartMonth = helper.getView(com.lornelio.malt.R.id.tv_start_month);
        TextView tvEndDay = helper.getView(com.lornelio.malt.R.id.tv_end_day);
        TextView tvEndMonth = helper.getView(com.lornelio.malt.R.id.tv_end_month);
        TextView tvCurrentWeek = helper.getView(com.lornelio.malt.R.id.tv_current_week);
        TextView tvSymbol = helper.getView(com.lornelio.malt.R.id.tv_symbol);
        ImageView ivPunchType = helper.getView(com.lornelio.malt.R.id.iv_punch_type);

        // Selected chips colour every text white, including the current-week label and the
        // separator.
        if (item.isSelect) { // 选中状态
            llRoot.setBackgroundResource(com.lornelio.malt.R.drawable.bg_parenting_time_press);
            tvStartDay.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.white));
            tvStartMonth.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.white));
            tvEndDay.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.white));
            tvEndMonth.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.white));
            tvSymbol.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.white));
            tvCurrentWeek.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.white));
        } else {
            // The current, unselected week colours its date texts and its label orange.
            if (item.current) {
                llRoot.setBackgroundResource(com.lornelio.malt.R.drawable.bg_parenting_time_normal);
                tvStartDay.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_ff9600));
                tvStartMonth.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_ff9600));
                tvEndDay.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_ff9600));
                tvEndMonth.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_ff9600));
                tvCurrentWeek.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_ff9600));
            } else {
                llRoot.setBackgroundResource(0);
                tvCurrentWeek.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_333333));
                // Weeks starting at or before mCurrentStartDate get dark text, and others get
                // grey. For example, a reference of 1000 ms makes a week starting at 800 ms dark
                // and one starting at 1200 ms grey. A null date, or a reference of 0 or less, also
                // gives grey. The current-week label is dark in both cases.
                if (item.startDate != null && mCurrentStartDate != null && mCurrentStartDate.getTime() > 0 && 
                        mCurrentStartDate.getTime() >= item.startDate.getTime()) {
                    tvStartDay.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_333333));
                    tvStartMonth.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_333333));
                    tvEndDay.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_333333));
                    tvEndMonth.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_333333));
                    tvSymbol.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_333333));
                } else {
                    tvStartDay.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_999999));
                    tvStartMonth.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_999999));
                    tvEndDay.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_999999));
                    tvEndMonth.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_999999));
                    tvSymbol.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_999999));
                }
            }
        }
        // Month names are set on every bind even when they are hidden below, so a later bind that
        // shows them has current text.
        tvStartMonth.setText(DateUtils2.getMonthName(item.startDate));
        tvEndMonth.setText(DateUtils2.getMonthName(item.endDate));
        // Punched weeks always show the tick icon. Unpunched weeks show the open icon unless
        // isOnePunch hides it. A null punched hides the icon.
        if (item.punched != null) {
            if (item.punched) { // 已经打卡
                ivPunchType.setVisibility(View.VISIBLE);

                if (item.isSelect) {
                    ivPunchType.setImageResource(com.lornelio.malt.R.mipmap.icon_parenting_punched_white);
                } else {
                    ivPunchType.setImageResource(com.lornelio.malt.R.mipmap.icon_parenting_punched);
                }
            } else {                    // 未打卡
                // 只打一次时隐藏未打卡状态
                if(mIsOnePunch) {
                    ivPunchType.setVisibility(View.GONE);
                } else {
                    ivPunchType.setVisibility(View.VISIBLE);
                }
                if (item.isSelect) { // 显示未打钩选中的
                    ivPunchType.setImageResource(com.lornelio.malt.R.mipmap.icon_parenting_punch_normal);
                } else {             // 显示未打钩未选中的
                    ivPunchType.setImageResource(com.lornelio.malt.R.mipmap.icon_parenting_punch_press);
                }
            }
        } else {
            ivPunchType.setVisibility(View.GONE);
        }

        // 当前周只显示一个本周
        if (item.current && !mIsOnePunch) {
            tvCurrentWeek.setVisibility(View.VISIBLE);
            tvStartDay.setVisibility(View.INVISIBLE);
            tvEndDay.setVisibility(View.INVISIBLE);
            tvSymbol.setVisibility(View.INVISIBLE);
        } else {
            tvCurrentWeek.setVisibility(View.GONE);
            tvStartDay.setVisibility(View.VISIBLE);
            tvEndDay.setVisibility(View.VISIBLE);
            tvSymbol.setVisibility(View.VISIBLE);
        }

        // When punched is non-null, the month labels are INVISIBLE and keep their space. When
        // punched is null, they show.
        if (item.punched != null) {
            tvStartMonth.setVisibility(View.INVISIBLE);
            tvEndMonth.setVisibility(View.INVISIBLE);
        } else {
            tvStartMonth.setVisibility(View.VISIBLE);
            tvEndMonth.setVisibility(View.VISIBLE);
        }

        // Day texts are set even when INVISIBLE, so they are correct if a recycled holder shows
        // them later.
        tvStartDay.setText(DateFormatUtils.formatWithPattern(item.startDate, ""));
        tvEndDay.setText(DateFormatUtils.formatWithPattern(item.endDate, ""));

        int margin16 = ScreenUtils2.dpToPx(mContext, 16);
        int margin6 = ScreenUtils2.dpToPx(mContext, 6);
        // Margins go on fl_root, so its parent must be a FrameLayout. The first item gets 16 dp on
        // the left, the last gets 6 dp left and 16 dp right, and the others get 6 dp left. A
        // one-item list gets only the 16 dp left margin.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) flRoot.getLayoutParams();
        if (helper.getAdapterPosition() == 0) { // 第一个左间距16
            lp.leftMargin = margin16;
            lp.rightMargin = 0;
        } else if (helper.getAdapterPosition() == getItemCount() - 1) { // 最后一个
            lp.leftMargin = margin6;
            lp.rightMargin = margin16;
        } else {
            lp.leftMargin = margin6;
            lp.rightMargin = 0;
        }
        flRoot.setLayoutParams(lp);
    }
}
