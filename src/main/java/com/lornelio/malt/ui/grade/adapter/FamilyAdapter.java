package com.lornelio.malt.ui.grade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeFamilyMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * The family of a baby in a grade: its teachers, then its parents. The first parent row carries the
 * parents' heading with the admin's name, each parent row a switch that lets the member see the
 * grade's feeds, and the last row the button that invites a teacher. The screen handles the taps.
 */
public class FamilyAdapter extends BaseSimpleAdapter<GradeFamilyMO.GradeFamilyListDTO, BaseViewHolder> {

    private long gradeId;
    private String admin = "";
    private OnItemClick onItemClick;

    public FamilyAdapter(Context context, int layoutResId, @Nullable List<GradeFamilyMO.GradeFamilyListDTO> data) {
        super(context, layoutResId, data);
    }

    public void setGradeId(long gradeId) {
        this.gradeId = gradeId;
    }

    public long getGradeId() {
        return gradeId;
    }

    public void setAdmin(String admin) {
        this.admin = admin == null ? "" : admin;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, GradeFamilyMO.GradeFamilyListDTO item) {
        // Row positions index the screen's list; the header views this adapter may carry are skipped.
        final int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        holder.setText(R.id.tv_name, NameFormatter.withRelation(
                NameFormatter.firstNonEmpty(item.getNickName(), item.getUserNickName()), item.getRelationName()));
        holder.setText(R.id.tv_role, item.isTeacher() ? "老师" : NameFormatter.roleName(item.getRelationRole()));
        Glide.with(mContext).load(item.getUserAvatar()).into((ImageView) holder.getView(R.id.iv_avatar));

        boolean showTitle = !item.isTeacher() && item.isFirst();
        holder.setGone(R.id.tv_family_title, showTitle);
        if (showTitle) {
            holder.setText(R.id.tv_family_title, TextUtils.isEmpty(admin) ? "家长" : "家长（管理员：" + admin + "）");
        }

        Switch permission = holder.getView(R.id.sw_permission);
        permission.setOnCheckedChangeListener(null);
        permission.setVisibility(item.isTeacher() ? View.GONE : View.VISIBLE);
        permission.setChecked(item.isDynamicsSw());
        // Only a tap by the user asks the server; binding the row state above does not.
        permission.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onPermissionSwitch(permission, position);
            }
        });

        holder.setGone(R.id.tv_invite, item.isLast());
        holder.getView(R.id.tv_invite).setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onInviteClick();
            }
        });
        holder.getView(R.id.ll_item).setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(position);
            }
        });
    }

    public interface OnItemClick {
        /** The member's switch was flipped; the switch already shows the new state. */
        void onPermissionSwitch(Switch s, int position);

        void onInviteClick();

        void onItemClick(int position);
    }
}
