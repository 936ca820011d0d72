/*
 * Binds one staff or attention entry to a list row: it loads the avatar with Glide, then fills
 * three text views with the formatted name, the relation name and the role name. The work happens
 * in bindView, which the base adapter calls for each item.
 */
package com.lornelio.malt.ui.institutions.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.InstitutionAttentionListMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class AgencyStaffAdapter extends BaseSimpleAdapter<InstitutionAttentionListMO, BaseViewHolder> {

    public AgencyStaffAdapter(Context context, int layoutResId, @Nullable List<InstitutionAttentionListMO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder baseViewHolder, InstitutionAttentionListMO item) {
        // The avatar is loaded into the iv_baby_logo view that the row layout supplies, so the
        // same avatar view id is shared with the school list rows.
        Glide.with(mContext).load(item.getAvatar()).into((ImageView) baseViewHolder.getView(R.id.iv_baby_logo));
        // tv_content is resolved through com.lornelio.record.R, so the row layout must carry that
        // module's id.
        baseViewHolder.setText(R.id.tv_name, NameFormatter.formatName(item.getName(),item.getRelation()))
                .setText(com.lornelio.record.R.id.tv_content, item.getRelationName())
                .setText(R.id.tv_permissions, NameFormatter.roleName(item.getRole()));
    }
}
