/*
 * Binds system messages and ad entries into one list. Messages with a template are tagged for
 * tracking, load their icon and image with Glide, and fill the title, subtitle and header texts.
 * Title and subtitle collapse when empty. Entries flagged as ads hide the message body and time
 * and load an ad into the ad area, keyed by the item's hash code and row position. Every other
 * entry hides the ad area.
 */
package com.lornelio.malt.ui.task.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MessageListMO;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.widgets.StAdDisplayArea;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class SystemMessageAdapter extends BaseSimpleAdapter<MessageListMO, BaseViewHolder> {

    /**
     * Kept alongside mContext and used for relative time formatting.
     */
    private Context context;

    public SystemMessageAdapter(Context context, int layoutId, @Nullable List<MessageListMO> list) {
        super(context, layoutId, list);
        this.context = context;
    }

    @Override
    protected void bindView(BaseViewHolder holder, MessageListMO item) {

        // Without a template, no message content is bound or tagged. The ad and non-ad visibility
        // below still runs.
        if (item.getShowTemplate() != null) {
            holder.itemView.setTag(TrackDataManager.TAG_STAT_KEY,
                    new TrackBusinessBean(holder.getAdapterPosition(), item.getId() + "", item.getMessageType(), "c1sysmsgitem"));
            Glide.with(mContext).load(item.getShowTemplate().getMessageIcon()).into((ImageView) holder.getView(R.id.iv_head_logo));
            Glide.with(mContext).load(item.getShowTemplate().getMessageImg()).into((ImageView) holder.getView(R.id.iv_content));
            holder.setText(R.id.tv_time, DateUtils2.formatRelativeTime(context, item.getCreateTime()))
                    .setText(com.luck.picture.lib.R.id.tv_title, item.getShowTemplate().getMessageTitle())
                    .setText(R.id.tv_subtitle, item.getShowTemplate().getMessageSubtitle())
                    .setText(R.id.tv_system_header, item.getShowTemplate().getMessageIconTitle())
                    .setText(R.id.tv_subtitle_header, item.getShowTemplate().getMessageIconSubtitle());

            holder.setGone(R.id.tv_subtitle, !TextUtils.isEmpty(item.getShowTemplate().getMessageSubtitle()));

            holder.setGone(com.luck.picture.lib.R.id.tv_title, !TextUtils.isEmpty(item.getShowTemplate().getMessageTitle()));
        }
        StAdDisplayArea adDisplayArea = holder.getView(R.id.ad_container);
        // This branch runs after the template part, so an ad item that also has a template is
        // shown only as the ad. Its time text is set but then hidden.
        if (item.isRhAd()) {
            holder.setText(R.id.tv_time, DateUtils2.formatRelativeTime(context, item.getCreateTime()));
            holder.getView(com.lornelio.record.R.id.ll_root).setVisibility(View.GONE);
            holder.getView(R.id.tv_time).setVisibility(View.GONE);
            adDisplayArea.setVisibility(View.VISIBLE);
            adDisplayArea.loadAd(item.hashCode(), holder.getAdapterPosition());
        } else {
            // The body and time visibility must be restored here, because a recycled row may
            // previously have been an ad row with them hidden.
            adDisplayArea.setVisibility(View.GONE);
            holder.getView(com.lornelio.record.R.id.ll_root).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
        }
    }
}
