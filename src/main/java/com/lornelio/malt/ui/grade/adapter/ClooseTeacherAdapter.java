package com.lornelio.malt.ui.grade.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolTeacherMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * The school's teachers to pick for a grade: avatar, name, the teacher's title in the grade, and a
 * tick for the chosen ones. A tap goes to the screen with the row's position as the adapter counts
 * it (a header view included).
 */
public class ClooseTeacherAdapter extends BaseSimpleAdapter<SchoolTeacherMO, BaseViewHolder> {

    private OnItemClickListener onItemClick;

    public ClooseTeacherAdapter(Context context, int layoutResId, @Nullable List<SchoolTeacherMO> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, SchoolTeacherMO item) {
        holder.setText(R.id.tv_name, NameFormatter.formatName(item.getName(), item.getNickName()));
        holder.setText(R.id.tv_relation, item.getRelationName() == null ? "" : item.getRelationName());
        Glide.with(mContext).load(item.getAvatar()).into((ImageView) holder.getView(R.id.iv_avatar));
        holder.setImageResource(R.id.iv_choose, item.isChoose() ? R.drawable.icon_single_check : R.drawable.icon_single_uncheck);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(holder.getLayoutPosition());
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
