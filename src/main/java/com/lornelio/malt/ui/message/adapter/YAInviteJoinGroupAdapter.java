/*
 * Binds a list of friend entries to checkable rows in a RecyclerView, one inflated item layout per
 * entry. A type-4 entry shows an avatar, a name and an optional phone number. Every row shows a
 * check box whose image follows the entry's chosen flag, plus a divider driven by its divider
 * flag. Taps on the check box or the friend area pass the row position to the listener set through
 * setOnItemClick. The adapter never changes selection itself, so the caller updates the entry and
 * refreshes the list.
 */
package com.lornelio.malt.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.netease.nim.uikit.common.model.FriendsBean;

import java.util.List;

public class YAInviteJoinGroupAdapter extends RecyclerView.Adapter<YAInviteJoinGroupAdapter.ViewHolder> {
    protected Context mContext;
    protected List<FriendsBean> mDatas;
    private ItemClickListener onItemClick;
    protected LayoutInflater mInflater;
    private String mType;

    public void setOnItemClick(ItemClickListener listener) {
        this.onItemClick = listener;
    }

    public YAInviteJoinGroupAdapter(Context mContext, List<FriendsBean> mDatas, String mType) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mType = mType;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<FriendsBean> getDatas() {
        return mDatas;
    }

    /**
     * Only swaps the list reference and returns this for chaining; nothing is redrawn until the
     * caller notifies the adapter.
     */
    public YAInviteJoinGroupAdapter setDatas(List<FriendsBean> mDatas) {
        this.mDatas = mDatas;
        return this;
    }


    @Override
    public YAInviteJoinGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = mInflater.inflate(R.layout.item_invite_join_group, null);
        return new YAInviteJoinGroupAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(YAInviteJoinGroupAdapter.ViewHolder viewHolder, final int position) {

        // The position indexes straight into mDatas, so the list must still hold at least
        // getItemCount entries when binding happens.
        FriendsBean bean = mDatas.get(position);
        // Only entries of type 4 get their avatar, name and number filled here.
        if (bean.getType() == 4) {
            viewHolder.llContent.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(bean.getAvatar()).into(viewHolder.ivHeadImage);
            viewHolder.llFriends.setVisibility(View.VISIBLE);
            viewHolder.tvFriendsName.setText(bean.getNikeName());
            // TextUtils.isEmpty treats null and an empty string alike, so the number row collapses
            // in both cases.
            if (TextUtils.isEmpty(bean.getPhoneNumber())) {
                viewHolder.tvFriendsNumber.setVisibility(View.GONE);
            } else {
                viewHolder.tvFriendsNumber.setVisibility(View.VISIBLE);
                viewHolder.tvFriendsNumber.setText(bean.getPhoneNumber());
            }
        }

        viewHolder.ivChoose.setVisibility(View.VISIBLE);
        if (bean.isChoose()) {
            viewHolder.ivChoose.setImageResource(R.mipmap.check_box);
        } else {
            viewHolder.ivChoose.setImageResource(R.mipmap.check_box_normal);
        }

        if (bean.isDivider()) {
            viewHolder.vLins.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vLins.setVisibility(View.GONE);
        }


        // The position is captured at bind time, and the listener receives that index. Both click
        // targets report the same index.
        viewHolder.ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClicked(position);
            }
        });
        viewHolder.llFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClicked(position);
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks to bind from it.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHeadImage;
        ImageView ivChoose;
        View vLins;
        LinearLayout llContent;
        TextView tvFriendsName;
        TextView tvFriendsNumber;
        LinearLayout llFriends;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHeadImage = itemView.findViewById(R.id.iv_head_image);
            ivChoose = itemView.findViewById(R.id.iv_choose);
            // This id is resolved from the com.lornelio.record resource class rather than the
            // app's own R.
            vLins = itemView.findViewById(com.lornelio.record.R.id.v_lins);
            llContent = itemView.findViewById(R.id.ll_content);
            tvFriendsName = itemView.findViewById(R.id.tv_friends_name);
            tvFriendsNumber = itemView.findViewById(R.id.tv_friends_number);
            llFriends = itemView.findViewById(R.id.ll_friends);
        }
    }

    public interface ItemClickListener {
        void onItemClicked(int position);
    }


}
