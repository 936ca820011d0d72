/*
 * Reports homework upload state with an event code, a network status, a progress value and an
 * error text. It uses the same constant values as ChatMediaUploadEvent but carries no message.
 */
package com.lornelio.malt.events;

/**
 * 作业进度Event
 *
 */
public class HomeworkEvent {

    /** 对话作业正常的状态 */
    public static final int UPLOAD_STATUS_NORMAL = 100;

    /** 对话作业上传状态 无网络 */
    public static final int UPLOAD_STATUS_NO_NETWORK = -102;

    /** 对话作业上传状态 是wifi */
    public static final int UPLOAD_STATUS_IS_WIFI = -103;

    /** 对话作业上传状态 非wifi */
    public static final int UPLOAD_STATUS_NOT_WIFI = -101;

    public static final int HOMEWORK_NORMAL = 0;
    public static final int HOMEWORK_SUCCESS = 8888;
    public static final int HOMEWORK_FAIL = 4444;

    public int netStatus;
    public int eventType;
    public int progress;
    public String errMsg;

    public HomeworkEvent(int eventType, int netStatus,
                         int progress) {
        this.eventType = eventType;
        this.netStatus = netStatus;
        this.progress = progress;
    }

    /**
     * Shorthand for normal progress: eventType is HOMEWORK_NORMAL (0) and netStatus is
     * UPLOAD_STATUS_NORMAL (100).
     */
    public HomeworkEvent(int progress) {
        this.eventType = HOMEWORK_NORMAL;
        this.netStatus = UPLOAD_STATUS_NORMAL;
        this.progress = progress;
    }

    /**
     * For results and errors; netStatus and progress stay 0.
     */
    public HomeworkEvent(int eventType, String detail ) {
        this.eventType = eventType;
        this.errMsg = detail;
    }
}
