/*
 * Binds one grade item per row in the notice statistics grade list, switching between a
 * highlighted and a plain look by the item's checked flag.
 */
package com.ixderia.notice.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.GradeMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.ixderia.notice.R;

import java.util.List;

/**
 * 通知统计 班级列表
 */
public class NoticeStatisticsGradeAdapter extends BaseSimpleAdapter<GradeMO, BaseViewHolder> {

    public NoticeStatisticsGradeAdapter(Context mContext, int layoutResId, @Nullable List<GradeMO> data) {
        super(mContext, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder helper, final GradeMO item) {
        // Checked items get the tinted background, a visible label icon and the accent name
        // colour. Unchecked items reset all three, which matters because a recycled row would
        // otherwise keep the previous item's styling.
        if (item.checked) {
            helper.setBackgroundRes(R.id.root, R.drawable.bg_notice_corner_1aff9600);
            helper.setVisible(R.id.iv_label, true);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_ff9600));
        } else {
            helper.setBackgroundRes(R.id.root, R.drawable.bg_notice_corner_f4f4f4_rect);
            helper.setVisible(R.id.iv_label, false);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_33));
        }

        helper.setText(R.id.tv_name, item.gradeName);

    }
}
