/*
 * Binds medal entries into grid cells. Each cell shows the medal icon, the medal name and a row of
 * six crown slots. maxLevel decides which slots are laid out, and level decides which of them are
 * lit. Taps on a cell are sent by adapter position to an optional listener, which can be set after
 * construction.
 */
package com.lornelio.malt.tabs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MedalMo;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class ArchmentGridAdapter extends BaseSimpleAdapter<MedalMo, BaseViewHolder> {

    /**
     * Optional; while it is null, taps on a cell do nothing.
     */
    private OnTitleClickListener onClickTitleListener;

    public ArchmentGridAdapter(Context context, int layoutResId, @Nullable List<MedalMo> data) {
        super(context, layoutResId, data);
    }

    public void setOnClickTitleListenerListener(OnTitleClickListener onClickTitleListener) {
        this.onClickTitleListener = onClickTitleListener;
    }

    @Override
    protected void bindView(final BaseViewHolder holder, MedalMo item) {
        // Crown slot n uses the lit image when level is at least n, and the gray image otherwise.
        // For level 3, slots 1 to 3 are lit and slots 4 to 6 are gray.
        holder.setImageResource(R.id.hg_1, item.level > 0 ? R.mipmap.ic_huangguan : R.mipmap.ic_huangguan_gray);
        holder.setImageResource(R.id.hg_2, item.level > 1 ? R.mipmap.ic_huangguan : R.mipmap.ic_huangguan_gray);
        holder.setImageResource(R.id.hg_3, item.level > 2 ? R.mipmap.ic_huangguan : R.mipmap.ic_huangguan_gray);
        holder.setImageResource(R.id.hg_4, item.level > 3 ? R.mipmap.ic_huangguan : R.mipmap.ic_huangguan_gray);
        holder.setImageResource(R.id.hg_5, item.level > 4 ? R.mipmap.ic_huangguan : R.mipmap.ic_huangguan_gray);
        holder.setImageResource(R.id.hg_6, item.level > 5 ? R.mipmap.ic_huangguan : R.mipmap.ic_huangguan_gray);
        // Each slot n from 2 to 6 is shown or hidden by testing maxLevel >= n, so maxLevel 4
        // covers slots 2 to 4. Slot 1 is tested against maxLevel >= 0 instead.
        holder.setGone(R.id.hg_1, item.maxLevel >= 0);
        holder.setGone(R.id.hg_2, item.maxLevel > 1);
        holder.setGone(R.id.hg_3, item.maxLevel > 2);
        holder.setGone(R.id.hg_4, item.maxLevel > 3);
        holder.setGone(R.id.hg_5, item.maxLevel > 4);
        holder.setGone(R.id.hg_6, item.maxLevel > 5);
        // The listener field is read when the tap happens, not when the cell is bound, so a
        // listener set later still gets taps. getAdapterPosition gives the holder's current place
        // in the list.
        holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickTitleListener != null) {
                    onClickTitleListener.onTitleClick(holder.getAdapterPosition());
                }
            }
        });
        ImageBindingUtils.loadImage((ImageView) holder.getView(R.id.iv_metal), item.icon);
        holder.setText(R.id.tv_label, item.medalName);
    }

    public interface OnTitleClickListener {
        void onTitleClick(int position);
    }
}
