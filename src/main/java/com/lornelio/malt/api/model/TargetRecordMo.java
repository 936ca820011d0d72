/*
 * A check-in calendar record carrying goal, baby and punch details plus locally attached
 * permissions and time. Its action rules match those of TargetPunchMo, except that there is no
 * feed field to check.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.TargetPunchStatusEnum;

import java.util.Date;

/**
 * 打卡Calendar的记录
 */
public class TargetRecordMo extends BaseReqModel {
    public String recordId;
    public String goalInstanceId;
    public String processDesc;
    public String punchStatus; //打卡状态 记录状态，数据字典   NONE 暂未打卡    NONE_CAN_REPLACE 未打卡，可替代打卡     FINISH 打卡成功
    public String userNickName;
    public long babyId; //宝贝id
    public String babyRelation;
    public String goalInstanceRecordId;
    public Date localTimeLine; // record属性
    public TargetPermissionsMo localPermissions;
    public String goalLibraryId;
    public String goalLibraryIcon;
    public String title;
    public long punchDate; // punch属性
    public long punchTime; // punch属性

    /**
     * True when no replacement punch is possible and localPermissions grants feed creation; null
     * permissions give false.
     */
    public boolean canCreateFeed() {
        return  !canReplacePunch() && localPermissions!=null &&localPermissions.feedPermissions;
    }

    /**
     * Needs the NONE_CAN_REPLACE status and punch permission in localPermissions.
     */
    public boolean canReplacePunch() {
        if (TextUtils.equals(punchStatus, TargetPunchStatusEnum.NONE_CAN_REPLACE.code)) {
            if (localPermissions != null &&localPermissions.punchPermissions) {
                return true;
            }
        }
        return false;
    }

}
