package com.lornelio.malt.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.AnnouncementsListMO;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * Announcement row: title, announcer and publisher, first-media image, unread dot, read statistics
 * for the publisher, and time.
 */
public class AnnouncementsAdapter extends BaseSimpleAdapter<AnnouncementsListMO, BaseViewHolder> {
    private Context mContext;
    private OnAnnouncementClickListener onItemClick;

    public AnnouncementsAdapter(Context context, int layoutResId, @Nullable List<AnnouncementsListMO> data) {
        super(context, layoutResId, data);
        mContext = context;
    }

    public void setOnItemClick(OnAnnouncementClickListener listener) {
        this.onItemClick = listener;
    }

    public interface OnAnnouncementClickListener {
        void onItemClick(int position);

        void onUnreadClick(int position);
    }

    @Override
    protected void bindView(final BaseViewHolder holder, AnnouncementsListMO item) {
        // Tags the row for TrackDataManager with the position at bind time, the id, the bizType
        // and a fixed item key.
        holder.itemView.setTag(TrackDataManager.TAG_STAT_KEY, new TrackBusinessBean(holder.getAdapterPosition(), item.getId() + "", item.getBizType(), "c1noticeitem"));

        holder.setText(com.luck.picture.lib.R.id.tv_title, item.getTitle())
                .setText(R.id.tv_context, item.getAnnouncerName() + " | " + (item.getPublisher() == null ? "" : NameFormatter.formatName(item.getPublisher().getName(), item.getPublisher().getRelationName())));

        ImageView ivHeadImg = holder.getView(R.id.iv_head_logo);
        if (item.getMedias() != null && item.getMedias().size() > 0) {
            ImageBindingUtils.loadAvatar(ivHeadImg, item.getMedias().get(0).resolveUrl());

        } else {
            ImageBindingUtils.loadAvatar(ivHeadImg, "");
        }

        // BaseViewHolder.setGone takes a "visible" flag, so the red dot shows only for unread
        // items.
        if (item.isCurrentUserRead()) {
            holder.setGone(R.id.iv_red, false);

        } else {
            holder.setGone(R.id.iv_red, true);
        }

        if (AppSdk.isMalt4C()) {
            holder.setVisible(R.id.tv_unread, false);

        } else if (item.getPublisher() != null && AndroidApp.getUserInfo().getUserId().equals(item.getPublisher().getUid())) {
            holder.setVisible(R.id.tv_unread, true);
            if (TextUtils.equals("SEPARATING", item.getSendingStatus())) {
                holder.setText(R.id.tv_unread, "通知中");

            } else if (item.getReadStatistics().getOrgUnReadCount() == 0) {
                holder.setText(R.id.tv_unread, "全部已读");
                holder.setTextColor(R.id.tv_unread, ContextCompat.getColor(ivHeadImg.getContext(), R.color.color_999999));

            } else {
                holder.setText(R.id.tv_unread, item.getReadStatistics().getOrgUnReadCount() + "人未读");
                holder.setTextColor(R.id.tv_unread, ContextCompat.getColor(ivHeadImg.getContext(), R.color.color_ffbd29));
            }

            holder.getView(R.id.tv_unread).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time, so inserts since binding don't shift the
                    // target; a removed row yields NO_POSITION (-1). A listener must be set.
                    onItemClick.onUnreadClick(holder.getAdapterPosition());
                }
            });

        } else {
            holder.setVisible(R.id.tv_unread, false);
        }

        if (item.getCreateTime() != null) {
            holder.setText(R.id.tv_time, DateUtils2.formatTime(AndroidApp.getAppContext(), item.getCreateTime()));
        }

        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(holder.getAdapterPosition());
                }
            }
        });

    }
}
