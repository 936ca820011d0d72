package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.OperateAuthEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LeaveRecordInfoMo extends BaseReqModel {

    /**
     * 请假类型 key
     */
    public String type;

    /**
     * 请假类型 value
     */
    public String typeName;

    /**
     * 请假单创建人
     */
    public String creatorName;

    /**
     * 创建人所对应宝宝的关系名
     */
    public String creatorRelationName;

    /**
     * 请假记录id
     */
    public String recordId;

    /**
     * 开始时间
     */
    public Date startTime;

    /**
     * 开始时间 时刻
     */
    public String startTimeAp;

    /**
     * 结束时间
     */
    public Date endTime;

    /**
     * 结束时间 时刻
     */
    public String endTimeAp;

    /**
     * 请假数量 天、小时
     */
    public String duration;

    /**
     * 时刻单位 天、小时
     */
    public String durationUnit;

    /**
     * 申请理由
     */
    public String reason;

    /**
     * 通知人
     */
    public String noticerName;

    /**
     * 通知人所对应宝宝的关系名
     */
    public String noticerRelationName;

    /**
     * 请假申请人
     */
    public String applicant;

    /**
     * 申请状态
     * C_SUBMIT C_REVOKE B_WAIT_APPROVE B_AGREE B_REFUSE B_REVOKE
     */
    public String status;

    /**
     * 备注
     */
    public String remark;

    /**
     * 请假所对应的宝宝信息
     */
    public LeaverMo leaver;

    /**
     * 通知人的信息
     */
    public List<LeaveNoticeMo> noticeList;

    /**
     * 创建日期
     */
    public Date gmtCreate;

    /**
     * 园所名称
     */
    public String schoolName;

    /**
     * 年级组名称
     */
    public String groupName;

    /**
     * 年级信息
     */
    public GradeInfo grade;

    /**
     * 请假附件图片信息
     */
    public List<MaltMediaMO> mediaItems;

    /**
     * 操作权限
     */
    public ArrayList<String> operateAuth;

    public boolean canApprove() {
        if (null != operateAuth && operateAuth.size() > 0) {
            return operateAuth.contains(OperateAuthEnum.APPROVE.code);
        }
        return false;
    }

    public boolean canRevoke() {
        if (null != operateAuth && operateAuth.size() > 0) {
            return operateAuth.contains(OperateAuthEnum.REVOKE.code);
        }
        return false;
    }

    public boolean canRemove() {
        if (null != operateAuth && operateAuth.size() > 0) {
            return operateAuth.contains(OperateAuthEnum.REMOVE.code);
        }
        return false;
    }

    /**
     * 判断请假申请的状态，是否是 C_SUBMIT 提交
     * 具体请假状态介绍查看{@link LeaveRecordInfoMo#status}
     *
     * @return 已提交
     */
    public boolean isSubmitted(){
        return TextUtils.equals("C_SUBMIT",status);
    }
    /**
     * 判断请假申请的状态，是否是 C_REVOKE
     * 具体请假状态介绍查看{@link LeaveRecordInfoMo#status}
     *
     * @return 已撤销
     */
    public boolean isRevoked(){
        return TextUtils.equals("C_REVOKE",status);
    }

    /**
     * 判断请假申请的状态，是否是 B_WAIT_APPROVE 待审核
     * 具体请假状态介绍查看{@link LeaveRecordInfoMo#status}
     *
     * @return 待审核
     */
    public boolean isWaitingApprove() {
        return TextUtils.equals("B_WAIT_APPROVE", status);
    }

    /**
     * 判断请假申请的状态，是否是 B_AGREE 已同意
     * 具体请假状态介绍查看{@link LeaveRecordInfoMo#status}
     *
     * @return false：不为已同意;true:已同意
     */
    public boolean isAgreed() {
        return TextUtils.equals("B_AGREE",status);
    }

    /**
     * 判断请假申请的状态，是否是 B_REFUSE 已拒绝
     * 具体请假状态介绍查看{@link LeaveRecordInfoMo#status}
     *
     * @return false：不为已拒绝;true:已拒绝
     */
    public boolean isRefused(){
        return TextUtils.equals("B_REFUSE",status);
    }

    /**
     * 判断请假申请的状态，是否是 B_REVOKE
     * 具体请假状态介绍查看{@link LeaveRecordInfoMo#status}
     *
     * @return false：不为 B_REVOKE;true:为 B_REVOKE
     */
    public boolean isRevokedAfterApprove(){
        return TextUtils.equals("B_REVOKE",status);
    }

    /**
     * 通知人的全称
     *
     * @return 通知人全称：名字+关系名
     */
    public String getNoticerFullName() {
        if (TextUtils.isEmpty(noticerName)) {
            noticerName = "";
        }
        if (TextUtils.isEmpty(noticerRelationName)) {
            noticerRelationName = "";
        }
        return noticerName + noticerRelationName;
    }
}
