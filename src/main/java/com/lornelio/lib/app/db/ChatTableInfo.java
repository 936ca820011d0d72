/*
 * Carries one row of chat data as thirty-two fields set through a positional constructor, getters
 * and setters. None of them validate or convert a value. Some fields are public and can be written
 * directly, so a value read back through a getter is not always one that went through its setter.
 */
package com.lornelio.lib.app.db;

/**
 * One chat (conversation) row: name, avatar, flags, last message and draft.
 * Entity of table "CHAT_TABLE_INFO"; the column order is the one ChatTableInfoDao reads and binds.
 */
public class ChatTableInfo {

    /**
     * Public, like several fields below, so callers may assign it directly without setChatId; the
     * getter then returns whatever was last written by either route.
     */
    public String chatId;
    public String chatName;
    public String chatAvatar;
    /**
     * creator is private, so it is reached only through the constructor, getCreator and
     * setCreator.
     */
    private String creator;
    public String type;
    public String bizType;
    public String bizId;
    public String status;
    public String draft;
    /**
     * gmtCreate and gmtModify are plain longs and stay 0 when the object comes from the
     * no-argument constructor.
     */
    private long gmtCreate;
    private long gmtModify;
    /**
     * quietly, sticky, isNotifyMode and onlyAdminAtAll are ints that the class stores as given; no
     * range is enforced, so any int, including negatives, is kept.
     */
    public int quietly;
    public int sticky;
    public int isNotifyMode;
    public int onlyAdminAtAll;
    /**
     * Public like sticky, so stickyTime and sticky can be changed separately; nothing here keeps
     * them consistent.
     */
    public long stickyTime;
    private String lastMessage;
    private String lastLocalMessage;
    private int latestAtMe;
    private int newMemberSeeHistory;
    /**
     * Stored as passed; an increment done by a caller, for example 2147483647 plus 1, wraps to
     * -2147483648 before it reaches setLatestMessageCount.
     */
    private int latestMessageCount;
    private String userStatus;
    /**
     * ext_txt_0 is public, while ext_txt_1 to ext_txt_5 below are private and reachable only
     * through the constructor and their accessors.
     */
    public String ext_txt_0;
    private String ext_txt_1;
    private String ext_txt_2;
    private String ext_txt_3;
    private String ext_txt_4;
    private String ext_txt_5;
    /**
     * ext_long_0 to ext_long_3 are private longs that default to 0.
     */
    private long ext_long_0;
    private long ext_long_1;
    private long ext_long_2;
    private long ext_long_3;

    /**
     * Leaves every String null and every number 0; fields are then filled by setters or by direct
     * writes to the public ones.
     */
    public ChatTableInfo() {
    }

    /**
     * Parameters follow the field declaration order. Many neighbours share a type, so swapping two
     * of them compiles silently. For example, passing sticky before quietly stores 1 and 0
     * crosswise. When a column is added, its parameter has to go at the same position as its
     * field.
     */
    public ChatTableInfo(String chatId, String chatName, String chatAvatar, String creator, String type, String bizType, String bizId, String status, String draft, long gmtCreate, long gmtModify, int quietly, int sticky, int isNotifyMode, int onlyAdminAtAll, long stickyTime, String lastMessage, String lastLocalMessage, int latestAtMe, int newMemberSeeHistory, int latestMessageCount, String userStatus, String ext_txt_0, String ext_txt_1, String ext_txt_2, String ext_txt_3, String ext_txt_4, String ext_txt_5, long ext_long_0, long ext_long_1, long ext_long_2, long ext_long_3) {
        // Each argument is stored as given, with no null check or copy, so a null String stays
        // null.
        this.chatId = chatId;
        this.chatName = chatName;
        this.chatAvatar = chatAvatar;
        this.creator = creator;
        this.type = type;
        this.bizType = bizType;
        this.bizId = bizId;
        this.status = status;
        this.draft = draft;
        this.gmtCreate = gmtCreate;
        this.gmtModify = gmtModify;
        this.quietly = quietly;
        this.sticky = sticky;
        this.isNotifyMode = isNotifyMode;
        this.onlyAdminAtAll = onlyAdminAtAll;
        this.stickyTime = stickyTime;
        this.lastMessage = lastMessage;
        this.lastLocalMessage = lastLocalMessage;
        this.latestAtMe = latestAtMe;
        this.newMemberSeeHistory = newMemberSeeHistory;
        this.latestMessageCount = latestMessageCount;
        this.userStatus = userStatus;
        this.ext_txt_0 = ext_txt_0;
        this.ext_txt_1 = ext_txt_1;
        this.ext_txt_2 = ext_txt_2;
        this.ext_txt_3 = ext_txt_3;
        this.ext_txt_4 = ext_txt_4;
        this.ext_txt_5 = ext_txt_5;
        this.ext_long_0 = ext_long_0;
        this.ext_long_1 = ext_long_1;
        this.ext_long_2 = ext_long_2;
        this.ext_long_3 = ext_long_3;
    }

