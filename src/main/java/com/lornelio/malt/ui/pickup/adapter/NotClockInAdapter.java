/*
 * Binds rows for children who have not clocked in: the avatar loads through Glide, the name is
 * shown with relation, and the secondary text view is always hidden. A row tap sends its adapter
 * position to the listener only when one has been set.
 */
package com.lornelio.malt.ui.pickup.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SubmitStaticticsMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * 描述：未打卡
 */
public class NotClockInAdapter extends BaseSimpleAdapter<SubmitStaticticsMO, BaseViewHolder> {

    private Context context;
    private ItemClickListener onItemListener;

    public NotClockInAdapter(Context context, int layoutResId, @Nullable List<SubmitStaticticsMO> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    public void setOnItemClick(ItemClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    protected void bindView(BaseViewHolder holder, SubmitStaticticsMO obj) {
       // The position is read when the tap happens, so it matches the row's current index after
       // inserts or removals.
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
        holder.setText(R.id.tv_baby_name, NameFormatter.withRelation(obj.getBabyName(), obj.getRelation()));
        // This view is hidden on every bind. HasClockAdapter shows a time in the same view.
        holder.setGone(R.id.tv_baby_birthday, false);
    }

    public interface ItemClickListener{
        void onItemClick(int position);
    }
}
