package com.lornelio.malt.ui.grade.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeBabyMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * The baby's relatives who follow the grade: avatar and name with relation per row; the screen
 * opens a row's details through the adapter's item click.
 */
public class FocusOnClassFriendsAdapter extends BaseSimpleAdapter<GradeBabyMO, BaseViewHolder> {

    public FocusOnClassFriendsAdapter(Context context, int layoutResId, @Nullable List<GradeBabyMO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder holder, GradeBabyMO item) {
        holder.setText(R.id.tv_name, item.getDisplayName() == null ? "" : item.getDisplayName());
        Glide.with(mContext).load(item.getUserAvatar()).into((ImageView) holder.getView(R.id.iv_avatar));
    }
}
