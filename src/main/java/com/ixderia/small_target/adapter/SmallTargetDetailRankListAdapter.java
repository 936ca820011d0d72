/*
 * Binds rank rows for RandListMo items: positions 0 to 2 get number images, later positions get a
 * numeric rank, and tv_list_num always gets the same fixed string; no field of the item is read.
 */
package com.ixderia.small_target.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.RandListMo;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.ixderia.small_target.R;

import java.util.List;

public class SmallTargetDetailRankListAdapter extends BaseSimpleAdapter<RandListMo, BaseViewHolder> {
    private Context context;

    public SmallTargetDetailRankListAdapter(Context context, int layoutResId, @Nullable List<RandListMo> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void bindView(BaseViewHolder helper, RandListMo randListMo) {
        // Hidden first, so a recycled row now in the top three does not keep an old number.
        helper.setGone(R.id.rank_index, false);
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.ic_number_one);
        } else if (helper.getAdapterPosition() == 1) {
            helper.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.ic_number_two);
        } else if (helper.getAdapterPosition() == 2) {
            helper.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.ic_number_three);
        } else {
            // Gone rather than invisible, so the number takes the icon's place.
            helper.setGone(R.id.iv_logo, false);
            helper.setVisible(R.id.rank_index, true);
            // The parentheses make the addition happen before concatenation, so position 5 shows
            // "6".
            helper.setText(R.id.rank_index, "" + (helper.getAdapterPosition() + 1));
        }
        helper.setText(R.id.tv_list_num, "6皇冠");

    }
}
