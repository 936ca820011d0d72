/*
 * Renders age segments as selectable chips. The one whose name equals the selectWord given at
 * construction is marked as selected, and each segment shows its desc as its label.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.TargetAgeSegmentAndCategoryMo;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class AgeSelectAdapter extends BaseSimpleAdapter<TargetAgeSegmentAndCategoryMo.AgeSegment, BaseViewHolder> {
    private String selectWord;

    public AgeSelectAdapter(Context context, int layoutResId, @Nullable List<TargetAgeSegmentAndCategoryMo.AgeSegment> data, String selectWord) {
        super(context, layoutResId, data);
        this.selectWord = selectWord;
    }

    @Override
    protected void bindView(BaseViewHolder helper, TargetAgeSegmentAndCategoryMo.AgeSegment item) {
        // The match uses getName() while the text shown is getDesc(), so several chips appear
        // selected if names repeat, and a null selectWord selects none. Both branches set
        // background, marker visibility and text colour, so a recycled row never keeps another
        // row's look.
        if (item.getName().equals(selectWord)) {
            helper.setBackgroundRes(R.id.root, R.drawable.bg_btn_corner_1aff9600);
            helper.setVisible(R.id.iv_select_label, true);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_ff9600));
        } else {
            helper.setBackgroundRes(R.id.root, R.drawable.bg_btn_corner_f4f4f4_rect);
            helper.setVisible(R.id.iv_select_label, false);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_33));
        }
        helper.setText(R.id.tv_name, item.getDesc());

    }
}
