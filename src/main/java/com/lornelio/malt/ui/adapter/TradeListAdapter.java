/*
 * Holds trade detail items for a RecyclerView but binds no data to their rows.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.TradeDetailMo;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class TradeListAdapter extends BaseSimpleAdapter<TradeDetailMo, BaseViewHolder> {
    public TradeListAdapter(Context context, int layoutResId, @Nullable List<TradeDetailMo> data) {
        super(context, layoutResId, data);
    }

    /**
     * Every view is left as inflated from the layout, so all rows look the same and no
     * TradeDetailMo field is read.
     */
    @Override
    protected void bindView(BaseViewHolder helper, TradeDetailMo item) {

    }
}
