/*
 * Lists a target's punch-in states: punched and finished, punched but unfinished, or not punched
 * but open to a make-up.
 */
package com.lornelio.malt.api.constants;

/**
 * @Description: 打卡状态
 */
public enum TargetPunchStatusEnum {
    FINISH("FINISH","已打卡已完成"),
    NO_FINISH("NO_FINISH","已打卡未完成"),
    NONE_CAN_REPLACE("NONE_CAN_REPLACE","未打卡可补卡")
    ;

    TargetPunchStatusEnum(String code, String name){
        this.code = code;
        this.name = name;
    }

    public String code;

    public String name;
}
