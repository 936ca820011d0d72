/*
 * Binds one school or class entry to a list row: the avatar, the name, a label picked from the
 * entry's numeric type, and a remark line that is hidden when the remark is empty.
 */
package com.lornelio.malt.ui.institutions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolListMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class InstitutionsSchoolAdapter extends BaseSimpleAdapter<SchoolListMO, BaseViewHolder> {

    public InstitutionsSchoolAdapter(Context context, int layoutResId, @Nullable List<SchoolListMO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder baseViewHolder, SchoolListMO item) {
        Glide.with(mContext).load(item.getAvatar()).into((ImageView) baseViewHolder.getView(R.id.iv_baby_logo));
        baseViewHolder.setText(R.id.tv_name, item.getName());
        // Type 0 gets the school label and type 1 gets the class label; any other type leaves
        // tv_label as it was.
        if (item.getType() == 0) {
            baseViewHolder.setText(R.id.tv_label,R.string.school_label );
        } else if (item.getType() == 1) {
            baseViewHolder.setText(R.id.tv_label,R.string.class_label );
        }
        baseViewHolder.setText(com.lornelio.record.R.id.tv_content, item.getRemark());


        // BaseViewHolder.setGone takes "visible" as its flag, so false hides the remark view and
        // true shows it; an empty or null remark therefore removes the line from the row.
        if (TextUtils.isEmpty(item.getRemark())) {
            baseViewHolder.setGone(com.lornelio.record.R.id.tv_content, false);
        } else {
            baseViewHolder.setGone(com.lornelio.record.R.id.tv_content, true);
        }
    }
}
