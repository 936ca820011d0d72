/*
 * Bundles the child list and the class info for a new leave request; both package-private fields
 * are read through getters only.
 */
package com.lornelio.malt.api.model;

import java.util.List;

/**
 * 宝宝请假所需信息：宝宝列表信息与年级信息
 *
 * @see LeaveBabyMo
 * @see LeaveGradeMo
 */
public class LeaveNewMo extends BaseReqModel {

    /**
     * 宝宝列表信息
     */
    List<LeaveBabyMo> babyList;

    /**
     * 年级信息
     */
    LeaveGradeMo gradeInfo;

    public List<LeaveBabyMo> getBabyList() {
        return babyList;
    }

    public LeaveGradeMo getGradeInfo() {
        return gradeInfo;
    }
}
