/*
 * Describes one goal check-in with its ids, status, texts, attached feed, baby and permissions,
 * and decides from them which actions apply. canCreateFeed builds on canReplacePunch, so a punch
 * that can still be replaced never offers feed creation. copyPunchInfo produces a fresh object for
 * the same punch without its feed.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.TargetPunchStatusEnum;

/**
 * 打卡记录
 */
public class TargetPunchMo extends BaseReqModel {
    public String goalLibraryId;
    public String goalInstanceId;
    public String goalInstanceRecordId;
    public String punchStatus; //打卡状态 记录状态，数据字典   NONE 暂未打卡    NONE_CAN_REPLACE 未打卡，可替代打卡     FINISH 打卡成功
    public String punchUserText;//记录打卡用户描述
    public String punchStatusText;//记录状态描述
    public FeedInfo feed;
    public BabyMO babyMO; // 需要record对象（记录详情里需要）
    public TargetPermissionsMo permissions;
    public String punchType;  // STEP ACTION
    public String timeline; //记录时间
    public long punchTime;//打卡时间
    public long punchDate;// 打卡日期

    public boolean hasEditableFeed() {
        return feed != null &&
                feed.isGoalBiz() && feed.isPhotoType();
    }

    public boolean hasRemovableFeed() {
        return feed != null &&
                feed.isGoalBiz() && feed.isVideoType();
    }

    /**
     * True only when no replacement punch is possible, feed permission is granted and no feed is
     * attached yet; null permissions give false.
     */
    public boolean canCreateFeed() {
        return !canReplacePunch() && permissions!=null &&permissions.feedPermissions && feed == null;
    }

    public boolean canPunch() {
        return permissions != null && !permissions.punchPermissions && (feed == null) ;
    }

    /**
     * Requires both the NONE_CAN_REPLACE status code and punch permission; any other status or
     * missing permissions gives false.
     */
    public boolean canReplacePunch() {
        if (TextUtils.equals(punchStatus, TargetPunchStatusEnum.NONE_CAN_REPLACE.code)) {
            if (permissions != null && permissions.punchPermissions) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shallow copy: babyMO and permissions are the same objects as in this punch, while feed,
     * punchType and punchDate are left unset.
     */
    public TargetPunchMo copyPunchInfo() {
        TargetPunchMo targetPunchMo = new TargetPunchMo();
        targetPunchMo.goalLibraryId = this.goalLibraryId;
        targetPunchMo.goalInstanceId = this.goalInstanceId;
        targetPunchMo.goalInstanceRecordId = this.goalInstanceRecordId;
        targetPunchMo.timeline = this.timeline;
        targetPunchMo.punchTime = this.punchTime;
        targetPunchMo.punchStatus = this.punchStatus;
        targetPunchMo.punchUserText = this.punchUserText;
        targetPunchMo.punchStatusText = this.punchStatusText;
        targetPunchMo.babyMO = this.babyMO;
        targetPunchMo.permissions = this.permissions;
        return targetPunchMo;
    }
}
