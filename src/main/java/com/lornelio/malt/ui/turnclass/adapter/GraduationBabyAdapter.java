/*
 * Shows a list of classes, each with a collapsible nested list of its graduated babies, and lets
 * the user tick single babies or a whole class. Each bind builds a fresh
 * SelectorGraduationBabyAdapter over the class's own baby list, so ticks made in the inner list
 * write straight into the class entry's SchoolGradeBabyListDTO objects. Changes are reported to
 * one OnBabyClickListener as the row's adapter position, and the host decides what to refresh. The
 * class's turnClassChoose, isShow and finish flags are only read here, never written. A finished
 * class blocks all ticking and shows a deduplicated toast instead.
 */
package com.lornelio.malt.ui.turnclass.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolGraduationMO.SchoolGradeListDTO;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class GraduationBabyAdapter extends BaseSimpleAdapter<SchoolGradeListDTO, BaseViewHolder> {

    /**
     * The single host callback, which may be null; baby taps still toggle when it is unset, but
     * the select-all tap then changes nothing.
     */
    private OnBabyClickListener onSelectorBabyListener;

    public GraduationBabyAdapter(Context context, int layoutResId, @Nullable List<SchoolGradeListDTO> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClick(OnBabyClickListener onSelectorBabyListener) {
        this.onSelectorBabyListener = onSelectorBabyListener;
    }

    @Override
    protected void bindView(BaseViewHolder holder, SchoolGradeListDTO dto) {
        RecyclerView recyclerView = holder.getView(R.id.swipe_target);
        // A new layout manager is set on every bind because the inner RecyclerView is reused
        // across rows and gets a new adapter below.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(recyclerView.getContext()));
        // Nested scrolling is turned off so the inner list grows to its full height and scrolls
        // with the outer list instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        ImageView ivSelector = holder.getView(R.id.iv_choose);
        ImageView ivArrow = holder.getView(R.id.iv_pack_up);
        // The class checkbox mirrors turnClassChoose, but the finished and empty-list checks
        // further down can overwrite this image with checkbox_none.
        if (dto.getTurnClassChoose()) {
            ivSelector.setImageResource(R.drawable.check_box_selected);
        } else {
            ivSelector.setImageResource(R.mipmap.check_box_normal);
        }

        // This runs after the selection image is set, so a finished class always shows
        // checkbox_none whatever turnClassChoose holds.
        if (dto.getFinish()) {
            holder.setGone(R.id.tv_tips, true);
            ivSelector.setImageResource(R.mipmap.checkbox_none);
        } else {
            holder.setGone(R.id.tv_tips, false);
        }
        // The inner adapter holds the same list reference as dto and gets the finish flag, so it
        // can hide every baby checkbox when the class has graduated.
        SelectorGraduationBabyAdapter babyAdapter = new SelectorGraduationBabyAdapter(recyclerView.getContext(), R.layout.item_reading_item, dto.getSchoolGradeBabyList(), dto.getFinish());
        if (dto.getSchoolGradeBabyList() != null && dto.getSchoolGradeBabyList().size() > 0) {
            babyAdapter.setOnSelectorPhotoListener(new SelectorGraduationBabyAdapter.OnBabyClickListener() {
                @Override
                public void onBabyClick(int position) {
                    // The tap is checked against the class's finish flag at click time; a finished
                    // class only gets the toast and its babies stay as they are.
                    if (dto.getFinish()) {
                        ToastUtils.showDeduped(mContext, "班级已毕业的宝宝不支持恢复在读，如需将宝宝加入某个班级，可邀请宝宝加入。");
                    } else {
                        dto.getSchoolGradeBabyList().get(position).setIsChoose(!dto.getSchoolGradeBabyList().get(position).getIsChoose());
                        babyAdapter.notifyItemChanged(position);
                        if (onSelectorBabyListener != null) {
                            // The position is read when the tap happens, not captured at bind
                            // time, so it follows moves; isChooseAll tells the host whether every
                            // baby is now ticked.
                            onSelectorBabyListener.onBabyChecked(holder.getAdapterPosition(), isChooseAll(dto.getSchoolGradeBabyList()));
                        }
                    }
                }
            });
            recyclerView.setAdapter(babyAdapter);
            ivArrow.setVisibility(View.VISIBLE);
        } else {
            // An empty or null baby list gets no inner adapter, so the arrow is kept invisible
            // (space still reserved) and the list is hidden.
            ivSelector.setImageResource(R.mipmap.checkbox_none);
            ivArrow.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_class_name, dto.getGradeName());
        holder.setText(R.id.tv_class_num, "(" + dto.getBabys() + ")");

        Glide.with(recyclerView.getContext()).load(dto.getGradeAvatar()).into((ImageView) holder.getView(R.id.iv_head_logo));

        holder.getView(R.id.ll_class_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header taps on a class with no babies are ignored, since there is nothing to
                // expand.
                if (dto.getSchoolGradeBabyList() == null || dto.getSchoolGradeBabyList().size() == 0) {
                    return;
                }
                if (onSelectorBabyListener != null) {
                    onSelectorBabyListener.onClassClick(holder.getAdapterPosition());
                }
            }
        });

        // Expansion depends only on isShow with a non-empty list, and the header tap reports
        // onClassClick without flipping isShow itself.
        if (dto.getIsShow() && dto.getSchoolGradeBabyList() != null && dto.getSchoolGradeBabyList().size() > 0) {
            ivArrow.setImageResource(R.mipmap.icon_up);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            ivArrow.setImageResource(R.mipmap.icon_down);
            recyclerView.setVisibility(View.GONE);
        }

        ivSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dto.getSchoolGradeBabyList() == null || dto.getSchoolGradeBabyList().size() == 0) {
                    return;
                }
                if (dto.getFinish()) {
                    ToastUtils.showDeduped(mContext, "班级已毕业的宝宝不支持恢复在读，如需将宝宝加入某个班级，可邀请宝宝加入。");
                } else {
                    if (onSelectorBabyListener != null) {
                        // Select-all decides its direction from turnClassChoose: if the class is
                        // marked chosen every baby is cleared, otherwise every baby is ticked, and
                        // the host is told through onSelectAllClick.
                        if (dto.getTurnClassChoose()) {
                            for (SchoolGradeListDTO.SchoolGradeBabyListDTO ite : dto.getSchoolGradeBabyList()) {
                                ite.setIsChoose(false);
                            }
                        } else {
                            for (SchoolGradeListDTO.SchoolGradeBabyListDTO ite : dto.getSchoolGradeBabyList()) {
                                ite.setIsChoose(true);
                            }
                        }
                        babyAdapter.notifyDataSetChanged();
                        onSelectorBabyListener.onSelectAllClick(holder.getAdapterPosition());
                    }
                }
            }
        });
    }

    /**
     * Returns true unless some baby is unticked, stopping at the first one; an empty list yields
     * true.
     */
    private boolean isChooseAll(List<SchoolGradeListDTO.SchoolGradeBabyListDTO> idata) {
        boolean selectAll = true;
        for (SchoolGradeListDTO.SchoolGradeBabyListDTO tit : idata) {
            if (!tit.getIsChoose()) {
                selectAll = false;
                break;
            }
        }
        return selectAll;
    }

    public interface OnBabyClickListener {

        void onClassClick(int position);

        void onBabyChecked(int position, boolean isChooseAll);

        void onSelectAllClick(int position);
    }
}
