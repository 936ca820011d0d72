/*
 * Binds a selectable person row for picking attendance people. It sets a checkbox image from the
 * item's check flag, loads the avatar, shows the nickname, and builds a "relation | role" line.
 * Taps are reported only as positions. The adapter never changes an item's check flag, so the
 * owner must flip it and rebind the row.
 */
package com.lornelio.malt.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.CheckerListMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class SelectAttendanceAdapter extends BaseSimpleAdapter<CheckerListMO, BaseViewHolder> {

    public SelectAttendanceAdapter(Context context, int layoutResId, @Nullable List<CheckerListMO> data) {
        super(context, layoutResId, data);
    }


    private OnItemClickListener onItemClick;

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, CheckerListMO item) {

        // Attached on every bind so that the callback reads the holder's position at tap time, not
        // a position captured when the row was bound.
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(holder.getAdapterPosition());
                }
            }
        });

        // Both branches set an image, so a recycled row never keeps the previous item's checkbox
        // state.
        if (item.getCheck()) {
            holder.setImageResource(R.id.iv_choose, R.mipmap.check_box);
        } else {
            holder.setImageResource(R.id.iv_choose, R.mipmap.check_box_normal);
        }

        ImageBindingUtils.loadAvatar((ImageView) holder.getView(R.id.iv_head_image), item.getAvatar());
        holder.setText(R.id.tv_friends_name, item.getNickName());
        // The role text comes from NameFormatter.roleName. For example, relation "Mother" with a
        // role formatted as "Parent" shows "Mother | Parent".
        holder.setText(R.id.tv_friends_number, item.getRelationName() + " | " + NameFormatter.roleName(item.getRole()));

    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

}
