/*
 * One pickup board log entry for a baby: names, avatar, school and grade ids, times, transfer
 * direction, relation, agent type and voice text.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.Date;

public class PickUpBoardLogMO extends BaseReqModel {

    public Long logId;
    public Date recordTime;
    public String babyAvatar;
    public String babyNickName;
    public String schoolId;
    public String gradeId;
    /**
     * 转入转出:转入:TAKE 转出:SEND
     */
    public String transferType;
    public String transferRelationName;
    public Date transferTime;
    public Long babyId;
    public String babyName;
    public String agentType;
    public String voiceBroadcast;


    /**
     * True only for exactly "TAKE"; null or "" gives false. Case matters, so "take" counts as
     * neither take nor send.
     */
    public boolean isTakeTransfer() {
        return !TextUtils.isEmpty(transferType) && transferType.equals("TAKE");
    }

    public boolean isSendTransfer() {
        return !TextUtils.isEmpty(transferType) && transferType.equals("SEND");
    }

}
