/*
 * Binds one baby row inside a graduated class: avatar, a name built from the baby's name and
 * nickname, a graduation time, and a tick box. The isFinish flag is fixed when the adapter is
 * built and, when true, hides the tick state of every row. Row taps are passed up by adapter
 * position without touching any data; the owning list toggles isChoose and calls notifyItemChanged
 * back on this adapter.
 */
package com.lornelio.malt.ui.turnclass.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.SchoolGraduationMO.SchoolGradeListDTO.SchoolGradeBabyListDTO;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class SelectorGraduationBabyAdapter extends BaseSimpleAdapter<SchoolGradeBabyListDTO, BaseViewHolder> {

    private OnBabyClickListener onSelectorBabyListener;
    /**
     * Set once from the class's finish flag; a class that later changes state needs a new adapter,
     * which the outer list makes on every bind.
     */
    private boolean isFinish;

    public SelectorGraduationBabyAdapter(Context context, int layoutResId, @Nullable List<SchoolGradeBabyListDTO> data, boolean isFinish) {
        super(context, layoutResId, data);
        this.isFinish = isFinish;
    }

    public void setOnSelectorPhotoListener(OnBabyClickListener onSelectorBabyListener) {
        this.onSelectorBabyListener = onSelectorBabyListener;
    }

    @Override
    protected void bindView(BaseViewHolder holder, SchoolGradeBabyListDTO dto) {
        ImageView ivChoose = holder.getView(R.id.iv_choose);
        // Taps are reported even when isFinish is true, so the caller decides whether to toggle or
        // show a message.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectorBabyListener != null) {
                    onSelectorBabyListener.onBabyClick(holder.getAdapterPosition());
                }
            }
        });
        // A finished class shows checkbox_none for every baby, whatever isChoose holds.
        if (isFinish) {
            ivChoose.setImageResource(R.mipmap.checkbox_none);
        } else {
            if (dto.getIsChoose()) {
                ivChoose.setImageResource(R.drawable.check_box_selected);
            } else {
                ivChoose.setImageResource(R.mipmap.check_box_normal);
            }
        }

        // The shown name comes from NameFormatter.withRelation over both the baby's name and
        // nickname.
        holder.setText(R.id.tv_baby_name, NameFormatter.withRelation(dto.getBabyName(), dto.getBabyNickName()));
        if (dto.getGraduationTag() == 1) {
            holder.setText(R.id.tv_baby_time, DateUtils2.formatWithPattern(dto.getGraduation(), ""));
        } else {
            holder.setText(R.id.tv_baby_time, DateUtils2.formatWithPattern(dto.getGraduation(), ""));
        }
        Glide.with(ivChoose.getContext()).load(dto.getBabyAvatar()).into((ImageView) holder.getView(R.id.iv_head_logo));
    }

    public interface OnBabyClickListener {
        void onBabyClick(int position);
    }
}
