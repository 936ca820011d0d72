/*
 * Binds each ranking entry into a row. The first three adapter positions get a rank badge in
 * iv_logo, the avatar is loaded with Glide into iv_head_logo, and the user name and punchCount
 * fill the text views.
 */
package com.lornelio.malt.ui.topic.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.RandListMo;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class RankListAdapter extends BaseSimpleAdapter<RandListMo, BaseViewHolder> {
    private Context context;

    public RankListAdapter(Context context, int layoutResId, @Nullable List<RandListMo> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void bindView(BaseViewHolder holder, RandListMo item) {
        // The badge comes from the row's position, not from a field of the item, so it follows the
        // order the list is given in. For example, position 1 shows ic_number_two and position 3
        // shows no badge.
        if (holder.getAdapterPosition() == 0) {
            holder.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.ic_number_one);
        } else if (holder.getAdapterPosition() == 1) {
            holder.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.ic_number_two);
        } else if (holder.getAdapterPosition() == 2) {
            holder.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.ic_number_three);
        } else {
            holder.setGone(R.id.iv_logo,false);
        }
        Glide.with(context).load(item.avatar).into((ImageView) holder.getView(R.id.iv_head_logo));
        holder.setText(R.id.tv_baby_name,item.userName);
        // The count is embedded between a fixed prefix and suffix. For example, punchCount 5 puts
        // 5 in the middle of the text.
        holder.setText(R.id.tv_list_num,"已坚持打卡"+item.punchCount+"次");

    }
}
