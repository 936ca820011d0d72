/*
 * Holds whether a submission is allowed and, when it is not, the reason's text and code.
 */
package com.lornelio.malt.api.model;

public class CheckBabyFacialMo extends BaseReqModel {

    /** 是否可评论 */
    public boolean canSubmit;

    public String reason;     // 不可评论原因描述
    public String reasonCode; // 不可评论原因编码
}
