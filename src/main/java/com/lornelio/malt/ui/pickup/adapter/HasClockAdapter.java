/*
 * Binds rows for children who have clocked in: avatar, name with relation, and a creation time
 * shown in the secondary text view. Row taps pass the adapter position to an optional
 * ItemClickListener.
 */
package com.lornelio.malt.ui.pickup.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SubmitStaticticsMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * 描述：已打卡
 */
public class HasClockAdapter extends BaseSimpleAdapter<SubmitStaticticsMO, BaseViewHolder> {

    private Context context;
    private ItemClickListener onItemListener;

    public HasClockAdapter(Context context, int layoutResId, @Nullable List<SubmitStaticticsMO> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    public void setOnItemClick(ItemClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    protected void bindView(BaseViewHolder holder, SubmitStaticticsMO obj) {
       // The listener is null-checked, so rows can be tapped safely before setOnItemClick has been
       // called.
       holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if(onItemListener != null){
                   onItemListener.onItemClick(holder.getAdapterPosition());
               }
           }
       });
        Glide.with(context).load(obj.getAvatar())
                .into((ImageView) holder.getView(R.id.iv_head_logo));
        // tv_baby_birthday first receives the birthday. Below, it is overwritten by the time when
        // one exists, or hidden.
        holder.setText(R.id.tv_baby_name, NameFormatter.withRelation(obj.getBabyName(), obj.getRelation()))
        .setText(R.id.tv_baby_birthday, obj.getBirthday());
        String time = "";
        if (obj.getCreateTime() != null) {
            // If the date helper throws a RuntimeException, the raw createTime string is shown
            // unformatted.
            try {
                time = com.solnorio.android.utils.DateUtils2.parseDateString(obj.getCreateTime(), "yyyy/MM/dd  HH:mm");
            } catch (RuntimeException e) {
                time = obj.getCreateTime();
            }
        }
        // An empty time, from a null createTime or an empty formatted result, hides the view, so
        // the birthday set above is not shown either.
        if(!TextUtils.isEmpty(time)){
            holder.setText(R.id.tv_baby_birthday, time);
            holder.setGone(R.id.tv_baby_birthday, true);
        }else{
            holder.setGone(R.id.tv_baby_birthday, false);
        }
    }

    public interface ItemClickListener{
        void onItemClick(int position);
    }
}
