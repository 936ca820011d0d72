/*
 * Lists babies with an avatar and a title made from the first non-empty of name and nick name. A
 * subtitle counts photos and videos. Taps on the row container reach the listener as the current
 * adapter position.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.album.AlbumBabyDetailMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class AlbumSelectBabyAdapter extends BaseSimpleAdapter<AlbumBabyDetailMO, BaseViewHolder> {

    private AlbumSelectBabyClickListener onItemClick;

    public AlbumSelectBabyAdapter(Context context, int layoutResId, List<AlbumBabyDetailMO> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClick(AlbumSelectBabyClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(final BaseViewHolder holder, final AlbumBabyDetailMO baby) {
        ImageBindingUtils.loadAvatar(holder.getView(R.id.iv_logo), baby.getAvatar());
        holder.setText(R.id.tv_title, NameFormatter.firstNonEmpty(baby.getName(), baby.getNickName()));
        holder.setText(R.id.tv_title, NameFormatter.firstNonEmpty(baby.getName(), baby.getNickName()));

        // The subtitle is removed from layout when both counts are zero or below; otherwise it is
        // built from the positive counts only. Examples: 3 images and 0 videos give "3张照片 ", 0 and
        // 2 give "2个视频", and 3 and 2 give "3张照片 2个视频".
        if (baby.getImageCount() <= 0 && baby.getVideoCount() <= 0) {
            holder.setGone(R.id.tv_subtitle, false);
        } else {
            holder.setText(R.id.tv_subtitle, (baby.getImageCount() > 0 ? (baby.getImageCount() + "张照片 ") : "") + (baby.getVideoCount() > 0 ? (baby.getVideoCount() + "个视频") : ""));
            holder.setGone(R.id.tv_subtitle, true);
        }

        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is set, the tap is ignored.
                if (onItemClick != null) {
                    onItemClick.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public interface AlbumSelectBabyClickListener {
        void onItemClick(int position);
    }
}
