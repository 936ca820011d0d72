/*
 * Binds one ParentingPeriodProcessMo per period chip in a strip. The chip's background and text
 * colour follow three states in priority order: selected, current period, then past or future
 * relative to the start date given to the constructor. Whether punched is known decides between a
 * punch icon and a month label. The item's adapter position sets its side margins.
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

public class ParentingThemeDayAdapter extends BaseSimpleAdapter<ParentingPeriodProcessMo, BaseViewHolder> {

    /**
     * Reference time used to colour unselected, non-current periods. It is only assigned in the
     * constructor.
     */
    private Date mCurrentStartDate = null;

    public ParentingThemeDayAdapter(Context context, int layoutResId, @Nullable List<ParentingPeriodProcessMo> data, Date startDate) {
        super(context, layoutResId, data);
        this.mCurrentStartDate = startDate;
    }

    @Override
    protected void bindView(BaseViewHolder helper, ParentingPeriodProcessMo item) {
        LinearLayout llRoot = (LinearLayout) helper.getView(R.id.ll_root);
        TextView tvDay = helper.getView(com.lornelio.malt.R.id.tv_day);
        TextView tvMonth = helper.getView(com.lornelio.malt.R.id.tv_month);
        ImageView ivPunchType = helper.getView(com.lornelio.malt.R.id.iv_punch_type);

        if (item.isSelect) { // 选中状态
            llRoot.setBackgroundResource(com.lornelio.malt.R.drawable.bg_parenting_time_press);
            tvDay.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.white));
            tvMonth.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.white));
            // The current period shows the same literal day text whether selected or not; other
            // periods show their start date formatted.
            if (item.current) { // 是当前时间段
                tvDay.setText("");
            } else {
                tvDay.setText(DateFormatUtils.formatWithPattern(item.startDate, ""));
            }
        } else {
            if (item.current) {
                llRoot.setBackgroundResource(com.lornelio.malt.R.drawable.bg_parenting_time_normal);
                tvDay.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_ff9600));
                tvMonth.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_ff9600));
                tvDay.setText("");
            } else {
                llRoot.setBackgroundResource(0);
                // Text is dark when the period starts at or before mCurrentStartDate and grey
                // otherwise. For example, with mCurrentStartDate at 1000 ms, a start of 800 ms is
                // dark and a start of 1200 ms is grey. A missing date, or a reference time of 0 or
                // less, also gives grey.
                if (item.startDate != null && mCurrentStartDate != null && mCurrentStartDate.getTime() > 0 && 
                        mCurrentStartDate.getTime() >= item.startDate.getTime()) {
                    tvDay.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_333333));
                    tvMonth.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_333333));
                } else {
                    tvDay.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_999999));
                    tvMonth.setTextColor(mContext.getResources().getColor(com.lornelio.malt.R.color.color_999999));
                }
                tvDay.setText(DateFormatUtils.formatWithPattern(item.startDate, ""));
            }
        }

        // punched is a Boolean with three states. null shows the month name and no icon. true or
        // false shows an icon in place of the month, chosen by punched and isSelect.
        if (item.punched != null) {
            ivPunchType.setVisibility(View.VISIBLE);
            tvMonth.setVisibility(View.GONE);
            if (item.punched) { // 已经打卡
                if (item.isSelect) {// 显示打钩选中的
                    ivPunchType.setImageResource(com.lornelio.malt.R.mipmap.icon_parenting_punched_white);
                } else {            // 显示打钩未选中的
                    ivPunchType.setImageResource(com.lornelio.malt.R.mipmap.icon_parenting_punched);
                }
            } else {                    // 未打卡
                if (item.isSelect) {// 显示未打钩选中的
                    ivPunchType.setImageResource(com.lornelio.malt.R.mipmap.icon_parenting_punch_normal);
                } else {             // 显示未打钩未选中的
                    ivPunchType.setImageResource(com.lornelio.malt.R.mipmap.icon_parenting_punch_press);
                }
            }
        } else {
            ivPunchType.setVisibility(View.GONE);
            tvMonth.setVisibility(View.VISIBLE);
            tvMonth.setText(DateUtils2.getMonthName(item.startDate));
        }

        int margin16 = ScreenUtils2.dpToPx(mContext, 16);
        int margin6 = ScreenUtils2.dpToPx(mContext, 6);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llRoot.getLayoutParams();
        // The first item gets 16 dp on the left, the last gets 6 dp left and 16 dp right, and the
        // others get 6 dp left. A one-item list takes the first branch, so it gets no right
        // margin. The cast requires ll_root to sit directly in a FrameLayout.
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
        llRoot.setLayoutParams(lp);
    }
}
