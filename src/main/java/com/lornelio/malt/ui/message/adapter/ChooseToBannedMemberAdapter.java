/*
 * Binds rows of group children when choosing members to ban: each row shows a check icon from
 * isChoose, a title and an avatar, and reports taps through OnItemClickListener with the row's
 * current adapter position. When a child has a parent list, a nested vertical list of those
 * parents is built inside the row with FriendsItemAdapter. Taps are ignored until a listener is
 * given through setOnItemClick.
 */
package com.lornelio.malt.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GroupParentListMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class ChooseToBannedMemberAdapter extends BaseSimpleAdapter<GroupParentListMO, BaseViewHolder> {
    private Context mContext;
    /**
     * Null until setOnItemClick is called; every click handler checks it before calling.
     */
    private ChooseToBannedMemberAdapter.OnItemClickListener onItemClick;

    public ChooseToBannedMemberAdapter(Context mContext, int layoutResId, @Nullable List<GroupParentListMO> data) {
        super(mContext, layoutResId, data);
        this.mContext = mContext;
    }

    public void setOnItemClick(ChooseToBannedMemberAdapter.OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, GroupParentListMO item) {
        holder.setGone(R.id.ll_content, true);
        // The icon is read from the item on each bind, so it only changes when the row is rebound
        // after isChoose changes.
        holder.setImageResource(R.id.tv_banned, item.isChoose()?R.drawable.icon_single_check : R.drawable.icon_single_uncheck);
        // The chat nickname is preferred; the baby nickname is used when the chat nickname is null
        // or empty.
        holder.setText(com.luck.picture.lib.R.id.tv_title, TextUtils.isEmpty(item.getBabyChatNickName())?item.getBabyNickName():item.getBabyChatNickName());
        ImageView ivLogo = holder.getView(R.id.iv_head_logo);
        ImageBindingUtils.loadAvatar(ivLogo, item.getBabyAvatar());

        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick!=null){
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it stays correct after items move.
                    onItemClick.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.getView(R.id.tv_banned).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick!=null){
                    onItemClick.onItemClickWithView(holder.getAdapterPosition(), holder.getView(R.id.tv_banned));
                }
            }
        });
        // A view keeps one click listener, so this replaces the one set above on ll_content, and
        // taps there reach onItemClickWithView.
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick!=null){
                    onItemClick.onItemClickWithView(holder.getAdapterPosition(), holder.getView(R.id.ll_content));
                }
            }
        });
        if (item.getParentList() != null) {
            RecyclerView recyclerView = holder.getView(R.id.swipe_target);
            recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and FriendsItemAdapter are created on every bind, so the nested
            // list always shows the current item's parents; nested scrolling is off so the outer
            // list scrolls as one.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setNestedScrollingEnabled(false);
            FriendsItemAdapter mAdapter = new FriendsItemAdapter(recyclerView.getContext(),
                    R.layout.item_item_friends, item.getParentList(), true);
            mAdapter.setOnItemClick(new FriendsItemAdapter.OnFriendItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if(onItemClick!=null){
                    }
                }

                @Override
                public void onItemLongClick(int position) {
                    if(onItemClick!=null){
                    }
                }
            });
            recyclerView.setAdapter(mAdapter);
        } else {
            holder.setGone(R.id.swipe_target, false);
        }
    }


    public interface OnItemClickListener{
        void onItemClick(int position);
        void onItemClickWithView(int position,View view);
    }
}
