/*
 * Binds each unread entry of a process detail to a row showing avatar, nickname and a checkbox
 * image that follows the item's isSelected flag. The divider is hidden on the last row, so the
 * list ends without a trailing line.
 */
package com.lornelio.malt.ui.task.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ProcessDetailMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class ChooseTaskNotifyerListAdapter extends BaseSimpleAdapter<ProcessDetailMO.UnReadListBean, BaseViewHolder> {

    public ChooseTaskNotifyerListAdapter(Context context, int layoutId, @Nullable List<ProcessDetailMO.UnReadListBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void bindView(BaseViewHolder holder, ProcessDetailMO.UnReadListBean item) {

        ImageBindingUtils.loadImage((ImageView) holder.getView(R.id.iv_avatar), item.getAvatar());

        holder.setText(R.id.tv_name, item.getNickName());

        // The image only follows isSelected at bind time, so a changed flag shows only after the
        // row is bound again.
        if (item.isSelected) {
            holder.setImageResource(R.id.iv_choose, R.mipmap.check_box);
        } else {
            holder.setImageResource(R.id.iv_choose, R.mipmap.check_box_normal);
        }

        // The check compares the adapter position with the last index. With 3 items, position 2
        // hides the divider and positions 0 and 1 show it. A null list also hides it.
        if (mData != null && holder.getAdapterPosition() != mData.size() - 1) {
            holder.setVisible(R.id.divider, true);
        } else {
            holder.setVisible(R.id.divider, false);
        }
    }
}
