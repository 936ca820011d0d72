/*
 * Binds a list of babies to pick from, showing each baby's name and avatar, whether it can be
 * picked and whether it is already selected. Entries that cannot be picked are drawn at half
 * opacity with their reason shown, and tapping one only shows that reason as a deduplicated toast.
 * Tapping a pickable entry reports its adapter position to the listener set through
 * setOnItemClick.
 */
package com.ixderia.module_dooby_ai.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.dobby.OrderBindableBabyInfo;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.ImageLoadUtils;
import com.ixderia.module_dooby_ai.R;

import java.util.List;

public class SelectBabyAdapter extends BaseSimpleAdapter<OrderBindableBabyInfo.BabyListMo, BaseViewHolder> {


    private OnItemClickListener onItemClick;

    public SelectBabyAdapter(Context context, int layoutResId, @Nullable List<OrderBindableBabyInfo.BabyListMo> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    private Context context;

    @Override
    protected void bindView(BaseViewHolder holder, OrderBindableBabyInfo.BabyListMo item) {
        holder.setText(R.id.tv_name, item.getDisplayName());
        ImageLoadUtils.loadImageIntoView(holder.getView(R.id.iv_avatar), item.getBabyAvatar());
        // With this BaseViewHolder, setGone(id, true) shows a view and false removes it, so the
        // tips text appears only for babies that cannot be picked.
        if (item.isSelectable()) {
            holder.getView(R.id.ll_root).setAlpha(1f);
            holder.setGone(R.id.tv_tips, false);
        } else {
            holder.getView(R.id.ll_root).setAlpha(0.5f);
            holder.setText(R.id.tv_tips,item.getUnselectableReason());
            holder.setGone(R.id.tv_tips, true);
        }
        if (item.isSelect()) {
            holder.setGone(R.id.iv_selected, true);
        } else {
            holder.setGone(R.id.iv_selected, false);
        }
        // A new click listener replaces the old one on every bind. It reads onItemClick at tap
        // time, so the listener may be set after the list is already shown.
        holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isSelectable()) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(holder.getAdapterPosition());
                    }
                } else {
                    ToastUtils.showDeduped(context, item.getUnselectableReason());
                }
            }
        });
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
