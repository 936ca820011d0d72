/*
 * Shows gift choices in a list, each with its image, its name and its energy value, and highlights
 * the chosen gift through the row background. Taps are reported as adapter positions to an
 * optional OnItemClickListener. This adapter never changes isChose itself, so the listener side
 * must update the flags and refresh the list.
 */
package com.lornelio.malt.ui.video.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GiftListMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class GiftAdapter extends BaseSimpleAdapter<GiftListMO.DataBean,
        BaseViewHolder> {

    private OnItemClickListener onItemClickListener;

    public GiftAdapter(Context context, int layoutResId, @Nullable List<GiftListMO.DataBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder holder, GiftListMO.DataBean item) {
        ImageBindingUtils.loadImage(holder.getView(R.id.iv_gift), item.getDisplayImage());
        holder.setText(com.luck.picture.lib.R.id.tv_title, item.getName());
        // The energy value is made into a String by concatenation, so setText gets text and does
        // not treat the number as a resource id.
        holder.setText(R.id.tv_gift_num, item.getEnergy() + "");
        if(item.isChose()){
            holder.setBackgroundRes(R.id.ll_gift, R.drawable.dialog_item_gift_select_bg_press);
        }else{
            holder.setBackgroundRes(R.id.ll_gift, R.drawable.dialog_item_gift_select_bg_normal);

        }
        holder.getView(R.id.ll_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time rather than bind time, so it stays correct
                    // after inserts or removals; it can be RecyclerView.NO_POSITION while a row is
                    // being removed.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
