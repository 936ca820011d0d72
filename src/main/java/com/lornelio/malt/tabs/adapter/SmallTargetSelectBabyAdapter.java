/*
 * Binds baby cards showing the display name, birthYearDay and avatar. Tapping a card reports its
 * current adapter position to onClickTitleListener, which is set through the setter and checked
 * for null at tap time, so taps before it is set do nothing.
 */
package com.lornelio.malt.tabs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SmallTargetBabyDetail;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class SmallTargetSelectBabyAdapter extends BaseSimpleAdapter<SmallTargetBabyDetail, BaseViewHolder> {

    private OnClickTitleListener onClickTitleListener;

    public void setOnClickTitleListenerListener(OnClickTitleListener onClickTitleListener) {
        this.onClickTitleListener = onClickTitleListener;
    }

    public SmallTargetSelectBabyAdapter(Context context, int layoutResId, @Nullable List<SmallTargetBabyDetail> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder holder, SmallTargetBabyDetail item) {
        holder.setText(R.id.tv_name, item.getDisplayNameWithRealName());
        holder.setText(R.id.tv_age, item.birthYearDay);
        ImageBindingUtils.loadImage((ImageView) holder.getView(R.id.avatar_view),item.avatar);
        holder.getView(R.id.card_view_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickTitleListener != null) {
                    // The position is read at tap time, so it stays right after list changes; it
                    // can be -1 while the card is animating out.
                    onClickTitleListener.onClickTitle(holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnClickTitleListener {
        void onClickTitle(int position);
    }

}
