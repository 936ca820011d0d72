/*
 * Binds a simple list of image URLs to baby rows. Each row loads its image with Glide and shows
 * fixed placeholder name and day text. The row container is registered for child clicks.
 */
package com.lornelio.malt.ui.invitation.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * 我的宝宝
 */
public class MyBabyAdapter extends BaseSimpleAdapter<String, BaseViewHolder> {

    private List<String> dataBeanList;

    public MyBabyAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(context, layoutResId, data);
    }

    public void selectedData(List<String> selectedData) {
        this.dataBeanList = selectedData;
    }

    @Override
    protected void bindView(BaseViewHolder holder, String data) {
        // The item string itself is the Glide load source, and the load uses the base adapter's
        // mContext.
        Glide.with(mContext).load(data).into((ImageView) holder.getView(R.id.iv_head_logo));
        // Name and day are fixed strings, not taken from the item.
        holder.setText(R.id.tv_name,"宝宝小名")
        .setText(R.id.tv_day,"宝宝出生天数");
        holder.addOnClickListener(R.id.ll_my_baby_item);
    }


}
