/*
 * Binds the grade's teacher list, which has two kinds of row. Grade teachers get a rank medal, a
 * visit summary and role text; school teachers get a switch. isAdmin and showRed are plain flags
 * read at bind time, so changing them takes effect only when rows are rebound. Taps go to one
 * GradeTeacherClickListener: from the add entry on the first row, from a grade teacher row, or
 * from a school teacher row, which hands over its switch.
 */
package com.lornelio.malt.ui.redesign.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.GradeTeacherMO;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class GradeTeacherAdapter extends BaseSimpleAdapter<GradeTeacherMO.GradeMemberTeacherListDTO, BaseViewHolder> {

    private Context mContext;
    private GradeTeacherClickListener onItemClick;
    /**
     * When true, row 0 carries the add-teacher entry and shows v_title inside the grade title.
     */
    private boolean isAdmin;
    /**
     * Controls the red dot beside the add entry; it is read only when row 0 is bound for an admin.
     */
    private boolean showRed;


    public GradeTeacherAdapter(Context context, int layoutResId, @Nullable List<GradeTeacherMO.GradeMemberTeacherListDTO> data) {
        super(context, layoutResId, data);
        mContext = context;
    }


    public interface GradeTeacherClickListener {
        void onItemClick(int position);

        void onAddClick();

        void onSwitchItemClick(Switch b, int position);
    }

    /**
     * Sets the admin flag together with the listener in one call.
     */
    public void setOnItemClick(boolean isAdmin, GradeTeacherClickListener item) {
        this.isAdmin = isAdmin;
        this.onItemClick = item;
    }

    public void setAdmin(boolean admin) {
        this.isAdmin = admin;
    }

    public void setShowRed(boolean showRed) {
        this.showRed = showRed;
    }

    @Override
    protected void bindView(BaseViewHolder holder, GradeTeacherMO.GradeMemberTeacherListDTO item) {
        Glide.with(mContext).load(item.getAvatar()).into((ImageView) holder.getView(R.id.iv_head_logo));
        holder.setText(R.id.tv_baby_name, NameFormatter.withRelation(item.getNickName(), item.getRelationName()));

        // The add entry appears only in the first row and only for admins; every other row hides
        // it, so recycled views do not keep it.
        if (holder.getAdapterPosition() == 0 && isAdmin) {
            holder.setGone(R.id.ll_add, true);
            holder.getView(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onAddClick();
                    }
                }
            });

            if (showRed) {
                holder.setGone(R.id.red_view, true);
            } else {
                holder.setGone(R.id.red_view, false);
            }

        } else {
            holder.setGone(R.id.ll_add, false);
        }

        // For grade teacher rows, the grade title appears only at position 0, and v_title inside
        // it appears only for admins.
        if (!item.isSchool()) {
            holder.setGone(R.id.iv_logo, true);


            if (holder.getAdapterPosition() == 0) {
                if (isAdmin) {
                    holder.setGone(R.id.v_title, true);
                } else {
                    holder.setGone(R.id.v_title, false);
                }
                holder.setGone(R.id.ll_title_grade, true);
            } else {
                holder.setGone(R.id.ll_title_grade, false);
            }
            // The visit text is the total day count followed directly by the formatted last visit
            // date, or the count alone when there is no date.
            String mDate = "";
            if (item.getLastVisitDate() != null) {
                mDate = DateUtils2.formatWithPattern(item.getLastVisitDate(), "");
            }

            holder.setText(R.id.tv_time, item.getTotalVisitDay() + "" + mDate);

            // Medals go by raw adapter position: 0 gold, 1 silver, 2 copper, otherwise hidden.
            if (holder.getAdapterPosition() == 0) {
                holder.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.gold);
            } else if (holder.getAdapterPosition() == 1) {
                holder.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.silver);
            } else if (holder.getAdapterPosition() == 2) {
                holder.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.copper);
            } else {
                holder.setGone(R.id.iv_logo, false);
            }

            // Grade rows show the role text and arrow and hide the switch and school title, the
            // reverse of school rows.
            holder.setText(R.id.tv_permissions, NameFormatter.roleName(item.getRole()));
            holder.setGone(R.id.switch_view, false);
            holder.setGone(R.id.iv_arrow, true);
            holder.setGone(R.id.tv_permissions, true);
            holder.setGone(R.id.ll_title_school, false);

            holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        } else {
            // For school teacher rows, the school title appears only on the item marked first.
            if (item.isFirst()) {
                holder.setGone(R.id.ll_title_school, true);
            } else {
                holder.setGone(R.id.ll_title_school, false);
            }
            Switch s = (Switch) holder.getView(R.id.switch_view);
            // The switch cannot be tapped itself and is unchecked on every bind. The row tap hands
            // it to onSwitchItemClick, so any checked state comes from the listener.
            s.setClickable(false);
            holder.setGone(R.id.iv_arrow, false);
            holder.setGone(R.id.tv_permissions, false);
            holder.setGone(R.id.switch_view, true);
            holder.setGone(R.id.iv_logo, false);
            holder.setText(R.id.tv_time, R.string.school_teacher_hint);
            holder.setGone(R.id.ll_title_grade, false);

            s.setChecked(false);

            // The listener captures this row's switch and reads the position at tap time.
            holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onSwitchItemClick(s, holder.getAdapterPosition());
                    }
                }
            });
        }


    }


}
