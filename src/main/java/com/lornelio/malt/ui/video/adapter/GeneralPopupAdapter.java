/*
 * Binds each school entry of a popup list, with its avatar, its name and a check mark driven by
 * the entry's select flag, into the row layout that the caller supplies.
 */
package com.lornelio.malt.ui.video.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MyGradeWithSchoolListMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class GeneralPopupAdapter extends BaseSimpleAdapter<MyGradeWithSchoolListMO.MySchoolListBean, BaseViewHolder> {
    public GeneralPopupAdapter(Context context, int layoutResId, @Nullable List<MyGradeWithSchoolListMO.MySchoolListBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder holder, MyGradeWithSchoolListMO.MySchoolListBean item) {
        ImageBindingUtils.loadAvatar(holder.getView(R.id.iv_logo), item.getAvatar());
        holder.setText(com.luck.picture.lib.R.id.tv_title, item.getName());
        // The check mark is set from the select flag on every bind, so a recycled row never keeps
        // the state of the entry shown before it.
        if(item.isSelect()){
            holder.setGone(R.id.iv_select, true);
        }else{
            holder.setGone(R.id.iv_select, false);
        }
    }

}
