package com.solnorio.android.trackdata;

/**
 * 打点事件类型，code 写入 events 表的 eventType 列并随数据上报
 */
public enum EventTypeEnum {
    CLICK("CLK"),
    EXPOSURE("EXP"),
    PAGE("PAG"),
    SESSION("SSO"),
    SAB("SAB");

    public final String code;

    EventTypeEnum(String code) {
        this.code = code;
    }
}
