/*
 * A RecyclerView adapter for a mixed list of FriendsBean entries, where each entry's type code
 * picks how the row looks. Some codes draw a section header. Others draw a team-style row with a
 * member count, or a friend-style row with a name and a phone number. The mode string given to the
 * constructor decides where a selection checkbox appears. Taps on the checkbox, avatar, team block
 * or friend block all report the bound adapter position through a single OnItemClickListener.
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

import com.lornelio.malt.R;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.netease.nim.uikit.common.model.FriendsBean;

import java.util.List;

public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.ViewHolder> {
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected List<FriendsBean> mDatas;
    private String mType;

    /**
     * type must not be null, because onBindViewHolder calls equals on it. "TYPE_ACCEPT" and
     * "TYPE_TAB_ACCEPT" select the two checkbox modes, and any other value hides the checkbox.
     */
    public AddressBookAdapter(Context Context, List<FriendsBean> datas, String type) {
        this.mContext = Context;
        this.mDatas = datas;
        this.mType = type;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClick = listener;
    }

    private OnItemClickListener onItemClick;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public List<FriendsBean> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list without notifying RecyclerView, so the caller has to trigger a refresh
     * afterwards.
     */
    public AddressBookAdapter setDatas(List<FriendsBean> datas) {
        mDatas = datas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_address_book, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FriendsBean friendsBean = mDatas.get(position);
        // Rows are recycled, so the label is reset here on every bind. Only type 1 with a
        // non-empty bizType shows it again.
        holder.tvLabel.setVisibility(View.INVISIBLE);
        switch (friendsBean.getType()) {
            // Codes 111111, 222222, 333333, 555555 and 666666 hide the content block and show only
            // a header title, taken from a literal or a string resource.
            case 111111:
                holder.llContent.setVisibility(View.GONE);
                holder.llTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText("群聊");
                break;
            case 222222:
                holder.llContent.setVisibility(View.GONE);
                holder.llTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText("亲友");
                break;
            case 333333:
                holder.llContent.setVisibility(View.GONE);
                holder.llTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(R.string.class_label);
                break;
            // Team-style row whose count gets the suffix "人": a group count of 12 displays as
            // "12人". The label appears only when bizType is non-empty.
            case 1:
                holder.llContent.setVisibility(View.VISIBLE);
                holder.tvTeamNumber.setVisibility(View.VISIBLE);
                holder.llTitle.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.VISIBLE);
                ImageBindingUtils.loadAvatar(holder.ivHeadImage, friendsBean.getAvatar());
                holder.llTeam.setVisibility(View.VISIBLE);
                holder.tvTeamName.setText(friendsBean.getNikeName());
                if (!TextUtils.isEmpty(friendsBean.getBizType())) {
                    holder.tvLabel.setText(friendsBean.getBizType());
                    holder.tvLabel.setVisibility(View.VISIBLE);
                }
                holder.tvTeamNumber.setText(friendsBean.getGroupCount() + "人");
                holder.llFriends.setVisibility(View.GONE);
                break;
            // Codes 444444 and 4 draw the same friend-style row, with nickname and phone number
            // and no team block or count.
            case 444444:
                holder.llContent.setVisibility(View.VISIBLE);
                holder.tvTeamNumber.setVisibility(View.GONE);
                holder.llTitle.setVisibility(View.GONE);
                ImageBindingUtils.loadAvatar(holder.ivHeadImage, friendsBean.getAvatar());
                holder.llTeam.setVisibility(View.GONE);
                holder.llFriends.setVisibility(View.VISIBLE);
                holder.tvFriendsName.setText(friendsBean.getNikeName());
                holder.tvFriendsNumber.setText(friendsBean.getPhoneNumber());
                break;
            // Same as type 1 but without the label, with the suffix "位亲友", so 3 displays as
            // "3位亲友".
            case 2:
                holder.llContent.setVisibility(View.VISIBLE);
                holder.tvTeamNumber.setVisibility(View.VISIBLE);
                holder.llTitle.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.VISIBLE);
                ImageBindingUtils.loadAvatar(holder.ivHeadImage, friendsBean.getAvatar());
                holder.llTeam.setVisibility(View.VISIBLE);
                holder.tvTeamName.setText(friendsBean.getNikeName());
                holder.tvTeamNumber.setText(friendsBean.getGroupCount() + "位亲友");
                holder.llFriends.setVisibility(View.GONE);
                break;
            // Cases 3, 5 and 6 are identical team rows whose count ends in "位成员".
            case 3:
                holder.llContent.setVisibility(View.VISIBLE);
                holder.ivArrow.setVisibility(View.VISIBLE);
                holder.llTitle.setVisibility(View.GONE);
                ImageBindingUtils.loadAvatar(holder.ivHeadImage, friendsBean.getAvatar());
                holder.llTeam.setVisibility(View.VISIBLE);
                holder.tvTeamName.setText(friendsBean.getNikeName());
                holder.tvTeamNumber.setVisibility(View.VISIBLE);
                holder.tvTeamNumber.setText(friendsBean.getGroupCount() + "位成员");
                holder.llFriends.setVisibility(View.GONE);
                break;
            case 4:
                holder.llContent.setVisibility(View.VISIBLE);
                holder.tvTeamNumber.setVisibility(View.GONE);
                holder.llTitle.setVisibility(View.GONE);
                ImageBindingUtils.loadAvatar(holder.ivHeadImage, friendsBean.getAvatar());
                holder.llTeam.setVisibility(View.GONE);
                holder.llFriends.setVisibility(View.VISIBLE);
                holder.tvFriendsName.setText(friendsBean.getNikeName());
                holder.tvFriendsNumber.setText(friendsBean.getPhoneNumber());
                break;
            case 5:
                holder.llContent.setVisibility(View.VISIBLE);
                holder.ivArrow.setVisibility(View.VISIBLE);
                holder.llTitle.setVisibility(View.GONE);
                ImageBindingUtils.loadAvatar(holder.ivHeadImage, friendsBean.getAvatar());
                holder.llTeam.setVisibility(View.VISIBLE);
                holder.tvTeamName.setText(friendsBean.getNikeName());
                holder.tvTeamNumber.setVisibility(View.VISIBLE);
                holder.tvTeamNumber.setText(friendsBean.getGroupCount() + "位成员");
                holder.llFriends.setVisibility(View.GONE);
                break;
            case 6:
                holder.llContent.setVisibility(View.VISIBLE);
                holder.ivArrow.setVisibility(View.VISIBLE);
                holder.llTitle.setVisibility(View.GONE);
                ImageBindingUtils.loadAvatar(holder.ivHeadImage, friendsBean.getAvatar());
                holder.llTeam.setVisibility(View.VISIBLE);
                holder.tvTeamName.setText(friendsBean.getNikeName());
                holder.tvTeamNumber.setVisibility(View.VISIBLE);
                holder.tvTeamNumber.setText(friendsBean.getGroupCount() + "位成员");
                holder.llFriends.setVisibility(View.GONE);
                break;
            case 555555:
                holder.llContent.setVisibility(View.GONE);
                holder.llTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(R.string.school_label);
                break;
            case 666666:
                holder.llContent.setVisibility(View.GONE);
                holder.llTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText("机构");
                break;
        }

        // In "TYPE_ACCEPT" every row shows the checkbox, which is checked or unchecked from
        // isChoose.
        if (mType.equals("TYPE_ACCEPT")) {
            holder.ivChoose.setVisibility(View.VISIBLE);
            if (friendsBean.isChoose()) {
                holder.ivChoose.setImageResource(R.mipmap.check_box);
            } else {
                holder.ivChoose.setImageResource(R.mipmap.check_box_normal);
            }
        } else if ("TYPE_TAB_ACCEPT".equals(mType)) {
            if (friendsBean.getType() == 1) {
                holder.llContent.setVisibility(View.GONE);
            } else if (friendsBean.getType() == 444444) {
                holder.ivChoose.setVisibility(View.VISIBLE);
                if (friendsBean.isChoose()) {
                    holder.ivChoose.setImageResource(R.mipmap.check_box);
                } else {
                    holder.ivChoose.setImageResource(R.mipmap.check_box_normal);
                }
            } else {
                holder.ivChoose.setVisibility(View.GONE);
            }
        } else {
            holder.ivChoose.setVisibility(View.GONE);
        }
        // isDivider swaps a spacer in for the thin divider. Exactly one of the two is visible on
        // every row.
        if (friendsBean.isDivider()) {
            holder.space.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.space.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.tvTeamName.setText(friendsBean.getCity());
        // Each handler captures the position from this bind. setOnItemClick must be called before
        // any row is tapped, because these handlers call the listener without a null check.
        holder.ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(position);
            }
        });
        holder.llTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(position);
            }
        });
        holder.ivHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(position);
            }
        });
        holder.llFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(position);
            }
        });
        // Runs last so that in this SDK variant it overrides every earlier VISIBLE on the count.
        // INVISIBLE keeps the count's space in the layout.
        if (AppSdk.isMalt4C()) {
            holder.tvTeamNumber.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Caches the row's views once per inflated item. llTitle, tvTitle and space are looked up
     * through other packages' R classes, but they all refer to views inside the same
     * item_address_book layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTeamName;
        TextView tvLabel;
        ImageView ivHeadImage;
        ImageView ivArrow, ivChoose;
        TextView tvTeamNumber;
        LinearLayout llTeam;
        TextView tvTitle;
        TextView tvFriendsName;
        TextView tvFriendsNumber;
        LinearLayout llTitle;
        LinearLayout llContent;
        LinearLayout llFriends;
        View divider;
        View space;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTeamName = itemView.findViewById(R.id.tv_team_name);
            tvLabel = itemView.findViewById(R.id.tv_label);
            ivHeadImage = itemView.findViewById(R.id.iv_head_image);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            ivChoose = itemView.findViewById(R.id.iv_choose);
            tvTeamNumber = itemView.findViewById(R.id.tv_team_number);
            llTeam = itemView.findViewById(R.id.ll_team);
            llTitle = itemView.findViewById(com.lornelio.malt.biz.R.id.ll_title);
            tvTitle = itemView.findViewById(com.luck.picture.lib.R.id.tv_title);
            tvFriendsName = itemView.findViewById(R.id.tv_friends_name);
            tvFriendsNumber = itemView.findViewById(R.id.tv_friends_number);
            llFriends = itemView.findViewById(R.id.ll_friends);
            llContent = itemView.findViewById(R.id.ll_content);
            divider = itemView.findViewById(R.id.view_divider);
            space = itemView.findViewById(com.lornelio.record.R.id.v_lins);

        }
    }

}
