/*
 * Binds each BabyMO to a baby picker row: avatar, name and birth text, a checkmark driven by
 * isSelected, a red marker when latestMessageCount is positive, half alpha when not accessable,
 * and a service tag.
 */
package com.ixderia.module_dooby_ai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.GlideUtils;
import com.ixderia.module_dooby_ai.R;

import java.util.List;

public class LessonBabyListAdapter extends BaseSimpleAdapter<BabyMO, BaseViewHolder> {

    public LessonBabyListAdapter(Context context, int layoutResId, @Nullable List<BabyMO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder base, BabyMO babyMO) {
        ImageView ivAvatar = base.getView(R.id.iv_avatar);
        LinearLayout linearLayout = base.getView(R.id.ll_root);
        GlideUtils.loadImageSafely(ivAvatar,babyMO.avatar);
        base.setText(R.id.tv_name,babyMO.getNickOrName());
        base.setText(R.id.tv_birthday,babyMO.getBirthYearDay());
        base.setGone(R.id.iv_selected,babyMO.isSelected);
        if (babyMO.latestMessageCount > 0){
            base.setGone(R.id.baby_red_view,true);
        }else{
            base.setGone(R.id.baby_red_view,false);
        }
        TextView tvTag = base.getView(R.id.tv_flag);
        if (babyMO.accessable){
            linearLayout.setAlpha(1f);
        }else {
            linearLayout.setAlpha(0.5f);
        }
        // Only the first service tag is shown; a null or empty tag list hides the tag view.
        if (babyMO.serviceTagList != null && babyMO.serviceTagList.size() > 0){
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(babyMO.serviceTagList.get(0));
        }else {
            tvTag.setVisibility(View.GONE);
        }
    }



}
