/*
 * Adapter over RandListMo items whose bindView writes nothing into a row, so every row keeps the
 * layout exactly as inflated from layoutResId.
 */
package com.ixderia.small_target.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.RandListMo;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class SmallTargetParticipantListAdapter extends BaseSimpleAdapter<RandListMo, BaseViewHolder> {
    private Context context;

    public SmallTargetParticipantListAdapter(Context context, int layoutResId, @Nullable List<RandListMo> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void bindView(BaseViewHolder helper, RandListMo randListMo) {

    }

}
