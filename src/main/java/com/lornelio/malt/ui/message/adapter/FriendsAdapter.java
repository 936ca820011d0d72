/*
 * Binds GroupListMO entries to contact rows that show an avatar, a formatted name, a phone number,
 * a relation name and an optional check box. Entries that carry a parent list also get a nested
 * FriendsItemAdapter list. A tap on a leaf row goes to onItemClick with the row's position. A tap
 * inside a nested list goes to onSubItemClick with both the outer position and the inner index. A
 * row that has a nested list never reports its own tap.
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
import com.lornelio.malt.utils.AvatarLoader;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.views.avater.CommonAvatarView;

import java.util.List;

public class FriendsAdapter extends BaseSimpleAdapter<GroupListMO, BaseViewHolder> {

    private OnFriendClickListener onItemClick;

    private String type;

    /**
     * Set once in the constructor. When true, every row shows a check box whose image follows
     * item.isChoose(). When false, the check box is GONE.
     */
    private boolean isShow;

    public FriendsAdapter(Context context, int layoutResId, @Nullable List<GroupListMO> data, String type, boolean isShow) {
        super(context, layoutResId, data);
        this.type = type;
        this.isShow = isShow;
    }

    public void setOnItemClick(OnFriendClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(final BaseViewHolder holder, final GroupListMO item) {
        // A nonzero baby id makes the avatar keyed by baby id with the BABY type. Otherwise the
        // user id and the USER type are used. For example, babyId 0 and userId 42 give the key
        // "42" with type USER.
        if (item.getBabyId() != 0) {
            AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(item.getAvatar(), item.getBabyId() + "", UserTypeEnum.BABY.name, false), (CommonAvatarView) holder.getView(R.id.comment_avatar_view));
        } else {
            AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(item.getAvatar(), item.getUserId() + "", UserTypeEnum.USER.name, false), (CommonAvatarView) holder.getView(R.id.comment_avatar_view));
        }
        // Phone text is set here even when it is empty. Whether it shows is decided further down.
        holder.setText(R.id.tv_name, NameFormatter.formatName(item.getName(), item.getNickName()))
                .setText(R.id.tv_phone, item.getMobile())
                .setText(R.id.tv_relationship, item.getRelationName());
        if (isShow) {
            holder.setGone(R.id.iv_choose, true);
            if(item.isChoose()){
                holder.setImageResource(R.id.iv_choose, R.mipmap.check_box);
            }else {
                holder.setImageResource(R.id.iv_choose, R.mipmap.check_box_normal);
            }
        } else {
            holder.setGone(R.id.iv_choose, false);
        }
        // Only leaf entries report this tap. Parent entries report taps through their nested
        // children instead.
        holder.getView(R.id.swipeToLoadLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getParentList() == null) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(holder.getAdapterPosition());
                    }
                }
            }
        });
        // The phone line is shown only when the mobile is neither null nor empty.
        if (!TextUtils.isEmpty(item.getMobile())) {
            holder.setGone(R.id.tv_phone, true);
        } else {
            holder.setGone(R.id.tv_phone, false);
        }
        // The divider id comes from another module's R class. It is shown only for entries flagged
        // by isDivider().
        if (item.isDivider()) {
            holder.setGone(com.lornelio.record.R.id.v_lins, true);
        } else {
            holder.setGone(com.lornelio.record.R.id.v_lins, false);
        }
        // The nested list is rebuilt on each bind in non-group mode, so children are labelled by
        // org nick name with no admin tag.
        if (item.getParentList() != null) {
            RecyclerView recyclerView = holder.getView(R.id.swipe_target);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setNestedScrollingEnabled(false);
            FriendsItemAdapter adapter = new FriendsItemAdapter(recyclerView.getContext(), R.layout.item_item_friends, item.getParentList(), false);
            adapter.setOnItemClick(new FriendsItemAdapter.OnFriendItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (onItemClick != null) {
                        onItemClick.onSubItemClick(holder.getAdapterPosition(), position);
                    }
                }

                @Override
                public void onItemLongClick(int position) {

                }
            });
            recyclerView.setAdapter(adapter);

            // The grade divider is hidden under rows with children and shown under leaf rows.
            holder.setGone(R.id.v_grade_lins, false);
        } else {
            holder.setGone(R.id.swipe_target, false);
            holder.setGone(R.id.v_grade_lins, true);
        }
    }

    public interface OnFriendClickListener {
        void onItemClick(int position);

        void onSubItemClick(int position, int size);
    }
}
