package com.lornelio.malt.ui.grade.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.baby.a.BabyInfo2;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * The choices of a permission picker (管理员, 可发布, 仅查看, or how far back feeds may be seen): one
 * row per option with its name; the screen handles the tap.
 */
public class PermissionsAdapter extends BaseSimpleAdapter<BabyInfo2, BaseViewHolder> {

    public PermissionsAdapter(Context context, int layoutResId, @Nullable List<BabyInfo2> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder holder, BabyInfo2 option) {
        holder.setText(R.id.tv_name, option.getName() == null ? "" : option.getName());
    }
}
