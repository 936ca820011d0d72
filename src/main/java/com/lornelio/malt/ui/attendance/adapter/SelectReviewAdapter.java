/*
 * Binds a reviewer choice row with the same data as the attendance picker. The check state is
 * shown through the chooser image's selected flag rather than by swapping images, so any
 * selected-state styling of that image sets its look. Taps report only the row position; the owner
 * must flip the item's check flag and rebind the row.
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

public class SelectReviewAdapter extends BaseSimpleAdapter<CheckerListMO, BaseViewHolder> {

    public SelectReviewAdapter(Context context, int layoutResId, @Nullable List<CheckerListMO> data) {
        super(context, layoutResId, data);
    }

    private OnItemClickListener onItemClick;

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, CheckerListMO item) {
        // Reattached on every bind; the holder's position is read only when the row is tapped.
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        ImageView imageView = holder.getView(R.id.iv_choose);
        // setSelected is called with true or false on every bind, so a recycled row drops the
        // previous item's state.
        imageView.setSelected(item.getCheck());

        ImageBindingUtils.loadAvatar((ImageView) holder.getView(R.id.iv_head_image), item.getAvatar());
        holder.setText(R.id.tv_review_name, item.getNickName());
        // The line reads "relation | role", with the role text produced by NameFormatter.roleName
        // from the item's role.
        holder.setText(R.id.tv_review_permissions, item.getRelationName() + " | " + NameFormatter.roleName(item.getRole()));
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

}
