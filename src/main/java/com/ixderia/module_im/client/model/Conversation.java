package com.ixderia.module_im.client.model;

import com.ixderia.module_im.client.message.Message;

import java.io.Serializable;

/**
 * One chat as the chat screen sees it: its kind (single or group) and id, plus the settings the
 * screen fills from the local chat table and from the chat-config answer. Passed between screens
 * as the "conversation" extra, so it is Serializable.
 */
public class Conversation implements Serializable {

    public enum ConversationType {
        Single,
        Group
    }

    public ConversationType type;
    public String chatId;
    /** GRADE, SCHOOL, INSTITUTION, SERVICE_DOOLUU, SERVICE_SHOP ... */
    public String bizType;
    public String bizId;
    public String organizationId;
    public String chatName;
    /** The current user's role in this chat (ADMIN, B_MEMBER, SERVICE ...). */
    public String curRole;
    public String curUserOrganizationRole;
    /** A class chat of an organization. */
    public boolean isGrade;
    /** Notifications muted. */
    public boolean quietly;
    /** Only admins may post. */
    public boolean isNotifyMode;
    public int latestMessageCount;
    public String latestMessageCountDesc;
    public long firstUnReadMessageId;
    public long latestAtMeMessageId;

    public Conversation() {
    }

    public Conversation(ConversationType type, String chatId) {
        this.type = type;
        this.chatId = chatId;
    }

    public boolean isGroup() {
        return type == ConversationType.Group;
    }

    public boolean isSchoolChat() {
        return "SCHOOL".equals(bizType);
    }

    public boolean isGradeChat() {
        return "GRADE".equals(bizType);
    }

    /**
     * The tag shown beside the chat title: 班级, 学校 or 机构 by the chat's bizType, else empty.
     */
    public String getChatLabel() {
        if ("GRADE".equals(bizType)) {
            return "班级";
        } else if ("SCHOOL".equals(bizType)) {
            return "学校";
        } else if ("INSTITUTION".equals(bizType)) {
            return "机构";
        }
        return "";
    }

    /**
     * Whether two messages are the same message of one chat: by the server's messageId once both
     * have one, else by the localMessageId given when it was created on this device.
     */
    public static boolean messageEquals(Message a, Message b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        if (!(a.chatId == null ? b.chatId == null : a.chatId.equals(b.chatId))) return false;
        if (a.messageId > 0 && b.messageId > 0) {
            return a.messageId == b.messageId;
        }
        return a.localMessageId != null && !a.localMessageId.isEmpty() && a.localMessageId.equals(b.localMessageId);
    }

    /** Agrees with messageEquals: equal messages are of the same chat. */
    public static int messageHashCode(Message message) {
        return message == null || message.chatId == null ? 0 : message.chatId.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Conversation)) return false;
        Conversation that = (Conversation) o;
        return type == that.type && (chatId == null ? that.chatId == null : chatId.equals(that.chatId));
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        return 31 * result + (chatId != null ? chatId.hashCode() : 0);
    }
}
