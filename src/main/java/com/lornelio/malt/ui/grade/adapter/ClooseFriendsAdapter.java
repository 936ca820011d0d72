package com.lornelio.malt.ui.grade.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeBabyMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * The baby's relatives to pick from when they are to follow the grade: avatar, name with relation,
 * and a tick for the chosen ones. A tap goes to the screen, which flips the choice.
 */
public class ClooseFriendsAdapter extends BaseSimpleAdapter<GradeBabyMO, BaseViewHolder> {

    private OnItemClickListener onItemClick;

    public ClooseFriendsAdapter(Context context, int layoutResId, @Nullable List<GradeBabyMO> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, GradeBabyMO item) {
        holder.setText(R.id.tv_name, item.getDisplayName() == null ? "" : item.getDisplayName());
        Glide.with(mContext).load(item.getUserAvatar()).into((ImageView) holder.getView(R.id.iv_avatar));
        holder.setImageResource(R.id.iv_choose, item.isChoose() ? R.drawable.icon_single_check : R.drawable.icon_single_uncheck);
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
