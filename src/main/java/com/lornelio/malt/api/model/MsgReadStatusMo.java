/*
 * Holds read and unread counts with the matching user lists for one chat message; messageId is a
 * boxed Long and may be null.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class MsgReadStatusMo extends BaseReqModel {
    public String chatId;
    public Long messageId;

    public int readCount;
    public int unreadCount;

    public List<String> readUserList;
    public List<String> unreadUserList;
}
