/*
 * Lists the babies who have not submitted a homework. Each row shows the avatar loaded with Glide,
 * a display name built by NameFormatter.withRelation from the nickname and name, and the
 * birth-year text. There is no click handling, so the rows are display-only.
 */
package com.lornelio.malt.ui.homework.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.MainHomeWorkDetailMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class NotSubmitJobAdapter extends BaseSimpleAdapter< MainHomeWorkDetailMO.UnSubmitBabyListBean, BaseViewHolder> {


    public NotSubmitJobAdapter(Context context, int layoutResId, @Nullable List< MainHomeWorkDetailMO.UnSubmitBabyListBean> data) {
        super(context, layoutResId, data);
        this.mContext = context;
    }
    /**
     * This field holds the constructor's context for Glide and, inside this class, hides the
     * inherited mContext of the same name.
     */
    private Context mContext;
    @Override
    protected void bindView(BaseViewHolder holder, MainHomeWorkDetailMO.UnSubmitBabyListBean dataBean) {

      Glide.with(mContext).load(dataBean.getAvatar()).into((ImageView)holder.getView(R.id.iv_head_logo));
      holder.setText(R.id.tv_baby_name,NameFormatter.withRelation(dataBean.getNickName(),dataBean.getName()))
              .setText(R.id.tv_baby_birthday,dataBean.getBirthYearday())
      ;

    }
}
