/*
 * Binds one LeaveGradeTeacherMo row: the avatar URL is loaded with Glide into iv_avatar, tv_name
 * gets the name with its relation, and iv_check shows the checked or normal box from isCheck.
 */
package com.lornelio.malt.ui.leave.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.LeaveGradeTeacherMo;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class LeaveSchoolTeacherAdapter extends BaseSimpleAdapter<LeaveGradeTeacherMo, BaseViewHolder> {
    public LeaveSchoolTeacherAdapter(Context context, int layoutResId, @Nullable List<LeaveGradeTeacherMo> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder helper, LeaveGradeTeacherMo item) {
        if(!TextUtils.isEmpty(item.avatar)){
            Glide.with(mContext).load(item.avatar).into((ImageView)helper.getView(R.id.iv_avatar));
        }else{
            // With no avatar, the view's Glide request is cleared and its image emptied, so a
            // reused row does not keep an earlier picture.
            Glide.with(mContext).clear((ImageView)helper.getView(R.id.iv_avatar));
            ((ImageView)helper.getView(R.id.iv_avatar)).setImageDrawable(null);
        }

        helper.setText(R.id.tv_name,item.getNameWithRelation());
        ImageView ivCheck = helper.getView(R.id.iv_check);
        // Both states are set because rows are reused; the selected box is a drawable and the
        // normal box a mipmap.
        if(item.isCheck){
            ivCheck.setImageResource(R.drawable.check_box_selected);
        }else{
            ivCheck.setImageResource(R.mipmap.check_box_normal);
        }
    }
}
