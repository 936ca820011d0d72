package com.lornelio.malt.ui.grade.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyListMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.GlideUtils;

import java.util.List;

/**
 * The babies of a user on his information page: avatar, nick name (else name) and age. In read-only mode the rows show no arrow, since a tap opens nothing.
 */
public class UserDetailsAdapter extends BaseSimpleAdapter<BabyListMO.MybabyBean, BaseViewHolder> {

    private boolean readOnly;

    public UserDetailsAdapter(Context context, int layoutResId, @Nullable List<BabyListMO.MybabyBean> data) {
        super(context, layoutResId, data);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(BaseViewHolder holder, BabyListMO.MybabyBean baby) {
        GlideUtils.loadCircleImage(mContext, baby.getAvatar(), holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, TextUtils.isEmpty(baby.getNickName()) ? baby.getName() : baby.getNickName());
        holder.setText(R.id.tv_relation, baby.getBirthYearDay() == null ? "" : baby.getBirthYearDay());
        holder.setGone(R.id.iv_arrow, !readOnly);
    }
}
