/*
 * Operation permissions, each with an upper-case code equal to its constant name and a Chinese
 * label.
 */
package com.lornelio.malt.api.constants;

public enum OperateAuthEnum {
    REVOKE("REVOKE", "撤销"),
    APPROVE("APPROVE", "已审核"),
    REMOVE("REMOVE", "删除"),
    VIEW("VIEW", "查看");

    public String code;
    public String name;

    OperateAuthEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
