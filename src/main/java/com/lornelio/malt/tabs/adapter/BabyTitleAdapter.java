/*
 * Binds title entries into square cells that are a quarter of the screen width. Each cell holds a
 * Glide-loaded icon at a fixed 50dp and the entry name. A tap on a cell reports its adapter
 * position to a listener, which may be set at any time; with none set, taps are ignored.
 */
package com.lornelio.malt.tabs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.TitleMO;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class BabyTitleAdapter  extends BaseSimpleAdapter<TitleMO, BaseViewHolder> {

    private OnTitleClickListener onClickTitleListener;

    public BabyTitleAdapter(Context context, int layoutResId, @Nullable List<TitleMO> data) {
        super(context, layoutResId, data);
    }

    public void setOnClickTitleListenerListener(OnTitleClickListener onClickTitleListener) {
        this.onClickTitleListener = onClickTitleListener;
    }

    @Override
    protected void bindView(final BaseViewHolder holder, final TitleMO item) {
        // The cell side is screenWidth / 4 with integer division, so on a 1080 px screen each cell
        // is 270 by 270 px. It is set again on every bind because holders are recycled.
        LinearLayout ll_item = (LinearLayout) holder.getView(R.id.ll_item);
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ll_item.getLayoutParams();
        layoutParams.width=DensityUtils.screenWidth/4;
        layoutParams.height=DensityUtils.screenWidth/4;
        ll_item.setLayoutParams(layoutParams);
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        final LinearLayout.LayoutParams layoutParamsLogo = (LinearLayout.LayoutParams)ivLogo.getLayoutParams();
        Glide
                .with(ll_item.getContext())
                .load(item.getIcon())
                .into(ivLogo);
        // The logo is a fixed 50dp whatever the cell size, converted to pixels by screen density.
        // It is applied after the image load request has started.
        layoutParamsLogo.width= DensityUtils.dp2px(ll_item.getContext(),50f);
        layoutParamsLogo.height=DensityUtils.dp2px(ll_item.getContext(),50f);
        ivLogo.setLayoutParams(layoutParamsLogo);
        holder.setText(com.luck.picture.lib.R.id.tv_title, item.getName());
        // The listener is looked up at click time, so one set after binding still receives taps.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickTitleListener != null) {
                    onClickTitleListener.onTitleClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnTitleClickListener {
        void onTitleClick(int position);
    }
}
