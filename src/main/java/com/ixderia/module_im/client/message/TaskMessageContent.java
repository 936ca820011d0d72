/*
 * Notification-style task message carrying a title, file attachments, a delivery channel and a
 * linked task id. Its summary is the title text itself.
 */
package com.ixderia.module_im.client.message;

import com.lornelio.malt.api.model.im.msgmodel.MsgFileModel;
import com.ixderia.module_im.client.message.core.MessageType;

import java.util.List;

/**
 content：通知标题
 attachments：通知附件
 notifyChannel：通知频道
 taskId：关联任务Id
 */
@MessageType(typeId = 8)
public class TaskMessageContent extends MessageContent {
    public String content;
    public List<MsgFileModel> attachments;
    /**
     * Defaults to "APP" unless assigned.
     */
    public String notifyChannel = "APP";//通知渠道
    public String taskId;//任务id 关联任务id

    public String getContent() {
        return content;
    }

    @Override
    public String getSummary(Message message) {
        // Returns null when content was never set.
        return content;
    }

}
