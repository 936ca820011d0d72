/*
 * Renders area filter rows as text, coloring and selecting the one row whose position in the
 * adapter's list equals selectPosition.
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

public class AreaFilterDialogAdapter extends BaseSimpleAdapter<FilterListMo, BaseViewHolder> {


    /**
     * Defaults to 0, so the first row shows as selected until setSelectPosition is called.
     */
    private int selectPosition;
    public AreaFilterDialogAdapter(Context context, int layout, @Nullable List<FilterListMo> data) {
        super(context,layout, data);
    }

    @Override
    protected void bindView(BaseViewHolder holder, FilterListMo data) {
        TextView tvTag = holder.getView(R.id.tv);
        tvTag.setText(data.getName());
        // indexOf returns the first equal element, so rows that are equal all take the first one's
        // index, and each bound row scans the list.
        if (mData.indexOf(data) == selectPosition) {
            tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff9600));
            tvTag.setSelected(true);
        } else {
            tvTag.setSelected(false);
            tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        }
    }

    /**
     * Only stores the value; rows already on screen keep their look until the adapter rebinds
     * them.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

}
