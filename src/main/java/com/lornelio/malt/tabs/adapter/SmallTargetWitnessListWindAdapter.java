/*
 * Binds each witness row by loading only the witness avatar into iv_avatar. The listener field can
 * be set, but its interface declares no methods and bindView never reads it, so rows report no
 * clicks.
 */
package com.lornelio.malt.tabs.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.WitnessMo;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class SmallTargetWitnessListWindAdapter extends BaseSimpleAdapter<WitnessMo, BaseViewHolder> {



    private OnClickTitleListener onClickTitleListener;

    public void setOnClickTitleListenerListener(OnClickTitleListener onClickTitleListener) {
        this.onClickTitleListener = onClickTitleListener;
    }

    public SmallTargetWitnessListWindAdapter(Context context, int layoutResId, @Nullable List<WitnessMo> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder holder, WitnessMo item) {

        // The avatar is loaded again on every bind, so a recycled row shows the current witness's
        // picture.
        ImageBindingUtils.loadAvatar((ImageView) holder.getView(R.id.iv_avatar),item.avatar);

    }

    public interface OnClickTitleListener {
    }

}
