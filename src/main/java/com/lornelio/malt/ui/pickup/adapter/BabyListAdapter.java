/*
 * Binds one row per baby: the avatar is loaded with Glide, the nickname is set, and a state area
 * depends on isSw(). When isSw() is false, the row shows a no-permission state and an apply
 * button. When it is true, the row shows a checkbox icon chosen by isClosse(). Row taps and apply
 * taps reach the ItemClickListener as adapter positions. The listener is called without a null
 * check, so setOnItemClick must be called before any row can be tapped.
 */
package com.lornelio.malt.ui.pickup.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PickUpBabyListMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * 描述：宝贝列表
 */
public class BabyListAdapter extends BaseSimpleAdapter<PickUpBabyListMO, BaseViewHolder> {
    /**
     * Kept for Glide loading; it is the same Context that is passed to the base adapter.
     */
    private Context mContext;
    private BabyListAdapter.ItemClickListener onItemClick ;

    public BabyListAdapter(Context context, int layoutResId, @Nullable List<PickUpBabyListMO> data) {
        super(context, layoutResId, data);
        this.mContext = context;
    }

    public void setOnItemClick(BabyListAdapter.ItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, PickUpBabyListMO obj) {
        Glide.with(mContext).load(obj.getAvatar())
                .into((ImageView) holder.getView(R.id.iv_head_logo));
        holder.setText(R.id.tv_name, obj.getNickName());
        // The position is read with getAdapterPosition() when the tap happens, not captured at
        // bind time, so a recycled or shifted holder reports its current row.
        holder.getView(R.id.item_baby).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onItemClick.onItemClick(holder.getAdapterPosition());
            }
        });
        if(!obj.isSw()){
            holder.setText(R.id.tv_state, R.string.no_transfer_permission);
            holder.setText(R.id.tv_btn, R.string.apply_for_transport);
            // This branch hides the checkbox and shows the apply button, and the else branch does
            // the reverse. Both views are set on every bind because holders are recycled.
            holder.setGone(R.id.iv_choose, false).setGone(R.id.tv_btn, true);
            holder.getView(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the button already shows the R.string.application text, which is set
                    // below for "APPLYING" rows, the tap returns early and is not forwarded to
                    // onApplyClick.
                    if(holder.getView(R.id.tv_btn).getContext().getString(R.string.application).equals(((TextView)holder.getView(R.id.tv_btn)).getText().toString())){
                        return;
                    }
                    onItemClick.onApplyClick(holder.getAdapterPosition());
                }
            });
            // Only the exact status "APPLYING" replaces the texts set above. A null, empty or
            // other status keeps the no-permission texts.
            if(!TextUtils.isEmpty(obj.getApplyStatus())
                    && obj.getApplyStatus().equals("APPLYING")){
                holder.setText(R.id.tv_btn, R.string.application);
                holder.setText(R.id.tv_state, R.string.baby_administrator_confirmation);
            }
        }else{
            holder.setGone(R.id.iv_choose, true).setGone(R.id.tv_btn, false);
            // isClosse() picks the checked or the normal checkbox drawable for rows that have
            // permission.
            if(obj.isClosse()){
                ((ImageView)holder.getView(R.id.iv_choose)).setImageResource(R.drawable.ic_ic_check_enable);
            }else{
                ((ImageView)holder.getView(R.id.iv_choose)).setImageResource(R.drawable.ic_check_box_normal);
            }
        }
    }

    /**
     * Both callbacks receive adapter positions, not items, so callers look up the item in the
     * adapter's data by position.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
        void onApplyClick(int position);
    }
}
