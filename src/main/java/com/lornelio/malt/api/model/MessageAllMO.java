/*
 * Holds the recent chat list and an overall latest-message count behind plain getters and setters;
 * the count is stored separately and is not derived from the list size.
 */
package com.lornelio.malt.api.model;

import java.util.List;

/**
 * 消息列表返回的信息实体类
 */
public class MessageAllMO extends BaseReqModel {
    private List<RecentContactListMO> chatList;//多条聊天消息
    private int allLatestMessageCount; //全部聊天消息的数量

    public List<RecentContactListMO> getChatList() {
        return chatList;
    }

    public void setChatList(List<RecentContactListMO> list) {
        this.chatList = list;
    }

    public int getAllLatestMessageCount() {
        return allLatestMessageCount;
    }

    public void setAllLatestMessageCount(int allLatestMessageCount) {
        this.allLatestMessageCount = allLatestMessageCount;
    }

}
