/*
 * Binds the family members listed under one baby in the teacher's class list. Each row's title is
 * the member's circle name, or else a relation phrase built from the baby's name, and both are
 * followed by the nickname. The subtitle shows whether the member has activated the app and how
 * recently they visited. For members who have not activated, an invite button shares a download
 * page to WeChat with a scaled launcher icon and reports the invite for the current grade.
 */
package com.lornelio.malt.ui.redesign.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.circle.MembersListV2MO;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.AvatarLoader;
import com.lornelio.malt.utils.DateUtils2;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.wxapi.WXShareManager;

/**
 * 通讯录宝宝下家长列表
 */

public class TeacherGradeParentAdapter extends GradeMemberFamilyAdapter {
  /**
   * Set once in the constructor. It stays null when the item has no baby or no baby detail, and it
   * falls back to a fixed default label when the detail's name is empty.
   */
  private String mBabyName;
  private GradeMO mGrade;

  public TeacherGradeParentAdapter(Context context, int layoutResId,
      @Nullable MembersListV2MO.ShowDTO item, GradeMO grade) {
    // The adapter's data is the item's family list, so the positions passed to the click listener
    // index into that list.
    super(context, layoutResId, item.getFamilyList());
    mGrade = grade;
    if (item.getBaby() != null) {
      if (item.getBaby().getBabyDetail() != null) {
        mBabyName =
            TextUtils.isEmpty(item.getBaby().getBabyDetail().getName()) ? "宝宝" : item.getBaby().getBabyDetail().getName();
      }
    }
  }

  @Override protected void onBindView(BaseViewHolder helper,
      MembersListV2MO.GradeMemberFamilyListV2DTO item) {

    String name;
    // Both branches add the nickname; only the base text differs.
    if (TextUtils.isEmpty(item.getCircleName())) {
      name = mContext.getString(R.string.whose_relation, mBabyName, item.getRelationName());
      name = NameFormatter.withRelation(name, item.getUserDetail().getNickName());
    } else {
      name = item.getCircleName();
      name = NameFormatter.withRelation(name, item.getUserDetail().getNickName());
    }
    String subName;
    // A null activity status counts as not active, because only an explicit true passes this
    // check.
    if (!Boolean.TRUE.equals(item.getUserActive())) {
      subName = getString(R.string.teacher_app_not_active);
      helper.setGone(R.id.iv_baby_admin, false);
      helper.setGone(R.id.tv_wx_invite, true);
      // The click handler is reattached on every bind so that it captures the item of the current
      // row.
      helper.getView(R.id.tv_wx_invite).setOnClickListener(v -> shareToWx(item));
    } else {
      helper.setGone(R.id.tv_wx_invite, false);
      // A visit within the last 365 days shows the visit-day count plus a relative last-visit
      // date; a missing or older date shows only the count. For example, 400 days since the last
      // visit gives the count-only text.
      if (item.getLastVisitDate() != null && DateUtils2.daysSince(AndroidApp.getAppContext(), item.getLastVisitDate()) <= 365) {
        subName = mContext.getString(R.string.days_and_last_visit, item.getTotalVisitDay(),
            DateUtils2.relativeDate(AndroidApp.getAppContext(), item.getLastVisitDate()));
      } else {
        subName = mContext.getString(R.string.come_days, item.getTotalVisitDay());
      }
      // The admin badge is shown only when the relation role equals ADMIN exactly.
      helper.setGone(R.id.iv_baby_admin, TextUtils.equals(item.getRelationRole(), "ADMIN"));
    }
    AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(item.getUserDetail().getAvatar(),
        String.valueOf(item.getUserDetail().getUserId()),
        UserTypeEnum.USER.name, name, subName,
        false), helper.getView(R.id.ll_item_content));
  }

  /**
   * Builds the share title from the nickname and relation when user detail exists, else uses only
   * the fixed invitation text. The invite is reported right after the share starts, without
   * waiting for its result.
   */
  private void shareToWx(MembersListV2MO.GradeMemberFamilyListV2DTO item) {
    String describe = "点此下载，宝宝在校的开心快乐时光，老师会用这个APP记录分享给家长。";
    String desc;
    if (item.getUserDetail() != null) {
      desc = NameFormatter.withRelation(item.getUserDetail().getNickName(), item.getRelationName());
      desc += "邀请你下载使用小象APP";
    } else {
      desc = "邀请你下载使用小象APP";
    }
    String finalDesc = desc;
    String finalDescribe = describe;
    shareWechat(finalDesc, finalDescribe);
    AppSdk.reportTeacherInvite(mContext, String.valueOf(mGrade.id));
  }

  private void shareWechat(String finalDesc, String finalDescribe) {
    // The launcher icon is loaded at its original size, scaled to 90 by 90 pixels and turned into
    // PNG bytes for the share thumbnail. If loading fails, nothing is shared.
    Glide.with(mContext).asBitmap()
        .load(R.mipmap.ic_launcher_c)
        .into(new SimpleTarget(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
          @Override
          public void onResourceReady(Object resource, @Nullable Transition transition) {
            onBitmapReady((Bitmap) resource, transition);
          }

          public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {
            Bitmap cover = Bitmap.createScaledBitmap(resource, 90, 90, true);
            WXShareManager.getInstance().shareWebpage("https://app-download.example/d",
                finalDesc, finalDescribe,
                MediaUtils.toPngBytes(cover, true), WXShareManager.ShareType.FRIENDS,
                new WXShareManager.ShareCallback() {
              // The share result is ignored.
              @Override public void onShareResult(boolean success) {
              }
            });
          }

          @Override
          public void onLoadFailed(@Nullable Drawable errorDrawable) {
          }
        });
  }
}
