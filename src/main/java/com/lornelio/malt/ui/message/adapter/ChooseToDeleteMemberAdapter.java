/*
 * Binds each GroupParentListMO entry to a row with a title, an avatar and, when the entry has no
 * nested list, a single-choice check icon. Entries that carry a parent list instead show an inner
 * RecyclerView driven by FriendsItemWithCheckBoxAdapter. Taps from the row and from the inner list
 * both reach one OnMemberClickListener, tagged with this row's adapter position. The listener
 * field is read when the tap happens, so setOnItemClick can be called before or after binding.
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

public class ChooseToDeleteMemberAdapter extends BaseSimpleAdapter<GroupParentListMO, BaseViewHolder> {

    private OnMemberClickListener onItemClick;
    private Context mContext;

    public ChooseToDeleteMemberAdapter(Context context, int layoutResId, @Nullable List<GroupParentListMO> data) {
        super(context, layoutResId, data);
        mContext = context;
    }

    public void setOnItemClick(OnMemberClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, GroupParentListMO item) {
        // In this BaseViewHolder, setGone with true sets VISIBLE and false sets GONE, so this
        // makes the content row visible on every bind.
        holder.setGone(R.id.ll_content, true);
        // The title falls back to the baby nick name when the chat nick name is null or empty. For
        // example, a chat name of "" and a baby name of "Tom" shows "Tom".
        holder.setText(com.luck.picture.lib.R.id.tv_title, TextUtils.isEmpty(item.getBabyChatNickName()) ? item.getBabyNickName() : item.getBabyChatNickName());
        ImageBindingUtils.loadAvatar((ImageView) holder.getView(R.id.iv_head_logo), item.getBabyAvatar());
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null && item.getParentList() == null) {
                    // A tap on the row itself passes 0 as the second argument, and only for rows
                    // without a nested list. A tap inside the nested list passes the child index,
                    // so 0 alone could not tell the row from its first child.
                    onItemClick.onItemClick(holder.getAdapterPosition(), 0);
                }
            }
        });
        // Only leaf rows get a check icon, drawn from item.isChoose(). The icon changes only after
        // the model is updated and the row is bound again. setVisible(false) makes the icon
        // INVISIBLE rather than GONE, so its space stays.
        if (item.getParentList() == null) {
            holder.setVisible(R.id.tv_banned, true);
            holder.setImageResource(R.id.tv_banned, item.isChoose() ? R.drawable.icon_single_check : R.drawable.icon_single_uncheck);
        } else {
            holder.setVisible(R.id.tv_banned, false);
        }
        if (item.getParentList() != null) {
            RecyclerView recyclerView = holder.getView(R.id.swipe_target);
            recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and inner adapter are built on every bind, so a recycled holder
            // never keeps the previous row's children. Turning off nested scrolling lets the inner
            // list move with the outer one.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setNestedScrollingEnabled(false);
            // Group mode (true) makes the children show chat nick names and the admin label.
            FriendsItemWithCheckBoxAdapter adapter = new FriendsItemWithCheckBoxAdapter(recyclerView.getContext(), R.layout.item_item_friends_with_checkbox, item.getParentList(), true);
            adapter.setOnItemClick(new FriendsItemWithCheckBoxAdapter.OnCheckBoxItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (onItemClick != null) {
                        // The outer position is read at tap time. It can be
                        // RecyclerView.NO_POSITION (-1) while the row is being removed.
                        onItemClick.onItemClick(holder.getAdapterPosition(), position);
                    }
                }

                @Override
                public void onItemLongClick(int position) {

                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // Hiding the inner list here stops a recycled holder that once showed children from
            // keeping them visible.
            holder.setGone(R.id.swipe_target, false);
        }
    }

    /**
     * For a row tap the second argument is 0. For a tap inside the nested list it is the child's
     * index.
     */
    public interface OnMemberClickListener {
        void onItemClick(int position, int size);
    }
}
