package com.lornelio.lib.app.db;

/**
 * Draft text a user left in a chat, kept per chat id.
 * Entity of table "CHAT_DRAFT_TABLE_INFO"; the column order is the one ChatDraftTableInfoDao reads and binds.
 */
public class ChatDraftTableInfo {

    private String chatId;
    private String draft;
    private String lastLocalMessage;

    public ChatDraftTableInfo() {
    }

    public ChatDraftTableInfo(String chatId, String draft, String lastLocalMessage) {
        this.chatId = chatId;
        this.draft = draft;
        this.lastLocalMessage = lastLocalMessage;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getLastLocalMessage() {
        return lastLocalMessage;
    }

    public void setLastLocalMessage(String lastLocalMessage) {
        this.lastLocalMessage = lastLocalMessage;
    }
}
