/*
 * Holds one locally created chat message as 35 plain fields with a getter and setter each, plus a
 * session reference the DAO injects through __setDaoSession. The fields cover ids, sender,
 * content, read tracking, media, ordering, timestamps, int flags and spare columns. Values pass
 * through unchanged: the class validates and computes nothing. Consistency between related fields,
 * such as counts and id lists, rests entirely on whoever fills the object.
 */
package com.lornelio.lib.app.db;

import com.lornelio.lib.app.dao.AppDaoSession;

/**
 * A chat message created on this device that is not yet confirmed by the server.
 * Entity of table "LOCAL_MESSAGE_TABLE_INFO"; the column order is the one LocalMessageTableInfoDao reads and binds.
 */
public class LocalMessageTableInfo {

    /**
     * chatId is a String key, unlike remoteMessageId below, which is a long. Code that compares
     * chats and messages must not mix the two types.
     */
    private String chatId;
    /**
     * Two ids live side by side: remoteMessageId, a long that reads 0 when never set, and
     * localMessageId, a String. Nothing in this class links one to the other or fills one from the
     * other.
     */
    private long remoteMessageId;
    private String localMessageId;
    private String userId;
    private String type;
    private String content;
    /**
     * The user-id lists are each held as one String. Their inner format is whatever the writer
     * uses, since nothing here parses, splits or joins them.
     */
    private String atUserIdList;
    /**
     * readCount and unreadCount are stored apart from readUserIdList and unreadUserIdList. Setting
     * a list never updates its count, so the two can disagree unless the caller sets both.
     */
    private int readCount;
    private int unreadCount;
    private String readUserIdList;
    private String unreadUserIdList;
    private String mediaType;
    private String mediaFile;
    /**
     * sendStatus and status are separate String columns, and changing one never touches the other.
     */
    private String sendStatus;
    /**
     * preMessageId and sequence are plain longs with no ordering enforced here. Any message order
     * built on them depends only on the values the writer stores.
     */
    private long preMessageId;
    private long sequence;
    private String reply;
    /**
     * gmtCreate and gmtModify are copied as given, with no unit conversion and no check that the
     * modify time is not before the create time.
     */
    private long gmtCreate;
    private long gmtModify;
    private int breakpoint;
    /**
     * visible, silent and read are ints, not booleans, so values other than 0 and 1 are stored and
     * returned as they are. Readers must decide for themselves how to interpret such values.
     */
    private int visible;
    private int silent;
    private int read;
    private String status;
    /**
     * Six spare text columns, ext_txt_0 to ext_txt_5, and five spare long columns, ext_long_0 to
     * ext_long_4. Their meaning lives wholly in the code that writes them, so two writers must
     * agree before reusing one.
     */
    private String ext_txt_0;
    private String ext_txt_1;
    private String ext_txt_2;
    private String ext_txt_3;
    private String ext_txt_4;
    private String ext_txt_5;
    private long ext_long_0;
    private long ext_long_1;
    private long ext_long_2;
    private long ext_long_3;
    private long ext_long_4;

    /** Set by the DAO when the entity is loaded or stored. */
    private transient AppDaoSession daoSession;

    /**
     * Leaves every String null and every number 0, so an unset remoteMessageId, sequence or
     * timestamp reads back as 0 rather than as absent.
     */
    public LocalMessageTableInfo() {
    }

    /**
     * Takes all 35 values in field order and assigns each one unchanged. Many neighbours share a
     * type, for example readCount and unreadCount, gmtCreate and gmtModify, or the ext columns. A
     * swapped pair therefore compiles and silently stores wrong data, so match arguments by
     * position carefully when adding or reordering columns.
     */
    public LocalMessageTableInfo(String chatId, long remoteMessageId, String localMessageId, String userId, String type, String content, String atUserIdList, int readCount, int unreadCount, String readUserIdList, String unreadUserIdList, String mediaType, String mediaFile, String sendStatus, long preMessageId, long sequence, String reply, long gmtCreate, long gmtModify, int breakpoint, int visible, int silent, int read, String status, String ext_txt_0, String ext_txt_1, String ext_txt_2, String ext_txt_3, String ext_txt_4, String ext_txt_5, long ext_long_0, long ext_long_1, long ext_long_2, long ext_long_3, long ext_long_4) {
        this.chatId = chatId;
        this.remoteMessageId = remoteMessageId;
        this.localMessageId = localMessageId;
        this.userId = userId;
        this.type = type;
        this.content = content;
        this.atUserIdList = atUserIdList;
        this.readCount = readCount;
        this.unreadCount = unreadCount;
        this.readUserIdList = readUserIdList;
        this.unreadUserIdList = unreadUserIdList;
        this.mediaType = mediaType;
        this.mediaFile = mediaFile;
        this.sendStatus = sendStatus;
        this.preMessageId = preMessageId;
        this.sequence = sequence;
        this.reply = reply;
        this.gmtCreate = gmtCreate;
        this.gmtModify = gmtModify;
        this.breakpoint = breakpoint;
        this.visible = visible;
        this.silent = silent;
        this.read = read;
        this.status = status;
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
        this.ext_long_4 = ext_long_4;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public long getRemoteMessageId() {
        return remoteMessageId;
    }

    public void setRemoteMessageId(long remoteMessageId) {
        this.remoteMessageId = remoteMessageId;
    }

    public String getLocalMessageId() {
        return localMessageId;
    }

    public void setLocalMessageId(String localMessageId) {
        this.localMessageId = localMessageId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAtUserIdList() {
        return atUserIdList;
    }

    public void setAtUserIdList(String atUserIdList) {
        this.atUserIdList = atUserIdList;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getReadUserIdList() {
        return readUserIdList;
    }

    public void setReadUserIdList(String readUserIdList) {
        this.readUserIdList = readUserIdList;
    }

    public String getUnreadUserIdList() {
        return unreadUserIdList;
    }

    public void setUnreadUserIdList(String unreadUserIdList) {
        this.unreadUserIdList = unreadUserIdList;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaFile() {
        return mediaFile;
    }

    public void setMediaFile(String mediaFile) {
        this.mediaFile = mediaFile;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public long getPreMessageId() {
        return preMessageId;
    }

    public void setPreMessageId(long preMessageId) {
        this.preMessageId = preMessageId;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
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

    public void setGmtModify(long gmtModify) {
        this.gmtModify = gmtModify;
    }

    public int getBreakpoint() {
        return breakpoint;
    }

    public void setBreakpoint(int breakpoint) {
        this.breakpoint = breakpoint;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getSilent() {
        return silent;
    }

    public void setSilent(int silent) {
        this.silent = silent;
    }

    /**
     * getRead returns the raw int column, not a boolean, so callers have to compare it against the
     * value they expect.
     */
    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExt_txt_0() {
        return ext_txt_0;
    }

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

    public void setExt_long_3(long ext_long_3) {
        this.ext_long_3 = ext_long_3;
    }

    public long getExt_long_4() {
        return ext_long_4;
    }

    public void setExt_long_4(long ext_long_4) {
        this.ext_long_4 = ext_long_4;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(AppDaoSession daoSession) {
        // The field is transient, so Java serialization leaves it out. A deserialized copy holds
        // null here until this method is called again, and nothing else in this class reads the
        // field.
        this.daoSession = daoSession;
    }
}
