/*
 * Binds group members, each either a baby or a user, to rows with an avatar, a name and a status
 * label. A silence label takes priority over an admin label. A short tap always goes to
 * onItemClickExpanded, with a flag telling whether the entry has a nested list. A long press on a
 * leaf entry goes to onItemClick. Entries with a parent list host a group-mode FriendsItemAdapter,
 * whose taps and long presses come back as onSubItemClick and onSubItemLongClick with the outer
 * position and the inner index.
 */
package com.lornelio.malt.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.GroupListMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.AvatarLoader;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.views.avater.CommonAvatarView;

import java.util.List;

public class GroupMembersAdapter extends BaseSimpleAdapter<GroupListMO, BaseViewHolder> {

    private OnGroupMemberClickListener onItemClick;

    public GroupMembersAdapter(Context context, int layoutResId, @Nullable List<GroupListMO> data) {
        super(context, layoutResId, data);

    }

    /**
     * The listener can be replaced at any time, because each handler reads the field when the
     * event fires.
     */
    public void setOnClickItem(OnGroupMemberClickListener onClickItem) {
        this.onItemClick = onClickItem;
    }

    @Override
    protected void bindView(BaseViewHolder holder, GroupListMO item) {
        // Babies get a formatted name and an avatar keyed by baby id with the BABY type.
        if (item.isBaby()) {
            holder.setText(R.id.tv_name, NameFormatter.formatName(item.getName(), item.getNickName()));
            AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(item.getAvatar(), item.getBabyId() + "", UserTypeEnum.BABY.name, false), (CommonAvatarView) holder.getView(R.id.comment_avatar_view));
        } else {
            AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(item.getAvatar(), item.getUserId() + "", UserTypeEnum.USER.name, false), (CommonAvatarView) holder.getView(R.id.comment_avatar_view));
            // The name falls back from chat nick name, to nick name, to a fixed prefix plus the
            // user id. For example, with both names empty and userId 7, the result is "用户7".
            holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getChatNickName()) ? (TextUtils.isEmpty(item.getNickName()) ? "用户" + item.getUserId() : item.getNickName()) : item.getChatNickName());
        }

        // The silence label shows only when the member is silenced and AppSdk.isMalt4C() is false.
        // In that case it replaces the admin label, so a silenced admin shows only the silence
        // text.
        if (item.isBeSilent() && !AppSdk.isMalt4C()) {
            holder.setText(R.id.tv_relationship, "无感禁言中");
            holder.setGone(R.id.tv_relationship, true);
        } else {
            if(TextUtils.equals(item.getOperateRole(),"ADMIN")){
                holder.setText(R.id.tv_relationship, "管理员");
                holder.setGone(R.id.tv_relationship,true);
            }else {
                holder.setGone(R.id.tv_relationship,false);
            }
        }

        // Every short tap is reported. isExpand is true exactly when the entry carries a parent
        // list.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            if (item.getParentList() == null) {
                                onItemClick.onItemClickExpanded(holder.getAdapterPosition(), false);
                            } else {
                                onItemClick.onItemClickExpanded(holder.getAdapterPosition(), true);
                            }

                        }
                    }
                }
        );
        // Long-pressing a leaf entry is what fires onItemClick. Parent entries ignore long
        // presses, and returning false lets a normal click still follow.
        holder.getView(R.id.ll_item).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (item.getParentList() == null) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(holder.getAdapterPosition());
                    }
                }
                return false;
            }
        });
        if (item.isDivider()) {
            holder.setGone(com.lornelio.record.R.id.v_lins, true);
        } else {
            holder.setGone(com.lornelio.record.R.id.v_lins, false);
        }
        // Rows with children rebuild their inner list on each bind so recycled holders do not show
        // stale children.
        if (item.getParentList() != null) {
            RecyclerView recyclerView = holder.getView(R.id.swipe_target);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setNestedScrollingEnabled(false);
            // Group mode makes the children show chat nick names and admin tags.
            FriendsItemAdapter adapter = new FriendsItemAdapter(recyclerView.getContext(), R.layout.item_item_friends, item.getParentList(), true);
            adapter.setOnItemClick(new FriendsItemAdapter.OnFriendItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (onItemClick != null) {
                        onItemClick.onSubItemClick(holder.getAdapterPosition(), position);
                    }
                }

                @Override
                public void onItemLongClick(int position) {
                    if (onItemClick != null) {
                        onItemClick.onSubItemLongClick(holder.getAdapterPosition(), position);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            holder.setGone(R.id.v_grade_lins, false);
        } else {
            // The inner list is hidden for leaf rows. The grade divider is shown for them and
            // hidden for parent rows.
            holder.setGone(R.id.swipe_target, false);
            holder.setGone(R.id.v_grade_lins, true);
        }
    }

    /**
     * The second int in the sub-item callbacks is the child's index inside the nested list.
     */
    public interface OnGroupMemberClickListener {
        void onItemClick(int position);

        void onSubItemClick(int position, int size);

        void onItemClickExpanded(int position, boolean isExpand);

        void onSubItemLongClick(int position, int size);
    }
}