    public String getChatId() {
        return chatId;
    }

    /**
     * This setter, like each one below, does only a plain assignment with no check or side effect,
     * and null is accepted.
     */
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getChatAvatar() {
        return chatAvatar;
    }

    public void setChatAvatar(String chatAvatar) {
        this.chatAvatar = chatAvatar;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDraft() {
        return draft;
    }

    /**
     * draft is public and is written as given, so an empty string and null are both kept.
     */
    public void setDraft(String draft) {
        this.draft = draft;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getGmtModify() {
        return gmtModify;
    }

    /**
     * Nothing here updates gmtModify when another field changes; it holds only what the caller
     * last set.
     */
    public void setGmtModify(long gmtModify) {
        this.gmtModify = gmtModify;
    }

    public int getQuietly() {
        return quietly;
    }

    public void setQuietly(int quietly) {
        this.quietly = quietly;
    }

    public int getSticky() {
        return sticky;
    }

    /**
     * Writes sticky alone; stickyTime is left as it was.
     */
    public void setSticky(int sticky) {
        this.sticky = sticky;
    }

    public int getIsNotifyMode() {
        return isNotifyMode;
    }

    public void setIsNotifyMode(int isNotifyMode) {
        this.isNotifyMode = isNotifyMode;
    }

    public int getOnlyAdminAtAll() {
        return onlyAdminAtAll;
    }

    public void setOnlyAdminAtAll(int onlyAdminAtAll) {
        this.onlyAdminAtAll = onlyAdminAtAll;
    }

    public long getStickyTime() {
        return stickyTime;
    }

    /**
     * Any long is accepted, including 0 and negative values.
     */
    public void setStickyTime(long stickyTime) {
        this.stickyTime = stickyTime;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastLocalMessage() {
        return lastLocalMessage;
    }

    /**
     * Stored as given, independently of lastMessage.
     */
    public void setLastLocalMessage(String lastLocalMessage) {
        this.lastLocalMessage = lastLocalMessage;
    }

    public int getLatestAtMe() {
        return latestAtMe;
    }

    /**
     * Any int is kept as is.
     */
    public void setLatestAtMe(int latestAtMe) {
        this.latestAtMe = latestAtMe;
    }

    public int getNewMemberSeeHistory() {
        return newMemberSeeHistory;
    }

    public void setNewMemberSeeHistory(int newMemberSeeHistory) {
        this.newMemberSeeHistory = newMemberSeeHistory;
    }

    public int getLatestMessageCount() {
        return latestMessageCount;
    }

    /**
     * The value replaces the old count rather than adding to it, so a caller must compute the new
     * total first.
     */
    public void setLatestMessageCount(int latestMessageCount) {
        this.latestMessageCount = latestMessageCount;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getExt_txt_0() {
        return ext_txt_0;
    }

    /**
     * Writes the same public field that callers can also assign directly.
     */
    public void setExt_txt_0(String ext_txt_0) {
        this.ext_txt_0 = ext_txt_0;
    }

    public String getExt_txt_1() {
        return ext_txt_1;
    }

    public void setExt_txt_1(String ext_txt_1) {
        this.ext_txt_1 = ext_txt_1;
    }

    public String getExt_txt_2() {
        return ext_txt_2;
    }

    public void setExt_txt_2(String ext_txt_2) {
        this.ext_txt_2 = ext_txt_2;
    }

    public String getExt_txt_3() {
        return ext_txt_3;
    }

    public void setExt_txt_3(String ext_txt_3) {
        this.ext_txt_3 = ext_txt_3;
    }

    public String getExt_txt_4() {
        return ext_txt_4;
    }

    public void setExt_txt_4(String ext_txt_4) {
        this.ext_txt_4 = ext_txt_4;
    }

    public String getExt_txt_5() {
        return ext_txt_5;
    }

    public void setExt_txt_5(String ext_txt_5) {
        this.ext_txt_5 = ext_txt_5;
    }

    public long getExt_long_0() {
        return ext_long_0;
    }

    /**
     * The accessors for ext_long_0 to ext_long_3 are the only way to reach these private fields
     * after construction.
     */
    public void setExt_long_0(long ext_long_0) {
        this.ext_long_0 = ext_long_0;
    }

    public long getExt_long_1() {
        return ext_long_1;
    }

    public void setExt_long_1(long ext_long_1) {
        this.ext_long_1 = ext_long_1;
    }

    public long getExt_long_2() {
        return ext_long_2;
    }

    public void setExt_long_2(long ext_long_2) {
        this.ext_long_2 = ext_long_2;
    }

    public long getExt_long_3() {
        return ext_long_3;
    }

    /**
     * Last of the accessor pairs; like the rest, it neither checks nor converts its value.
     */
    public void setExt_long_3(long ext_long_3) {
        this.ext_long_3 = ext_long_3;
    }
}
