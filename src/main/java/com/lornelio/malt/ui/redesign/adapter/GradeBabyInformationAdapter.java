/*
 * Binds ranked baby entries in a grade list: a Glide avatar, the name with its relation, a visit
 * summary, an inactive marker and a medal for the top three. The row tap is registered with the
 * base adapter through addOnClickListener instead of a local listener.
 */
package com.lornelio.malt.ui.redesign.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.GradeBabyMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class GradeBabyInformationAdapter extends BaseSimpleAdapter<GradeBabyMO, BaseViewHolder> {


    /**
     * Number of rows before the first data item; it is fixed at 1, so adapter position 1 is rank
     * 0.
     */
    private int head;

    public GradeBabyInformationAdapter(Context context, int layoutResId, @Nullable List<GradeBabyMO> data) {
        super(context, layoutResId, data);
        head = 1;
    }

    @Override
    protected void bindView(BaseViewHolder holder, GradeBabyMO item) {
        Glide.with(mContext).load(item.getUserAvatar()).into((ImageView) holder.getView(R.id.iv_head_logo));
        holder.setText(R.id.tv_baby_name, NameFormatter.withRelation(item.getUserNickName(), item.getRelationName()));
        holder.addOnClickListener(R.id.ll_baby_friends_item);

        // With no visits only the number is shown; otherwise the count is followed by a
        // recent-visit text built from recentTime.
        if (item.visit == 0) {
            holder.setText(R.id.tv_time, item.visit + "");
        } else {
            holder.setText(R.id.tv_time, item.visit + "天 最近来访：" + DateUtils2.formatRecent(AndroidApp.getAppContext(), item.recentTime));
        }

        // setVisible keeps the marker's space when it is hidden, unlike setGone.
        if (item.userActive) {
            holder.setVisible(R.id.tv_active, false);
        } else {
            holder.setVisible(R.id.tv_active, true);
        }

        // Adapter positions 1, 2 and 3 get gold, silver and copper; every other row hides the
        // medal.
        if ((holder.getAdapterPosition() - head) == 0) {
            holder.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.gold);
        } else if ((holder.getAdapterPosition() - head) == 1) {
            holder.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.silver);
        } else if ((holder.getAdapterPosition() - head) == 2) {
            holder.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.copper);
        } else {
            holder.setGone(R.id.iv_logo, false);
        }
    }
}
