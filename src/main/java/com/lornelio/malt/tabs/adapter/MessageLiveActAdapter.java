/*
 * Binds each live-room entry to a single text line: the organization name followed by a fixed
 * suffix saying it is live now. No other field of the item is shown.
 */
package com.lornelio.malt.tabs.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * 消息Tab.直播情况
 */
public class MessageLiveActAdapter extends BaseSimpleAdapter<LiveRoomMO, BaseViewHolder> {
    public MessageLiveActAdapter(Context context, int layoutResId, @Nullable List<LiveRoomMO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder holder, LiveRoomMO item) {
        holder.setText(R.id.tv_grade_name, item.getOrganizationName() + "正在直播");
    }
}
