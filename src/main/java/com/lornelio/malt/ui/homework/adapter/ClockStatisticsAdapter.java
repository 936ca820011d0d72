/*
 * Adapter over a list of strings whose bindView writes nothing, so each row shows only the static
 * content of the layout given to the constructor.
 */
package com.lornelio.malt.ui.homework.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class ClockStatisticsAdapter extends BaseSimpleAdapter<String, BaseViewHolder> {

    public ClockStatisticsAdapter(Context mContext, int layoutResId, @Nullable List<String> data) {
        super(mContext, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder holder, String dataBean) {
    }

}
