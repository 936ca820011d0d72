/*
 * Binds each family member of one baby in the nested list of a grade member row. The constructor
 * takes the family list from the ShowDTO and caches the baby's name and whether it is the user's
 * own baby; every bind then uses both values. A row shows one of two things: a prompt to set
 * family focus, naming the baby, or a member card with avatar, relation text, visit summary and
 * admin badge.
 */
package com.lornelio.malt.ui.redesign.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.circle.MembersListV2MO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.utils.AvatarLoader;
import com.lornelio.malt.utils.DateUtils2;

public class BabyGradeParentAdapter extends GradeMemberFamilyAdapter {

    private String mBabyName;
    private boolean mIsMyBaby;

    public BabyGradeParentAdapter(Context context, int layoutResId, @Nullable MembersListV2MO.ShowDTO showDTO) {
        super(context, layoutResId, showDTO.getFamilyList());
        // Without baby detail, mIsMyBaby stays false and mBabyName stays null; an empty baby name
        // falls back to the fixed default name.
        if (showDTO.getBaby() != null && showDTO.getBaby().getBabyDetail() != null) {
            mIsMyBaby = showDTO.getBaby().isMyBaby();
            mBabyName = TextUtils.isEmpty(showDTO.getBaby().getBabyDetail().getName()) ? "宝宝" : showDTO.getBaby().getBabyDetail().getName();
        }
    }

    @Override
    protected void onBindView(BaseViewHolder holder, MembersListV2MO.GradeMemberFamilyListV2DTO item) {
        // Both branches set every toggled view explicitly, since holders are recycled between
        // focus-prompt rows and member rows.
        if (item.isNeedSetFamilyFocus()) {
            holder.setGone(R.id.iv_baby_admin, false);
            holder.setGone(R.id.ll_set_focu_on, true);
            holder.setGone(R.id.comment_avatar_view, false);
            holder.setGone(R.id.ll_include, false);
            holder.setGone(R.id.ll_medal, false);
            holder.setGone(R.id.tv_family_focus, true);
            holder.setText(R.id.tv_family_focus, mContext.getString(R.string.set_family_focus, mBabyName));
        } else {
            holder.setGone(R.id.ll_medal, true);
            holder.setGone(R.id.tv_family_focus, false);
            holder.setGone(R.id.comment_avatar_view, true);
            holder.setGone(R.id.ll_include, true);
            holder.setGone(R.id.ll_set_focu_on, false);

            // A member without user detail returns here, before the avatar and admin badge are
            // bound.
            if (item.getUserDetail() == null) {
                return;
            }

            // The circle name wins when present; otherwise the relation is phrased from the baby's
            // name and the relation name.
            String relationValue = TextUtils.isEmpty(item.getCircleName()) ? mContext.getString(R.string.whose_relation, mBabyName, item.getRelationName()) : item.getCircleName();

            String info = null;
            // Visits within the last 365 days show the total day count plus a relative last-visit
            // date. Older or missing dates show the count alone, so a visit 400 days ago gives
            // just the day count.
            if (item.getLastVisitDate() != null && DateUtils2.daysSince(AndroidApp.getAppContext(), item.getLastVisitDate()) <= 365) {
                info = mContext.getString(R.string.days_and_last_visit,
                        item.getTotalVisitDay(),
                        DateUtils2.relativeDate(AndroidApp.getAppContext(), item.getLastVisitDate()));
            } else {
                info = mContext.getString(R.string.come_days, item.getTotalVisitDay());
            }

            AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(item.getUserDetail().getNickName(),
                    String.valueOf(item.getUserDetail().getUserId()),
                    UserTypeEnum.USER.name,
                    relationValue,
                    info,
                    false
            ), holder.getView(R.id.ll_item_content));

            // The admin badge needs both the exact role string ADMIN and the baby being the user's
            // own.
            if (TextUtils.equals(item.getRelationRole(), "ADMIN") && mIsMyBaby) {
                holder.setGone(R.id.iv_baby_admin, true);
            } else {
                holder.setGone(R.id.iv_baby_admin, false);
            }

        }

    }

}
