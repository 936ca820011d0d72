package com.lornelio.malt.ui.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MsgReceiverMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * The readers (or non-readers) of one chat message: avatar and name; with the per-child view
 * switched on, a child's row also names the parents it stands for.
 */
public class ChatMsgReceiverListAdapter extends BaseSimpleAdapter<MsgReceiverMO, BaseViewHolder> {
    private boolean isDimension;

    public ChatMsgReceiverListAdapter(Context context, int layoutResId, List<MsgReceiverMO> data) {
        super(context, layoutResId, data);
    }

    /** Switches between the flat list and the per-child view, and redraws. */
    public void switchisDimension() {
        isDimension = !isDimension;
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(BaseViewHolder holder, MsgReceiverMO item) {
        holder.setText(R.id.tv_name, item.getDisplayName());
        ImageBindingUtils.loadAvatar((ImageView) holder.getView(R.id.iv_head_logo), item.avatar);
        String relation = TextUtils.isEmpty(item.relationName) ? item.relation : item.relationName;
        holder.setText(R.id.tv_relationship, relation);
        holder.setGone(R.id.tv_relationship, !TextUtils.isEmpty(relation));
        StringBuilder parents = new StringBuilder();
        if (isDimension && item.parents != null) {
            for (MsgReceiverMO parent : item.parents) {
                if (parents.length() > 0) {
                    parents.append("、");
                }
                parents.append(parent.getDisplayName());
            }
        }
        holder.setText(R.id.tv_content, parents.toString());
        holder.setGone(R.id.tv_content, parents.length() > 0);
    }
}
