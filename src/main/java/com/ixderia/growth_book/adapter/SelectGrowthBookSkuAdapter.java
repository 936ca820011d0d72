/*
 * Binds each SkuMo to a row with its name and a check mark that follows isSelected.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.growth.SkuMo;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.ixderia.growth_book.R;

import java.util.List;

public class SelectGrowthBookSkuAdapter extends BaseSimpleAdapter<SkuMo, BaseViewHolder> {
    private Context context;

    public SelectGrowthBookSkuAdapter(Context context, int layoutResId, @Nullable List<SkuMo> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void bindView(BaseViewHolder helper, SkuMo item) {
        helper.setText(R.id.tv_title, item.skuName);
        // Both branches set the icon, so a reused row never keeps the previous item's check state;
        // a change to isSelected shows only after a refresh.
        if (item.isSelected){
            helper.setImageResource(R.id.iv_check, R.drawable.icon_single_check);
        }else {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_single_uncheck);
        }
    }
}
