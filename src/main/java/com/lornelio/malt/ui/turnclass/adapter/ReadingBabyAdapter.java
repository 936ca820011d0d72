/*
 * Shows classes whose babies are still in school, each with a collapsible nested list where single
 * babies or a whole class can be ticked. Each bind wraps the class's baby list in a new
 * SelectorReadingBabyAdapter, so inner taps change the SchoolGradeBabyListDTO objects held by the
 * class entry. Changes go to one OnBabyClickListener as the row's adapter position. Unlike the
 * graduation list, the class checkbox follows the entry's isChoose flag, and baby taps are not
 * blocked for a finished class. Only the finished and empty-list states change the checkbox image
 * to checkbox_none.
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
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class ReadingBabyAdapter extends BaseSimpleAdapter<SchoolGradeListDTO, BaseViewHolder> {

    /**
     * Optional host callback; baby taps toggle even when it is null, while select-all and header
     * taps return without doing anything.
     */
    private OnBabyClickListener onSelectorBabyListener;

    public ReadingBabyAdapter(Context context, int layoutResId, @Nullable List<SchoolGradeListDTO> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClick(OnBabyClickListener onSelectorBabyListener) {
        this.onSelectorBabyListener = onSelectorBabyListener;
    }

    @Override
    protected void bindView(BaseViewHolder holder, SchoolGradeListDTO dto) {
        RecyclerView recyclerView = holder.getView(R.id.swipe_target);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        ImageView ivSelector = holder.getView(R.id.iv_choose);
        ImageView ivArrow = holder.getView(R.id.iv_pack_up);
		// The class checkbox is driven by the class entry's own isChoose flag, not by
		// turnClassChoose as in the graduation list.
		if (dto.getIsChoose()) {
			ivSelector.setImageResource(R.drawable.check_box_selected);
		} else {
			ivSelector.setImageResource(R.mipmap.check_box_normal);
		}
        // The inner adapter shares dto's list, so ticks made through it are seen by isChooseAll
        // and by the select-all loop below.
        SelectorReadingBabyAdapter babyAdapter = new SelectorReadingBabyAdapter(recyclerView.getContext(), R.layout.item_reading_item, dto.getSchoolGradeBabyList());
        if (dto.getSchoolGradeBabyList() != null && dto.getSchoolGradeBabyList().size() > 0) {
            babyAdapter.setOnSelectorPhotoListener(new SelectorReadingBabyAdapter.OnBabyClickListener() {
                @Override
                public void onBabyClick(int position) {
                    // Flips one baby's flag and redraws only that row, then reports the class
                    // position and whether the whole class is now ticked.
                    dto.getSchoolGradeBabyList().get(position).setIsChoose(!dto.getSchoolGradeBabyList().get(position).getIsChoose());
                    babyAdapter.notifyItemChanged(position);
                    if (onSelectorBabyListener != null) {
                        onSelectorBabyListener.onBabyChecked(holder.getAdapterPosition(), isChooseAll(dto.getSchoolGradeBabyList()));
                    }
                }
            });
            recyclerView.setAdapter(babyAdapter);
            ivArrow.setVisibility(View.VISIBLE);
        } else {
            // No babies means no inner adapter is attached, the arrow keeps its space but is
            // invisible, and the nested list is hidden.
            ivSelector.setImageResource(R.mipmap.checkbox_none);
            ivArrow.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Placed after the empty-list branch, so a finished class shows checkbox_none even when it
        // has babies; the tips view's visibility follows the same flag.
        if (dto.getFinish()) {
            holder.setGone(R.id.tv_tips, true);
            ivSelector.setImageResource(R.mipmap.checkbox_none);
        } else {
            holder.setGone(R.id.tv_tips, false);
        }
        holder.setText(R.id.tv_class_name, dto.getGradeName());
        holder.setText(R.id.tv_class_num, "(" + dto.getBabys() + ")");

        Glide.with(recyclerView.getContext()).load(dto.getGradeAvatar()).into((ImageView) holder.getView(R.id.iv_head_logo));

        // The nested list is open only when isShow is set and there are babies; this adapter reads
        // isShow but never changes it.
        if (dto.getIsShow() && dto.getSchoolGradeBabyList() != null && dto.getSchoolGradeBabyList().size() > 0) {
            ivArrow.setImageResource(R.mipmap.icon_up);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            ivArrow.setImageResource(R.mipmap.icon_down);
            recyclerView.setVisibility(View.GONE);
        }

        holder.getView(R.id.ll_class_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header taps on an empty class are dropped, so onClassClick is only reported for
                // classes with at least one baby.
                if (dto.getSchoolGradeBabyList() == null || dto.getSchoolGradeBabyList().size() == 0) {
                    return;
                }
                if (onSelectorBabyListener != null) {
                    if (dto.getSchoolGradeBabyList() != null && dto.getSchoolGradeBabyList().size() > 0) {
                        onSelectorBabyListener.onClassClick(holder.getAdapterPosition());
                    }
                }
            }
        });

        ivSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, select-all changes nothing, so the baby flags never drift
                // from what the host has been told.
                if (onSelectorBabyListener != null) {
                    if (dto.getSchoolGradeBabyList() == null || dto.getSchoolGradeBabyList().size() == 0) {
                        return;
                    }
                    // The class's isChoose picks the direction: a chosen class clears every baby
                    // and an unchosen one ticks them all, and the host must update isChoose itself
                    // after onSelectAllClick.
                    if (dto.getIsChoose()) {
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
        });

    }

    /**
     * True when no baby is unticked, breaking at the first unticked one; an empty list gives true.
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
