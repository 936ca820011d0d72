/*
 * Binds each GrowthOrderMo to a row showing its title and subtitle, with no click handling added
 * in this class.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.growth.GrowthOrderMo;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.ixderia.growth_book.R;

import java.util.List;

public class SelectPrintOrderAdapter extends BaseSimpleAdapter<GrowthOrderMo, BaseViewHolder> {

    public SelectPrintOrderAdapter(Context context, int layoutResId, @Nullable List<GrowthOrderMo> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder helper, GrowthOrderMo item) {
        // The row is bound from the getters only, so there is no selection or visibility state to
        // reset when a row is reused.
        helper.setText(R.id.tv_order_title,item.getTitle());
        helper.setText(R.id.tv_order_desc,item.getSubTitle());

    }


}
