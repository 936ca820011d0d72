/*
 * Binds MedalRankListResp rank items into rows. The first three positions show a number image and
 * later positions show a numeric rank. tv_list_num gets a fixed string, and no field of the item
 * is read.
 */
package com.ixderia.small_target.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.MedalRankListResp;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.ixderia.small_target.R;

import java.util.List;

public class SmallTargetRankListAdapter extends BaseSimpleAdapter<MedalRankListResp.RankListItem, BaseViewHolder> {
    private Context context;

    public SmallTargetRankListAdapter(Context context, int layoutResId, @Nullable List<MedalRankListResp.RankListItem> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void bindView(BaseViewHolder helper, MedalRankListResp.RankListItem rankListItem) {
        // Hidden before the branch, so a recycled row that moves into the top three loses its old
        // number.
        helper.setGone(R.id.rank_index, false);
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.ic_number_one);
        } else if (helper.getAdapterPosition() == 1) {
            helper.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.ic_number_two);
        } else if (helper.getAdapterPosition() == 2) {
            helper.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.ic_number_three);
        } else {
            // Gone rather than invisible, so the rank number sits where the icon was.
            helper.setGone(R.id.iv_logo, false);
            helper.setVisible(R.id.rank_index, true);
            // Addition runs before string concatenation, so adapter position 9 shows "10".
            helper.setText(R.id.rank_index, helper.getAdapterPosition() + 1 + "");
        }
        helper.setText(R.id.tv_list_num, "6皇冠");

    }
}
