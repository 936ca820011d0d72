/*
 * Binds one baby entry per row: name, avatar, a divider, and either a remind button or a waiting
 * label, depending on isCanRemind(). Remindable rows get a TrackBusinessBean with the task id,
 * stored under TrackDataManager.TAG_STAT_KEY. A tap on the button reports the row's current
 * adapter position to the listener registered through setOnItemClick.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyListMO;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class AddApplyBabyListAdapter extends BaseSimpleAdapter<BabyListMO.MybabyBean, BaseViewHolder> {

    private AddApplyBabyClickListener onItemClick;
    private ArrayMap<Integer, Boolean> mArrayMap;
    public AddApplyBabyListAdapter(Context context, int layoutResId, @Nullable List<BabyListMO.MybabyBean> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClick(AddApplyBabyClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(final BaseViewHolder holder, final BabyListMO.MybabyBean item) {
        TextView tvAttentionBaby = holder.getView(R.id.tv_attention_baby);
        tvAttentionBaby.setText("提醒管理员");
        TextView tvWait = holder.getView(R.id.tv_wait);
        View v = holder.getView(R.id.v);
        // Only the last row hides the divider: with 3 entries, position 2 hides it and positions 0
        // and 1 show it.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }

        if (item.isCanRemind()) {
            tvWait.setVisibility(View.GONE);
            tvAttentionBaby.setVisibility(View.VISIBLE);
            // Only remindable rows receive the tracking tag, built from the position at bind time
            // and the task id turned into text.
            holder.itemView.setTag(TrackDataManager.TAG_STAT_KEY,
                    new TrackBusinessBean(holder.getAdapterPosition(), item.getTaskId() + "", "TASK", "c1newbabynoticebtn"));
        } else {
            tvWait.setVisibility(View.VISIBLE);
            tvAttentionBaby.setVisibility(View.GONE);

        }
        holder.setText(R.id.tv_name, item.getNickName());
        ImageBindingUtils.loadAvatar(holder.getView(R.id.iv_avatar), item.getAvatar());

        tvAttentionBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // The position is read at tap time rather than at bind time, so it reflects
                    // any moves since binding; with no listener set, nothing is sent.
                    onItemClick.OnClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public interface AddApplyBabyClickListener {
        void OnClick(int position);
    }
}
