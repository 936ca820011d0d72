/*
 * Renders smart filter rows as text and colors the row whose name equals the selectKey given at
 * construction. The highlighted choice therefore stays fixed for the adapter's lifetime.
 */
package com.lornelio.malt.ui.local.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.local.FilterListMo;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class SmartFilterDialogAdapter extends BaseSimpleAdapter<FilterListMo, BaseViewHolder> {

    private String selectKey;
    public SmartFilterDialogAdapter(Context context, int layout, @Nullable List<FilterListMo> data,String selectKey) {
        super(context, layout,data);
        this.selectKey = selectKey;
    }

    @Override
    protected void bindView(BaseViewHolder holder, FilterListMo data) {
        TextView tvTag = holder.getView(R.id.tv);
        // selectKey must be non-null because equals is called on it; a row with a null name simply
        // stays unhighlighted.
        if (selectKey.equals(data.getName())) {
            tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff9600));
        } else {
            tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        }
        tvTag.setText(data.getName());
    }
}
