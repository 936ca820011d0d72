/*
 * Binds grade member rows for the baby-side list on top of BaseGradeMemberAdapter. The base class
 * lays out the header, the avatar card and the nested family list, and this class then adds admin
 * badges and picks a header icon. For each row that has family members, onInitItemAdapter builds a
 * BabyGradeParentAdapter for the nested list. It forwards that list's clicks to the shared
 * GradeMemberClickListener with both the outer row index and the family index.
 */
package com.lornelio.malt.ui.redesign.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.circle.MembersListV2MO;

import java.util.List;

public class BabyGradeMemberAdapter extends BaseGradeMemberAdapter {
    public BabyGradeMemberAdapter(Context context, int layoutResId, @Nullable List<MembersListV2MO.ShowDTO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void onBindView(BaseViewHolder holder, MembersListV2MO.ShowDTO item) {
        super.onBindView(holder, item);
        // The teacher badge is set on every bind, and is hidden when there is no teacher, so a
        // recycled view never keeps the previous row's badge.
        if (item.getTeacher() != null) {
            holder.setGone(R.id.iv_teacher_admin, item.getTeacher().isAdminOrRelease());
        } else {
            holder.setGone(R.id.iv_teacher_admin, false);
        }
        if (item.hasHeaderMoreTitle()) {
            holder.setText(R.id.tv_header_more_title, item.getHeaderMoreTitle());

            // A baby header gets icon_admin and a teacher header gets icon_admin_blue; with
            // neither, the title text is set but the drawable is left as it was.
            if (item.hasBaby()) {
                holder.setVisible(R.id.tv_header_more_title, true);
                ((TextView) holder.getView(R.id.tv_header_more_title)).setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                        null,
                        mContext.getResources().getDrawable(R.drawable.icon_admin),
                        null);
            } else if (item.hasTeacher()) {
                holder.setVisible(R.id.tv_header_more_title, true);
                ((TextView) holder.getView(R.id.tv_header_more_title)).setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                        null,
                        mContext.getResources().getDrawable(R.drawable.icon_admin_blue),
                        null);
            }

        }
    }

    @Override
    protected GradeMemberFamilyAdapter onInitItemAdapter(final BaseViewHolder holder, MembersListV2MO.ShowDTO item, RecyclerView recyclerView) {
        BabyGradeParentAdapter adapter = new BabyGradeParentAdapter(recyclerView.getContext(), R.layout.item_item_parents, item);
        adapter.setHasStableIds(true);
        // getPosition(holder) is read at tap time, so the outer index is the row's current place
        // minus any header views.
        adapter.setOnItemClick(familyListPosition -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(getPosition(holder), familyListPosition);
            }
        });
        return adapter;
    }
}
