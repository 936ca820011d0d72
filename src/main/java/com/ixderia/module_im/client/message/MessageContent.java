/*
 * Base for every typed message content: shared reply, mention and draft fields, a summary that
 * each subclass supplies, and a type id read from the subclass's @MessageType annotation.
 */
package com.ixderia.module_im.client.message;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.ixderia.module_im.client.message.core.MessageType;

import java.util.List;

/**
 * 消息消息内容的基类
 */
public abstract class MessageContent extends BaseReqModel {

    /**
     * 草稿
     */
    public String draft;
    /**
     * 是否是私聊的回复
     */
    private boolean isPrivateReply;
    /**
     * 提醒的对象
     */
    public List<String> mentionedTargets;
    /**
     * 提醒类型
     */
    public int mentionedType;

    /**
     * 回复消息信息实体
     */
    public MsgContentModel targetContent;
    /**
     * 回复的哪个消息
     */
    public Message targetMessage;

    public void setPrivateReply(boolean isPrivateReply) {
        this.isPrivateReply = isPrivateReply;
    }

    public boolean isPrivateReply() {
        return isPrivateReply;
    }

    /**
     * 摘要
     */
    public abstract String getSummary(Message message);

    /**
     * 获得消息体的类型
     */
    public int getType() {
        // Reads the annotation of the runtime class, so a FileMessageContent returns 5; a subclass
        // without the annotation returns -1.
        MessageType annotation = this.getClass().getAnnotation(MessageType.class);
        if (annotation != null)
            return annotation.typeId();
        return -1;
    }

}
