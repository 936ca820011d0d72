/*
 * Binds one row per member of a baby's friend and relative list, showing avatar, name with
 * relation, role name, visit summary, an inactive marker and a top-three ranking icon. The host
 * calls setHead when a header row occupies adapter position 0, so ranking counts from the first
 * data row. It calls setBabyFriendInfoMO to supply the viewer's own record, whose role decides the
 * permission label in the 4C build.
 */
package com.lornelio.malt.ui.invitation.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.BabyFirendsMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.AvatarLoader;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class BabyFriendsAdapter extends BaseSimpleAdapter<BabyFirendsMO.BabyOrderRelativeListDTO, BaseViewHolder> {

    /**
     * Offset subtracted from the adapter position before ranking; it is 0 by default and becomes 1
     * once setHead(true) is called.
     */
    private int head;

    /**
     * The viewer's own membership record; while it is null, the 4C branch skips the viewer-role
     * check and uses the row's own data.
     */
    private BabyFirendsMO babyFriendInfoMO;

    public BabyFriendsAdapter(Context context, int layoutResId, @Nullable List<BabyFirendsMO.BabyOrderRelativeListDTO> data) {
        super(context, layoutResId, data);
    }

    public void setBabyFriendInfoMO(BabyFirendsMO babyFriendInfoMO) {
        this.babyFriendInfoMO = babyFriendInfoMO;
    }

    @Override
    protected void bindView(BaseViewHolder holder, BabyFirendsMO.BabyOrderRelativeListDTO dto) {
        // The user id is turned into a string for the avatar model, and the avatar is loaded into
        // the ll_content view.
        AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(dto.getAvatar(),""+dto.getUserId(), UserTypeEnum.USER.name,false),holder.getView(R.id.ll_content));
        holder.setText(R.id.tv_baby_name, NameFormatter.withRelation(dto.getNickName(), dto.getRelationName()))
                .setText(R.id.tv_permissions,NameFormatter.roleName(dto.getRole()));
        // Registers the row container as a child-click view, so taps reach the adapter's
        // item-child click listener rather than a listener set here.
        holder.addOnClickListener(R.id.ll_baby_friends_item);
        // With zero visit days the last-visit date is left out, so it is never formatted.
        if (dto.getTotalVisitDay()==0) {
            holder.setText(R.id.tv_time,"来过" + dto.getTotalVisitDay() + "天 ");
        }else{
            holder.setText(R.id.tv_time,"来过" + dto.getTotalVisitDay() + "天" + " 最近来访：" + DateUtils2.formatVisitTime(AndroidApp.getAppContext(), dto.getLastVisitDate()));
        }

        if (dto.isUserActive()) {
            holder.setVisible(R.id.tv_active, false);
        } else {
            holder.setText(R.id.tv_active, " | 未启用");
            holder.setVisible(R.id.tv_active, true);
        }

        // Example: with head = 1, adapter position 1 gives rank 0 and shows the first ranking
        // icon, and positions 4 and beyond fall to the else branch, which hides the icon.
        if ((holder.getAdapterPosition() - head) == 0) {
            holder.setVisible(R.id.iv_ranking_logo, true).setImageResource(R.id.iv_ranking_logo, R.mipmap.icon_ranking_1);
        } else if ((holder.getAdapterPosition() - head) == 1) {
            holder.setVisible(R.id.iv_ranking_logo, true).setImageResource(R.id.iv_ranking_logo, R.mipmap.icon_ranking_2);
        } else if ((holder.getAdapterPosition() - head) == 2) {
            holder.setVisible(R.id.iv_ranking_logo, true).setImageResource(R.id.iv_ranking_logo, R.mipmap.icon_ranking_3);
        } else {
            holder.setGone(R.id.iv_ranking_logo, false);
        }
        // 权限标签仅对可修改的其他成员显示
        if (AppSdk.isMalt4C()) {
            // The flag is true when the viewer's record is known and its role is not admin, or
            // when the row is an admin or the logged-in user; the user id is compared as a string.
            if (babyFriendInfoMO != null && !NameFormatter.isAdminRole(babyFriendInfoMO.getRole()) ){
                holder.setGone(R.id.tv_permissions,true);
            } else if(NameFormatter.isAdminRole(dto.getRole()) || TextUtils.equals(dto.getUserId()+"", AndroidApp.getUserInfo().getUserId())){
                holder.setGone(R.id.tv_permissions, true);
            }  else {
                holder.setGone(R.id.tv_permissions, false);
            }
        } else {
            // Outside the 4C build only the row's own role is checked.
            if (NameFormatter.isAdminRole(dto.getRole())) {
                holder.setGone(R.id.tv_permissions, true);
            } else {
                holder.setGone(R.id.tv_permissions, false);
            }
        }
    }

    /**
     * Passing false does not reset an offset that was already set to 1.
     */
    public void setHead(boolean head) {
        if (head) {
            this.head = 1;
        }
    }
}
