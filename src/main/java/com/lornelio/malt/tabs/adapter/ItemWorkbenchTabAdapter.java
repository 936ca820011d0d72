/*
 * Binds application entries to grid cells. Each cell gets a gradient background chosen by its
 * position, the application name, an icon and an optional tag icon loaded with Glide, an unread
 * badge, and a label toggled by the red-point flag. Every bound view carries a tracking tag. A
 * click logs a tracking event and then passes the position to the listener set through
 * setOnItemOnClick. The palette is filled once in the constructor, before any binding reads it.
 */
package com.lornelio.malt.tabs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.model.workbench.ApplicationListMO;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 工作台相关适配器
 */
public class ItemWorkbenchTabAdapter extends BaseSimpleAdapter<ApplicationListMO, BaseViewHolder> {


    /**
     * Palette of sixteen gradient drawables, cycled by adapter position. It must be non-empty when
     * bindView runs, because its size is the modulo divisor.
     */
    private List<Integer> mBgList = new ArrayList<>();

    public ItemWorkbenchTabAdapter(Context context, int layoutResId, @Nullable List<ApplicationListMO> data) {
        super(context, layoutResId, data);

        initColor();

    }


    /**
     * Optional; while it is null, clicks do nothing, not even the tracking call.
     */
    private OnItemClickListener onItemClick;

    public void setOnItemOnClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, ApplicationListMO item) {
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        // The tag under TrackDataManager's key lets the tracking layer tie this view to its
        // position and application code.
        holder.itemView.setTag(TrackDataManager.TAG_STAT_KEY, new TrackBusinessBean(holder.getAdapterPosition(), item.getApplicationCode(),
                "APP", "c1workapps"));
        // The colour repeats every sixteen positions: position 17 gives 17 % 16 = 1, which is the
        // second drawable.
        holder.setBackgroundRes(R.id.image, mBgList.get(holder.getAdapterPosition() % mBgList.size()));

        holder.setText(R.id.name, item.getApplicationName());
        ImageView ivTips = holder.getView(R.id.iv_tips);
        TextView tvUnread = holder.getView(R.id.tv_count_label);

        if (!TextUtils.isEmpty(item.getIcon())) {
            Glide.with(imageView.getContext())
                    .load(item.getIcon())
                    .into(imageView);
        } else {
            // Clearing is needed because cells are recycled; without it, an item with no icon
            // would keep the previous item's image or receive a pending load.
            Glide.with(imageView.getContext()).clear(imageView);
        }
        // Each bind replaces the previous listener, and the position is read at click time, so it
        // reflects the item's current place.
        holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    TrackDataManager.getInstance().trackClick(new TrackBusinessBean(holder.getAdapterPosition(), item.getApplicationCode(),
                            "APP", "c1workapps"));
                    onItemClick.onItemClicked(holder.getAdapterPosition());
                }
            }
        });


        // 图标设置（只显示一个）
        if (!TextUtils.isEmpty(item.getTagIcon())) {
            ivTips.setVisibility(View.VISIBLE);
            Glide.with(ivTips.getContext())
                    .load(item.getTagIcon())
                    .into(ivTips);
        } else {
            ivTips.setVisibility(View.GONE);
        }


        // 红点处理
        if (item.getTipsCount() > 99) {
            // Counts above 99 collapse to fixed text: 150 shows 99+, 5 shows 5, and zero or a
            // negative count hides the badge.
            tvUnread.setText("99+");
            tvUnread.setVisibility(View.VISIBLE);
        } else if (item.getTipsCount() > 0) {
            tvUnread.setVisibility(View.VISIBLE);
            tvUnread.setText(item.getTipsCount() + "");
        } else {
            tvUnread.setVisibility(View.GONE);
        }

        // The label's visibility depends on the red-point flag through setGone, not on the count.
        if (item.isRedPoint()) {
            holder.setGone(R.id.tv_label, true);
        } else {
            holder.setGone(R.id.tv_label, false);
        }


    }

    private void initColor() {
        mBgList.add(R.drawable.bg_gradient_ffbd29);
        mBgList.add(R.drawable.bg_gradient_fd7647);
        mBgList.add(R.drawable.bg_gradient_d05e87);
        mBgList.add(R.drawable.bg_gradient_8b6bcf);

        mBgList.add(R.drawable.bg_gradient_667edf);
        mBgList.add(R.drawable.bg_gradient_fe9a38);
        mBgList.add(R.drawable.bg_gradient_fc5955);
        mBgList.add(R.drawable.bg_gradient_aa65b4);

        mBgList.add(R.drawable.bg_gradient_6f79df);
        mBgList.add(R.drawable.bg_gradient_5e84df);
        mBgList.add(R.drawable.bg_gradient_469ad5);
        mBgList.add(R.drawable.bg_gradient_30b1cb);

        mBgList.add(R.drawable.bg_gradient_26c2be);
        mBgList.add(R.drawable.bg_gradient_5ec197);
        mBgList.add(R.drawable.bg_gradient_96bf70);
        mBgList.add(R.drawable.bg_gradient_cfbe49);

    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }


}
