/*
 * Request model for a teacher's leave tied to a task, covering school, leave type, duration and
 * unit, school role, status, requester, approver and approval step. Only leaveStatus is readable
 * here, and the id fields are boxed Longs, so they can be null.
 */
package com.lornelio.malt.ui.task.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class TaskTeacherLeaveCreateMO extends BaseReqModel{
    /**
     * 学校id
     */
    private Long schoolId;
    /**
     * 请假类型
     */
    private String leaveType;
    /**
     * 任务id
     */
    private Long bizId;
    /**
     * 请假时长
     */
    private String duration;
    /**
     * 时间单位
     */
    private String durationUnit;
    /**
     * 校园身份
     */
    private  String schoolJob;
    /**
     * 请假状态
     */
    private String leaveStatus;
    /**
     * 意愿请假人
     */
    private Long fromId;
    /**
     * 意愿审核请假人
     */
    private Long toId;
    /**
     * 审批流程节点
     */
    private String processType;

    public String getLeaveStatus() {
        return leaveStatus;
    }
}
