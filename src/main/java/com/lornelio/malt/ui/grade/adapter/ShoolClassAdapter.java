package com.lornelio.malt.ui.grade.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolClassMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * The classes of a school: avatar, name, how many children and family members each has. The
 * arrow that leads into a class shows for the school's admin and for classes the user has a role
 * in; the screen decides on the tap.
 */
public class ShoolClassAdapter extends BaseSimpleAdapter<SchoolClassMO, BaseViewHolder> {

    private final boolean isAdmin;
    private OnItemClickListener onItemClick;

    public ShoolClassAdapter(Context context, int layoutResId, @Nullable List<SchoolClassMO> data, boolean isAdmin) {
        super(context, layoutResId, data);
        this.isAdmin = isAdmin;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, SchoolClassMO item) {
        holder.setText(R.id.tv_name, item.getName() == null ? "" : item.getName());
        holder.setText(R.id.tv_count, item.getBabys() + "个宝宝 · " + item.getFamilys() + "位家人");
        Glide.with(mContext).load(item.getAvatar()).into((ImageView) holder.getView(R.id.iv_avatar));
        holder.setGone(R.id.iv_arrow, isAdmin || !android.text.TextUtils.isEmpty(item.getGradeRole()));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            if (onItemClick != null && position >= 0) {
                onItemClick.onItemClick(position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
