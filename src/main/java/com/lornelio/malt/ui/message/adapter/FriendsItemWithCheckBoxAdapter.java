/*
 * Renders GroupListMO members with a single-choice check icon. ChooseToDeleteMemberAdapter uses it
 * as the nested list for picking members. Naming follows isGroup: chat nick name plus an admin tag
 * in group mode, org nick name otherwise. Taps and long presses on the content view are passed on
 * with the row's adapter position, and the caller decides what a tap means for the choice state.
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

public class FriendsItemWithCheckBoxAdapter extends BaseSimpleAdapter<GroupListMO, BaseViewHolder> {

    /**
     * Fixed in the constructor. It selects the name field and whether the admin tag is evaluated.
     */
    private boolean isGroup;
    private OnCheckBoxItemClickListener onItemClick;

    public FriendsItemWithCheckBoxAdapter(Context context, int layoutResId, @Nullable List<GroupListMO> data, boolean isGroup) {
        super(context, layoutResId, data);
        this.isGroup = isGroup;
    }

    public void setOnItemClick(OnCheckBoxItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, GroupListMO item) {
        // The icon comes only from item.isChoose(). A tap does not flip it; the listener must
        // update the model and cause a rebind.
        holder.setImageResource(R.id.tv_banned, item.isChoose() ? R.drawable.icon_single_check : R.drawable.icon_single_uncheck);

        holder.getView(R.id.ll_item_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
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
                // Because false is returned, a long press is not consumed and a normal click may
                // follow on release.
                return false;
            }
        });
        // Even babies get a USER-typed avatar keyed by their user id in this list.
        AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(item.getAvatar(), item.getUserId() + "", UserTypeEnum.USER.name, false), (CommonAvatarView) holder.getView(R.id.comment_avatar_view));
        if (isGroup) {
            holder.setText(R.id.tv_name, item.getChatNickName());
            // Only the exact role string "ADMIN" shows the fixed admin label. Any other value,
            // including null, hides it.
            if(TextUtils.equals(item.getOperateRole(),"ADMIN")){
                holder.setText(R.id.tv_relationship, "管理员");
                holder.setGone(R.id.tv_relationship,true);
            }else {
                holder.setGone(R.id.tv_relationship,false);
            }
        } else {
            // In non-group mode the org nick name is shown and the relationship view is left
            // untouched.
            holder.setText(R.id.tv_name, item.getOrgNickName());
        }
        // An empty or null mobile removes the content line. Otherwise the line shows the number.
        if (TextUtils.isEmpty(item.getMobile())) {
            holder.setGone(com.lornelio.record.R.id.tv_content, false);
        } else {
            holder.setText(com.lornelio.record.R.id.tv_content, item.getMobile());
            holder.setGone(com.lornelio.record.R.id.tv_content, true);
        }
    }

    public interface OnCheckBoxItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
