/*
 * Leave statuses whose C_ and B_ prefixes split the constants into two groups. C_REVOKE and
 * B_REVOKE share the same label.
 */
package com.lornelio.malt.api.constants;

public enum  LeaveStatusEnum{
    C_SUBMIT("C_SUBMIT","已提交"),
    C_REVOKE("C_REVOKE","已撤销"),
    B_WAIT_APPROVE("B_WAIT_APPROVE","待审批"),
    B_AGREE("B_AGREE","已同意"),
    B_REFUSE("B_REFUSE","已拒绝"),
    B_REVOKE("B_REVOKE","已撤销");

    public String code;
    public String name;

    LeaveStatusEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
