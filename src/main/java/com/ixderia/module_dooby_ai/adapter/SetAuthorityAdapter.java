/*
 * Feeds a ListView of members whose rows show an avatar, nickname and check icon for granting
 * authority. A manager row always shows the checked icon. Other rows show an uncheck icon and can
 * be tapped only when the list is selectable and the member's localClickEnable is set; otherwise
 * they are faded and disabled. setUsers replaces the list and the selectable flag together. Taps
 * on allowed rows reach the OnAuthorityClickListener given at construction, with the row's
 * position and member.
 */
package com.ixderia.module_dooby_ai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.api.model.UserInfoMO;
import com.solnorio.android.utils.GlideUtils;
import com.ixderia.module_dooby_ai.R;

import java.util.ArrayList;
import java.util.List;

public class SetAuthorityAdapter extends BaseAdapter {

    /**
     * Cached child views stored as the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    public static class AuthorityViewHolder {
        public LinearLayout llRoot;
        public ImageView ivAvatar;
        public TextView tvName;
        public ImageView ivSelected;
    }

    /**
     * 项点击事件监听
     */
    public interface OnAuthorityClickListener {
        void onAuthorityClick(int position, UserInfoMO user);
    }

    private OnAuthorityClickListener clickListener;
    private Context context;
    private LayoutInflater inflater;

    private boolean selectable;

    private List<UserInfoMO> users = new ArrayList<>();

    public SetAuthorityAdapter(Context context, OnAuthorityClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final AuthorityViewHolder holder;
        View child;
        if (convertView == null) {
            holder = new AuthorityViewHolder();
            child = inflater.inflate(R.layout.layout_set_authority_item, null);
            holder.llRoot = (LinearLayout) child.findViewById(R.id.ll_root);
            holder.ivAvatar = (ImageView) child.findViewById(R.id.iv_avatar);
            holder.tvName = (TextView) child.findViewById(R.id.tv_name);
            holder.ivSelected = (ImageView) child.findViewById(R.id.iv_selected);
            child.setTag(holder);
        } else {
            holder = (AuthorityViewHolder) convertView.getTag();
            child = convertView;
        }
        // 数据
        final UserInfoMO user = users.get(position);
        // 刷新控件
        GlideUtils.loadImageSafely(holder.ivAvatar, user.avatar);
        holder.tvName.setText(user.nickName);
        // 透明度
        holder.llRoot.setAlpha(1f);
        if (user.manager) {
            //管理员：选中状态
            holder.ivSelected.setImageResource(R.drawable.icon_single_check);
            holder.llRoot.setClickable(true);
        } else {
            if (selectable) {
                if (!user.localClickEnable) {
                    //不可点击状态
                    holder.ivSelected.setImageResource(R.drawable.icon_single_unchecked_disable);
                    holder.llRoot.setAlpha(0.5f);
                    holder.llRoot.setClickable(false);
                } else {
                    //可以点击的状态
                    holder.ivSelected.setImageResource(R.drawable.icon_single_uncheck);
                    holder.llRoot.setClickable(true);
                }
            } else {
                //不可操作状态
                holder.ivSelected.setImageResource(R.drawable.icon_single_unchecked_disable);
                holder.llRoot.setAlpha(0.5f);
                holder.llRoot.setClickable(false);
            }
        }
        // The listener is attached only when the list is selectable. View.setOnClickListener also
        // makes the row clickable again, undoing any setClickable(false) above. The check inside
        // onClick is therefore what keeps taps on disabled members from reaching clickListener.
        if (selectable) {
            holder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!user.manager && !user.localClickEnable) {
                        //既不是管理员，同时也不可点击状态的数据，过滤掉，不执行任何操作
                    } else {
                        if (clickListener != null) {
                            clickListener.onAuthorityClick(position, user);
                        }
                    }
                }
            });
        }

        return child;
    }

    /**
     * 设置成员。
     */
    public void setUsers(List<UserInfoMO> users, boolean selectable) {
        // A null list is ignored entirely, so the selectable flag is not changed either. A
        // non-null list is kept by reference, not copied.
        if (users != null) {
            this.selectable = selectable;
            this.users = users;
            notifyDataSetChanged();
        }
    }
}
