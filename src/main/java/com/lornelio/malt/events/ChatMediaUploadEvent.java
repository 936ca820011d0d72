/*
 * Reports upload state for the media of one chat message, held in targetMsg. It combines an event
 * code, a network status, a progress value and an error text.
 */
package com.lornelio.malt.events;

import com.ixderia.module_im.client.message.Message;

/**
 * 聊天媒体上传
 */
public class ChatMediaUploadEvent {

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
    public Message targetMsg;

    public ChatMediaUploadEvent(int eventType, int netStatus,
                                int progress, Message message) {
        this.eventType = eventType;
        this.netStatus = netStatus;
        this.progress = progress;
        this.targetMsg = message;
    }

    /**
     * Shorthand for a normal progress update: eventType is HOMEWORK_NORMAL and netStatus is
     * UPLOAD_STATUS_NORMAL (100).
     */
    public ChatMediaUploadEvent(int progress, Message message) {
        this.eventType = HOMEWORK_NORMAL;
        this.netStatus = UPLOAD_STATUS_NORMAL;
        this.progress = progress;
        this.targetMsg = message;
    }

    /**
     * Used for result or error reports. netStatus and progress are left at 0, and 0 matches none
     * of the UPLOAD_STATUS_* codes.
     */
    public ChatMediaUploadEvent(int eventType, String detail, Message message) {
        this.eventType = eventType;
        this.errMsg = detail;
        this.targetMsg = message;
    }
}
