/*
 * Lists the user's babies with avatar, nickname and birth text, plus a check icon whose image
 * follows each item's isClosse flag. Taps on a row pass its adapter position to the listener from
 * setOnItemClick. The host changes the flags and rebinds to move the check mark.
 */
package com.lornelio.malt.ui.invitation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SwitchBabyMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class SwitchBabyListAdapter extends BaseSimpleAdapter<SwitchBabyMO, BaseViewHolder> {
    private Context mContext;
    /**
     * Must be set before a row is tapped, because the click handler calls it without a null check.
     */
    private OnBabyClickListener onItemClick;


    public interface OnBabyClickListener{
        void onBabyClick(int postion);//点击事件
    }

    public SwitchBabyListAdapter(Context context, int layoutResId, @Nullable List<SwitchBabyMO> data) {
        super(context, layoutResId, data);
        mContext = context;
    }

    public void setOnItemClick(OnBabyClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, SwitchBabyMO data) {

        // The avatar is loaded through the context stored by this class's constructor.
        Glide.with(mContext).load(data.getAvatar()).into((ImageView) holder.getView(R.id.iv_head_logo));
        holder.setText(R.id.tv_name,data.getNickName());
        holder.setText(R.id.tv_state,data.getBirthYearDay());
        // A fresh listener is attached on each bind, and it reads the holder's position at click
        // time.
        holder.getView(R.id.item_baby).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onBabyClick(holder.getAdapterPosition());
            }
        });
        // The check icon is made visible on every row; only its image varies.
        holder.setGone(R.id.iv_choose,true);
        // A true flag shows the enabled check image, and a false flag shows the normal box.
        if(data.isClosse()){
            ((ImageView)holder.getView(R.id.iv_choose)).setImageResource(R.drawable.ic_ic_check_enable);
        }else{
            ((ImageView)holder.getView(R.id.iv_choose)).setImageResource(R.drawable.ic_check_box_normal);
        }
    }
}
