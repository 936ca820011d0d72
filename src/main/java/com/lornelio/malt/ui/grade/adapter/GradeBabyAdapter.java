package com.lornelio.malt.ui.grade.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyGradeMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.GlideUtils;

import java.util.List;

/**
 * The babies of a grade: avatar, name with nick name, age, and how many relatives and feeds each
 * has. A tap on a row reports its adapter position to the OnItemClick set by the screen.
 */
public class GradeBabyAdapter extends BaseSimpleAdapter<BabyGradeMO, BaseViewHolder> {

    private OnItemClick onItemClick;

    public interface OnItemClick {
        void onItemClick(int position);
    }

    public GradeBabyAdapter(Context context, int layoutResId, @Nullable List<BabyGradeMO> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, BabyGradeMO baby) {
        GlideUtils.loadCircleImage(mContext, baby.getAvatar(), holder.getView(R.id.iv_avatar));
        String name = baby.getName() == null ? "" : baby.getName();
        if (!TextUtils.isEmpty(baby.getNickName()) && !TextUtils.equals(baby.getNickName(), name)) {
            name = name + "(" + baby.getNickName() + ")";
        }
        holder.setText(R.id.tv_name, name);
        holder.setText(R.id.tv_age, baby.getBirthYearDay() == null ? "" : baby.getBirthYearDay());
        holder.setText(R.id.tv_count, baby.getRelatives() + "位亲友 · " + baby.getDynamics() + "条动态");
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(holder.getAdapterPosition());
            }
        });
    }
}
