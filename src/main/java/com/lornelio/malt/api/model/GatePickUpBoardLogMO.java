/*
 * Holds one gate pick-up log entry in public fields. toPickUpBoardLogMO copies the display fields
 * into a new PickUpBoardLogMO and turns the epoch-millisecond transferTime into a Date. Grade and
 * school ids are carried over only when set. logId and agentType are never copied.
 */
package com.lornelio.malt.api.model;

import java.util.Date;

public class GatePickUpBoardLogMO extends BaseReqModel {

    /**
     * 语音播报
     */
    public String voiceBroadcast;

    /**
     * 记录ID
     */
    public Long logId;

    /**
     * 放行类型
     */
    public String transferType;

    /**
     * 操作时间
     */
    public long transferTime;

    /**
     * 触发方关系名称
     */
    public String transferRelationName;

    /**
     * 宝宝昵称
     */
    public String babyNickName;

    /**
     * 宝宝真实姓名
     */
    public String babyName;

    /**
     * 宝宝ID
     */
    public Long babyId;

    /**
     * 宝宝头像
     */
    public String babyAvatar;
    public String schoolId;
    public String gradeId;
    public String agentType;

    /**
     * Returns a new object on every call, so changing the result does not touch this entry.
     */
    public PickUpBoardLogMO toPickUpBoardLogMO() {
        PickUpBoardLogMO pickUpBoardLogMO = new PickUpBoardLogMO();

        pickUpBoardLogMO.transferType = this.transferType;
        // transferTime is a primitive long, so an unset value stays 0 and becomes the epoch Date
        // (1970-01-01 UTC), not null.
        pickUpBoardLogMO.transferTime=new Date(this.transferTime);
        pickUpBoardLogMO.transferRelationName = this.transferRelationName;
        pickUpBoardLogMO.babyNickName = this.babyNickName;
        pickUpBoardLogMO.babyName = this.babyName;
        pickUpBoardLogMO.babyId = this.babyId;
        pickUpBoardLogMO.babyAvatar = this.babyAvatar;
        pickUpBoardLogMO.voiceBroadcast = this.voiceBroadcast;

        // Null ids are skipped, so the target keeps whatever its own gradeId and schoolId fields
        // already hold.
        if (this.gradeId != null)
            pickUpBoardLogMO.gradeId = this.gradeId;

        if (this.schoolId != null)
            pickUpBoardLogMO.schoolId = this.schoolId;

        return pickUpBoardLogMO;
    }
}
