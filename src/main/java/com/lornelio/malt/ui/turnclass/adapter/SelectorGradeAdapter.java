/*
 * Shows a flat list of classes with an avatar, a name and a baby count in brackets, and reports
 * taps on a row to one OnGradeClickListener by adapter position. The tick icon only mirrors each
 * entry's turnClassChoose flag; this adapter never changes that flag, so the host must update the
 * entry and refresh the row.
 */
package com.lornelio.malt.ui.turnclass.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolGraduationMO.SchoolGradeListDTO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class SelectorGradeAdapter extends BaseSimpleAdapter<SchoolGradeListDTO, BaseViewHolder> {

    private OnGradeClickListener onItemClick;

    public interface OnGradeClickListener {
        void onGradeClick(int position);
    }

    public SelectorGradeAdapter(Context context, int layoutResId, @Nullable List<SchoolGradeListDTO> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClick(OnGradeClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, SchoolGradeListDTO dto) {
        // Ticked and unticked states use the ic_ic_check_enable and ic_check_box_normal drawables,
        // not the check-box images of the baby lists.
        if (dto.getTurnClassChoose()) {
            holder.setImageResource(R.id.iv_choose, R.drawable.ic_ic_check_enable);
        } else {
            holder.setImageResource(R.id.iv_choose, R.drawable.ic_check_box_normal);
        }
        Glide.with(((LinearLayout) holder.getView(R.id.ll_grade)).getContext()).load(dto.getGradeAvatar()).into((ImageView) holder.getView(R.id.iv_user_logo));
        holder.setText(R.id.tv_grade_name, dto.getGradeName()).setText(R.id.tv_hint_num, "(" + dto.getBabys() + ")");
        holder.getView(R.id.ll_grade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // The position is read at tap time, so it can be RecyclerView.NO_POSITION if
                    // the row is being removed.
                    onItemClick.onGradeClick(holder.getAdapterPosition());
                }
            }
        });
    }
}
