/*
 * Shows energy ledger rows: the detail text, the creation time as year-month-day
 * hour:minute:second, and the energy amount with a sign for its direction. The click listener
 * interface declares no methods.
 */
package com.lornelio.malt.tabs.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.EnergyListMO;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.luck.picture.lib.R;

import java.util.List;

public class EnergyAdapter extends BaseSimpleAdapter<EnergyListMO, BaseViewHolder> {

    private OnItemClickListener onItemClick;

    public EnergyAdapter(Context context, int layoutResId, @Nullable List<EnergyListMO> data) {
        super(context, layoutResId, data);
    }


    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, EnergyListMO item) {
        holder.setText(R.id.tv_title,item.getDetail());
        // The time text is written only when gmtCreate is present.
        if (item.getGmtCreate()!=null){
            holder.setText(com.lornelio.malt.R.id.tv_context, DateUtils2.formatWithPattern(item.getGmtCreate(),"yyyy-MM-dd HH:mm:ss"));
        }
        // Turnover "OUT" with energy 5 shows "- 5", and "IN" shows "+ 5". Any other value,
        // including null, leaves the amount text as it was before; TextUtils.equals compares null
        // without throwing.
        if (TextUtils.equals(item.getTurnover(),"OUT")){
            holder.setText(com.lornelio.malt.R.id.tv_energy_num,"- "+item.getEnergy());
        }else if (TextUtils.equals(item.getTurnover(),"IN")){
            holder.setText(com.lornelio.malt.R.id.tv_energy_num,"+ "+item.getEnergy());
        }
    }

    public interface OnItemClickListener {
    }

}
