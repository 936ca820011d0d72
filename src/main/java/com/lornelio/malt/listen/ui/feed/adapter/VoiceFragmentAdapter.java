/*
 * Binds each voice entry to a row that shows cover, title, duration, a selected indicator with its
 * selection number, and a play or pause icon. Row taps and play-button taps go to one
 * OnVoiceActionListener. The adapter keeps no selection or play state of its own. It reads
 * isSelected and isPlaying from each item and asks the listener for the selection number, so a
 * change only shows once the owner updates the items and the rows are bound again.
 */
package com.lornelio.malt.listen.ui.feed.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.ListVoiceMO;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.utils.ListenUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.GlideUtils;

import java.util.List;

public class VoiceFragmentAdapter extends BaseSimpleAdapter<ListVoiceMO.VoiceListBean, BaseViewHolder> {
    private List<ListVoiceMO.VoiceListBean> dataBeanList;
    private OnVoiceActionListener onItemClick;

    public VoiceFragmentAdapter(Context context, int layoutResId, @Nullable List<ListVoiceMO.VoiceListBean> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClick(OnVoiceActionListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(final BaseViewHolder helper, final ListVoiceMO.VoiceListBean item) {
        ImageView logo = helper.getView(R.id.iv_head_logo);
        GlideUtils.loadImageWithError(this.mContext, item.getShowImage(), logo, R.mipmap.icon_placeholder);

        helper.setText(R.id.tv_voice_name, item.getTitle())
                .setText(R.id.tv_time, ListenUtils.formatDuration(item.getDuration()*1000));
        ImageView ivChoose = (ImageView) helper.getView(R.id.iv_choose);
        if (item.isSelected()) {
            ivChoose.setSelected(true);
            // The selection number comes from the listener, so the adapter cannot show one when no
            // listener is set.
            if (onItemClick != null) {
                helper.setText(R.id.tv_select_num, "" + onItemClick.getSelectNum(item));
            }
        } else {
            // Unselected rows blank the number text so a recycled view does not keep a number from
            // an earlier item.
            ivChoose.setSelected(false);
            helper.setText(R.id.tv_select_num, "");
        }
        // The icon follows the item's playing flag: pause is shown while the item plays, play
        // otherwise.
        if (item.isPlaying()) {
            helper.setImageResource(R.id.iv_player, R.mipmap.icon_listen_voice_pause);
        } else {
            helper.setImageResource(R.id.iv_player, R.mipmap.icon_listen_voice_play);
        }
        //item选中
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    // getAdapterPosition is read at tap time, so it reflects where the row is now.
                    // It can be -1 (RecyclerView.NO_POSITION), and the receiver range-checks it
                    // before use.
                    onItemClick.onItemSelected(item, helper.getAdapterPosition());
                }
            }
        });
        //播放
        helper.getView(R.id.iv_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    onItemClick.onPlayClick(item, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Selection taps and play taps go out through this interface. getSelectNum is pulled back in
     * during every bind of a selected row.
     */
    public interface OnVoiceActionListener {
        void onItemSelected(ListVoiceMO.VoiceListBean voice, int position);

        int getSelectNum(ListVoiceMO.VoiceListBean voice);

        void onPlayClick(ListVoiceMO.VoiceListBean voice, int position);
    }
}
