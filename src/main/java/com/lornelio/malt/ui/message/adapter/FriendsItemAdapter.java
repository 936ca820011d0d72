/*
 * Renders a flat list of GroupListMO members. FriendsAdapter and GroupMembersAdapter use it for
 * their nested lists. The isGroup flag chooses the label: in group mode it is the chat nick name
 * plus an admin tag, otherwise the org nick name. Taps and long presses on the content view are
 * forwarded, with the row's adapter position, to the OnFriendItemClickListener set by the parent.
 */
package com.lornelio.malt.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.GroupListMO;
import com.lornelio.malt.utils.AvatarLoader;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.views.avater.CommonAvatarView;

import java.util.List;

public class FriendsItemAdapter extends BaseSimpleAdapter<GroupListMO, BaseViewHolder> {

    /**
     * Fixed at construction. It decides the name source and whether the admin tag is handled.
     */
    private boolean isGroup;
    private OnFriendItemClickListener onItemClick;

    public FriendsItemAdapter(Context context, int layoutResId, @Nullable List<GroupListMO> data, boolean isGroup) {
        super(context, layoutResId, data);
        this.isGroup = isGroup;
    }

    public void setOnItemClick(OnFriendItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, GroupListMO item) {
        holder.getView(R.id.ll_item_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // This position is inside this inner list. The parent adapter pairs it with
                    // its own row position.
                    onItemClick.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.getView(R.id.ll_item_content).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemLongClick(holder.getAdapterPosition());
                }
                // Returning false leaves the long press unconsumed, so Android can still perform
                // the ordinary click when the finger lifts.
                return false;
            }
        });
        // The avatar is always keyed by user id with the USER type, whatever the member is.
        AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(item.getAvatar(), item.getUserId() + "", UserTypeEnum.USER.name, false), (CommonAvatarView) holder.getView(R.id.comment_avatar_view));
        if (isGroup) {
            holder.setText(R.id.tv_name, item.getChatNickName());
            // The match is exact and case-sensitive. A null role counts as not admin, because
            // TextUtils.equals accepts null.
            if(TextUtils.equals(item.getOperateRole(),"ADMIN")){
                holder.setText(R.id.tv_relationship, "管理员");
                holder.setGone(R.id.tv_relationship,true);
            }else {
                holder.setGone(R.id.tv_relationship,false);
            }
        } else {
            // Outside group mode the relationship view is neither set nor hidden here.
            holder.setText(R.id.tv_name, item.getOrgNickName());
        }
        // The mobile text is written only when it is present. Otherwise the view is made GONE.
        if (TextUtils.isEmpty(item.getMobile())) {
            holder.setGone(com.lornelio.record.R.id.tv_content, false);
        } else {
            holder.setText(com.lornelio.record.R.id.tv_content, item.getMobile());
            holder.setGone(com.lornelio.record.R.id.tv_content, true);
        }
    }

    public interface OnFriendItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
