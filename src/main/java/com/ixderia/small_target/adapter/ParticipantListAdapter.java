/*
 * Binds each participant entry of a medal rank list into one row: a medal badge, an avatar loaded
 * through Glide, the display name, an optional relation subtitle and a bottom divider. Whether the
 * subtitle shows depends on the babyId given at construction. Whether the divider shows depends on
 * where the item sits in the adapter's data list.
 */
package com.ixderia.small_target.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.MedalRankListResp;
import com.lornelio.malt.api.model.RequstMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.views.avater.MedalView;
import com.ixderia.small_target.R;

import java.util.List;

public class ParticipantListAdapter extends BaseSimpleAdapter<MedalRankListResp.RankListItem, BaseViewHolder> {
    private Context context;
    /**
     * Compared against each row's babyId to decide whether that row shows its relation subtitle.
     */
    private long   babyId;

    public ParticipantListAdapter(Context context, int layoutResId, @Nullable List<MedalRankListResp.RankListItem> data,long babyId) {
        super(context, layoutResId, data);
        this.context = context;
        this.babyId = babyId;
    }

    @Override
    protected void bindView(BaseViewHolder helper, MedalRankListResp.RankListItem  rankListItem) {
        MedalView mdlView = helper.getView(R.id.iv_medal);

        mdlView.bindMedal(rankListItem.identityBeautification, this.mContext, new RequstMO());

        Glide.with(context).load(rankListItem.avatar).into((ImageView) helper.getView(R.id.iv_head_logo));
        helper.setText(R.id.tv_baby_name, rankListItem.getDisplayName());
        // The subtitle shows only when this row's babyId differs from the constructor's and
        // relationText is non-empty; in this helper, true means visible and false means gone.
        if (babyId != rankListItem.babyId) {
            helper.setGone(R.id.tv_subTitle, TextUtils.isEmpty(rankListItem.relationText) ? false : true);
            helper.setText(R.id.tv_subTitle, rankListItem.relationText);
        } else {
            helper.setGone(R.id.tv_subTitle, false);
        }

        // indexOf matches by equals and scans the list on every bind, and only the matching row
        // hides its divider; if the last item equals an earlier one, indexOf returns the earlier
        // index and the divider stays shown.
        if (mData.indexOf(rankListItem) == mData.size() - 1) {
            helper.setGone(R.id.view, false);
        } else {
            helper.setGone(R.id.view, true);
        }
    }

}
