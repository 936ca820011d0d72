package com.lornelio.malt.ui.grade.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeListMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.GlideUtils;

import java.util.List;

/**
 * The grades of a teacher on his information page: the grade's avatar and name, and the school
 * it belongs to in place of a relation. Grade rows open nothing, so they show no arrow.
 */
public class UserGradeDetailsAdapter extends BaseSimpleAdapter<GradeListMO, BaseViewHolder> {

    public UserGradeDetailsAdapter(Context context, int layoutResId, @Nullable List<GradeListMO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder holder, GradeListMO grade) {
        GlideUtils.loadCircleImage(mContext, grade.getAvatar(), holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, grade.getName() == null ? "" : grade.getName());
        holder.setText(R.id.tv_relation, grade.getSchool() == null ? "" : grade.getSchool());
        holder.setGone(R.id.iv_arrow, false);
    }
}
