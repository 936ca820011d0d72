/*
 * Binds a list of GradePunchMO entries as selectable tabs. The constructor sets each item's
 * checked flag once from the gradeId it is given, and bindView reads that flag to pick the
 * background, the label icon's visibility and the name colour. Avatars load from each item's URL,
 * except that an item whose name equals the literal compared in bindView gets a fixed drawable.
 */
package com.lornelio.malt.ui.parenting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradePunchMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * 功能描述：选择班级tab
 */
public class GradeChooseAdapter extends BaseSimpleAdapter<GradePunchMO, BaseViewHolder> {

    /**
     * The loop needs a non-null list. An item is checked only when its name equals gradeId, and
     * TextUtils.equals also matches two nulls. Every other item is reset, so several items sharing
     * that name would all be checked.
     */
    public GradeChooseAdapter(Context context, int layoutResId, @Nullable List<GradePunchMO> data, String gradeId) {
        super(context, layoutResId, data);
        for (GradePunchMO mo : data){
            if(TextUtils.equals(gradeId, mo.getName())){
                mo.checked = true;
            }else {
                mo.checked = false;
            }
        }
    }

    @Override
    protected void bindView(BaseViewHolder helper, GradePunchMO item) {
        if(item.checked){
            helper.setBackgroundRes(R.id.root, R.drawable.bg_btn_corner_1aff9600);
            helper.setVisible(R.id.iv_label, true);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_ff9600));
        }else {
            helper.setBackgroundRes(R.id.root, R.drawable.bg_btn_corner_f4f4f4_rect);
            helper.setVisible(R.id.iv_label, false);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_33));
        }

        if(TextUtils.equals(item.getName(), "")){
            ImageView iv_avatar = helper.getView(R.id.iv_avatar);
            iv_avatar.setImageResource(R.drawable.icon_all_grade);
        }else {
            ImageBindingUtils.loadAvatar((ImageView) helper.getView(R.id.iv_avatar), item.getAvatar());
        }
        helper.setText(R.id.tv_name, item.getName());
    }
}
