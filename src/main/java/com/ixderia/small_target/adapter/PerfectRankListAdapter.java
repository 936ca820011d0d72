/*
 * Binds ranking rows. The first three positions show medal-number images and later rows show a
 * numeric rank. Each row also shows a count whose color and unit depend on type, followed by a
 * medal badge, an avatar, the name, an optional relation subtitle and a bottom divider. type and
 * babyId are fixed at construction and read on every bind.
 */
package com.ixderia.small_target.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.MedalRankListResp;
import com.lornelio.malt.api.model.RequstMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.views.avater.MedalView;
import com.ixderia.small_target.R;

import java.util.List;

public class PerfectRankListAdapter extends BaseSimpleAdapter<MedalRankListResp.RankListItem, BaseViewHolder> {
    private Context context;
    private int     type;
    private long    babyId;

    public PerfectRankListAdapter(Context context, int layoutResId, @Nullable List<MedalRankListResp.RankListItem> data, int type,long babyId) {
        super(context, layoutResId, data);
        this.context = context;
        this.type = type;
        this.babyId = babyId;
    }

    @Override
    protected void bindView(BaseViewHolder helper, MedalRankListResp.RankListItem  rankListItem) {
        // rank_index is hidden first, so a recycled row that showed a number does not keep it when
        // it now holds one of the top three positions.
        helper.setGone(R.id.rank_index, false);
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.ic_number_one);
        } else if (helper.getAdapterPosition() == 1) {
            helper.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.ic_number_two);
        } else if (helper.getAdapterPosition() == 2) {
            helper.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.ic_number_three);
        } else {
            // The icon is made gone because a recycled holder may still show a top-three image.
            helper.setGone(R.id.iv_logo, false);
            helper.setVisible(R.id.rank_index, true);
            // Addition runs before concatenation, so adapter position 3 shows "4" rather than
            // "31".
            helper.setText(R.id.rank_index, helper.getAdapterPosition() + 1 + "");
        }

        // 按页面类型显示不同的颜色和单位
        if (type == 0) {
            // Type 0 uses grey, as does type 1 below, while type 2 uses orange, each with its own
            // unit suffix; any other type leaves tv_list_num as a recycled row last set it.
            helper.setTextColor(R.id.tv_list_num,ContextCompat.getColor(mContext,R.color.color_999999));
            helper.setText(R.id.tv_list_num, rankListItem.completeTotal + "个满分日");
        } else if (type == 1) {
            helper.setTextColor(R.id.tv_list_num,ContextCompat.getColor(mContext,R.color.color_999999));
            helper.setText(R.id.tv_list_num, rankListItem.completeTotal + "勋章");
        } else if (type == 2) {
            helper.setTextColor(R.id.tv_list_num,ContextCompat.getColor(mContext,R.color.color_ff9600));
            helper.setText(R.id.tv_list_num,  rankListItem.completeTotal + "天");
        }

        MedalView mdlView = helper.getView(R.id.iv_medal);

        mdlView.bindMedal(rankListItem.identityBeautification, this.mContext, new RequstMO());
        Glide.with(context).load(rankListItem.avatar).into((ImageView) helper.getView(R.id.iv_head_logo));
        helper.setText(R.id.tv_baby_name,rankListItem.getDisplayName());
        // The subtitle appears only when this row's babyId differs from the constructor's and
        // relationText is non-empty.
        if (babyId != rankListItem.babyId) {
            helper.setGone(R.id.tv_subTitle,TextUtils.isEmpty(rankListItem.relationText) ? false : true);
            helper.setText(R.id.tv_subTitle,rankListItem.relationText);
        } else {
            helper.setGone(R.id.tv_subTitle, false);
        }

        // indexOf scans with equals, so only the item found at the final index hides its divider;
        // a duplicate of an earlier item keeps it.
        if (mData.indexOf(rankListItem) == mData.size() - 1) {
            helper.setGone(R.id.view, false);
        } else {
            helper.setGone(R.id.view, true);
        }
    }
}
