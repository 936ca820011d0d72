/*
 * Pairs a leave type code with its display text.
 */
package com.lornelio.malt.api.model;

public class LeaveTypeMo extends BaseReqModel {

    /**
     * 请假类型
     */
    public String code;

    /**
     * 请假类型说明
     */
    public String name;
}
