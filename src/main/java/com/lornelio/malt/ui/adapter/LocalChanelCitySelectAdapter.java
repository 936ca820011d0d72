/*
 * Shows the selectable cities of a local channel and highlights the current one. The constructor
 * writes a checked flag into every item by comparing names with the given city. bindView only
 * reads that flag to choose the background, icons and text colour. To move the highlight later,
 * the flags must be changed and the list refreshed.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.local.LocalChanelCityMo;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * 地属频道切换城市
 */

public class LocalChanelCitySelectAdapter extends BaseSimpleAdapter<LocalChanelCityMo, BaseViewHolder> {


    public LocalChanelCitySelectAdapter(Context context, int layoutResId, @Nullable List<LocalChanelCityMo> data, String cityName) {
        super(context, layoutResId, data);
        // Every item is overwritten, so any earlier checked state is cleared. Each item whose
        // cityName equals cityName is checked, more than one if names repeat, and two null names
        // count as equal.
        for (LocalChanelCityMo localChanelCityMo : data) {
            if (TextUtils.equals(cityName,localChanelCityMo.cityName)){
                localChanelCityMo.checked = true;
            }else {
                localChanelCityMo.checked = false;
            }
        }
    }

    @Override
    protected void bindView(BaseViewHolder holder, LocalChanelCityMo item) {
        // A checked item gets the orange-tinted background, both icons and orange text.
        if (item.checked){
            holder.setBackgroundRes(R.id.root,R.drawable.bg_btn_corner_1aff9600);
            holder.setVisible(R.id.iv_city_location,true);
            holder.setVisible(R.id.iv_select_label,true);
            holder.setTextColor(R.id.tv_city_name,mContext.getResources().getColor(R.color.color_ff9600));
        }else {
            holder.setBackgroundRes(R.id.root,R.drawable.bg_btn_corner_f4f4f4_rect);
            // When unchecked, the location icon is removed from the layout (GONE), while the
            // select label is only made invisible and keeps its space.
            holder.setGone(R.id.iv_city_location,false);
            holder.setVisible(R.id.iv_select_label,false);
            holder.setTextColor(R.id.tv_city_name,mContext.getResources().getColor(R.color.color_33));
        }

        holder.setText(R.id.tv_city_name,item.cityName);

    }
}
