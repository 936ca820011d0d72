/*
 * Holds the fields of one push message as parsed from JSON by PushUtils, plus string constants for
 * its read status and its message type.
 */
package com.evrilin.android.common.ui.push;

public class MsgContentVO {
    // 消息状态
    public final static String MSG_UNREAD = "0";
    public final static String MSG_READ = "1";

    // 业务消息类型
    public final static String BUSINESS = "BUSINESS";
    // 系统消息类型
    public final static String SYSTEM = "SYSTEM";
    // 活动消息类型
    public final static String ACTIVITY = "ACTIVITY";
    // 服务消息类型
    public final static String SERVICE = "SERVICE";

    public String content;
    public String status;
    public String time;
    public String type;
    /**
     * Parsed into an int that serves as both the notification id and the PendingIntent request
     * code.
     */
    public String msg_no;
    public String target_url;
    public String title;
    public String banner;
    public String see_detail_text;
}
