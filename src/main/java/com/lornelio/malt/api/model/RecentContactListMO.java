/*
 * Holds one row of the recent-chat list: which chat it is and what kind (private, group, class,
 * school, institution), its members, pin, do-not-disturb and notify settings, draft, unread and
 * mention counts, and its last message. Most private fields have getters, and a subset can be
 * overwritten through setters. updateFromMessage folds a newer message into the row, moving its
 * times and sender name and raising or clearing the mention flags. getAvatarObjectId(String) picks
 * whose avatar a private chat shows, and isTop joins the two pin fields.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;

import java.util.ArrayList;
import java.util.List;

public class RecentContactListMO extends BaseReqModel {
    public String dooluuId;
    public String organizationId;
    public String userId;
    /** The current user's role in the organization the chat belongs to. */
    public String currentUserOrganizationRole;
    /** How many messages of the chat the current user has not read, and the earliest of them. */
    public UnreadMessageInfo unreadMessageInfo;
    /** Ids of the latest messages that name the current user, newest first. */
    public List<Long> latestAtMeMessageIds;
    /**
     * avatar, avatarObjectId and avatarUrl are held separately; getAvatarObjectId(String) falls
     * back to avatarObjectId only, never to the other two.
     */
    private String avatar;
    private String avatarObjectId;
    private String avatarUrl;
    private boolean babyFriend;
    private String bannedInfo;
    private String bizId;
    private String bizType;
    private String chatAvatar;
    private String chatId;
    /** The other member of a private chat, when the server names one. */
    private MsgUserModel otherUser;
    private String roomId;
    private String chatName;
    /**
     * Read through isClass, not through a getter named after the field.
     */
    private boolean classChat;
    private String displayName;
    private String draft;
    private boolean duoluHao;
    /**
     * Set wholesale by setExtList; the list reference is stored as given.
     */
    private List<String> extList;
    /**
     * Creation and modification times as longs; gmtModify has a setter but no getter, and
     * updateFromMessage moves it together with recentTime.
     */
    private long gmtCreate;
    private long gmtModify;
    private boolean gradeChat;
    private boolean gradeOrganization;
    private boolean groupChat;
    private boolean inBlackList;
    private boolean institution;
    private boolean institutionChat;
    private String labelType;
    private ChatMessageBean lastMessage;
    /**
     * latestAtMe and mentionedMe are set or cleared as a pair by updateFromMessage, but
     * setLatestAtMe changes only the first.
     */
    private boolean latestAtMe;
    private String latestMessage;
    /**
     * Copied from every merged message, even when that message carries zero.
     */
    private int latestMessageCount;
    /**
     * The list getAvatarObjectId scans; its order decides which other member's avatar a chat of
     * three or more shows.
     */
    private List<MsgUserModel> members;
    private boolean mentionedMe;
    private String messageText;
    private String name;
    private boolean newMemberSeeHistory;
    private String nickName;
    private boolean notDisturb;
    private boolean notifyMode;
    private boolean onlyAdminAtAll;
    private String operateRole;
    /**
     * Written by setOrgNickName; nothing here reads it back.
     */
    private String orgNickName;
    private boolean privateChat;
    private boolean quietly;
    /**
     * Sort time of the row; updateFromMessage replaces it with any positive operateTime, even one
     * earlier than the current value.
     */
    private long recentTime;
    private boolean school;
    private boolean schoolChat;
    /**
     * Filled by updateFromMessage from the operator's chat nickname or, failing that, the plain
     * nickname.
     */
    private String senderName;
    private boolean shop;
    private String status;
    private boolean sticky;
    private long stickyTime;
    private String targetType;
    /**
     * No getter or setter; it is read only through isTop.
     */
    private boolean top;
    private String type;
    /**
     * Held apart from unreadMessageInfo.unreadCount; nothing here keeps the two in step.
     */
    private int unreadCount;
    /**
     * Separate from members; getAvatarObjectId does not look at it.
     */
    private List<MsgUserModel> userList;
    private String userStatus;
    /** The live room of the chat's class, when one is open. */
    private LiveRoomMO liveRoom;
    /** The current user's role in the chat (e.g. an administrator's). */
    private String currentUserRole;
    /** How many unread messages name the current user. */
    private int atMeCount;
    /** The unread count as the chat screen shows it. */
    private String latestMessageCountDesc;
    /** The chat's own state (e.g. DISMISSED) and the current user's membership (e.g. REMOVED). */
    private String chatStatus;
    private String memberStatus;
    /** How the other member of a private chat is related to the current user, and its details line by line. */
    private String relation;
    private ArrayList<String> relationDetails;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarObjectId() {
        return avatarObjectId;
    }

    /**
     * Whose avatar a private chat shows to the user myUserId: the other member's id, or the
     * chat's own avatar object id when the members are not known.
     */
    public String getAvatarObjectId(String myUserId) {
        // With no member list the chat's own avatar object id is returned at once.
        if (members != null) {
            for (MsgUserModel member : members) {
                // The first member whose id differs from myUserId wins, so a list [me, A, B]
                // returns A; null members and null ids are skipped. A null myUserId matches no
                // one, so the first non-null id is returned.
                if (member != null && member.userId != null && !member.userId.equals(myUserId)) {
                    return member.userId;
                }
            }
        }
        // Also reached when every member is the current user or has no id, e.g. a list holding
        // only myUserId.
        return avatarObjectId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBannedInfo() {
        return bannedInfo;
    }

    public String getBizId() {
        return bizId;
    }

    public String getBizType() {
        return bizType;
    }

    public String getChatAvatar() {
        return chatAvatar;
    }

    public MsgUserModel getOtherUser() {
        return otherUser;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getChatId() {
        return chatId;
    }

    public String getChatName() {
        return chatName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDraft() {
        return draft;
    }

    public List<String> getExtList() {
        return extList;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public String getLabelType() {
        return labelType;
    }

    public ChatMessageBean getLastMessage() {
        return lastMessage;
    }

    public String getLatestMessage() {
        return latestMessage;
    }

    public int getLatestMessageCount() {
        return latestMessageCount;
    }

    public List<MsgUserModel> getMembers() {
        return members;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOperateRole() {
        return operateRole;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public long getRecentTime() {
        return recentTime;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getStatus() {
        return status;
    }

    public long getStickyTime() {
        return stickyTime;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getType() {
        return type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public List<MsgUserModel> getUserList() {
        return userList;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public LiveRoomMO getLiveRoom() {
        return liveRoom;
    }

    public String getCurrentUserRole() {
        return currentUserRole;
    }

    public int getAtMeCount() {
        return atMeCount;
    }

    public String getLatestMessageCountDesc() {
        return latestMessageCountDesc;
    }

    public String getChatStatus() {
        return chatStatus;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getRelation() {
        return relation;
    }

    public ArrayList<String> getRelationDetails() {
        return relationDetails;
    }

    public boolean isBabyFriend() {
        return babyFriend;
    }

    public boolean isClass() {
        return classChat;
    }

    public boolean isDuoluHao() {
        return duoluHao;
    }

    public boolean isGradeChat() {
        return gradeChat;
    }

    public boolean isGradeOrganization() {
        return gradeOrganization;
    }

    public boolean isGroupChat() {
        return groupChat;
    }

    public boolean isInBlackList() {
        return inBlackList;
    }

    public boolean isInstitution() {
        return institution;
    }

    public boolean isInstitutionChat() {
        return institutionChat;
    }

    public boolean isLatestAtMe() {
        return latestAtMe;
    }

    public boolean isMentionedMe() {
        return mentionedMe;
    }

    public boolean isNewMemberSeeHistory() {
        return newMemberSeeHistory;
    }

    public boolean isNotDisturb() {
        return notDisturb;
    }

    public boolean isNotifyMode() {
        return notifyMode;
    }

    public boolean isOnlyAdminAtAll() {
        return onlyAdminAtAll;
    }

    public boolean isPrivateChat() {
        return privateChat;
    }

    public boolean isQuietly() {
        return quietly;
    }

    public boolean isSchool() {
        return school;
    }

    public boolean isSchoolChat() {
        return schoolChat;
    }

    public boolean isShop() {
        return shop;
    }

    public boolean isSticky() {
        return sticky;
    }

    /** Pinned: the server's top flag, or sticky as the local chat table stores the pin. */
    public boolean isTop() {
        // For example, top false and sticky true gives true; only both false leaves the row
        // unpinned.
        return top || sticky;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setChatAvatar(String chatAvatar) {
        this.chatAvatar = chatAvatar;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setExtList(List<String> extList) {
        this.extList = extList;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModify(long gmtModify) {
        this.gmtModify = gmtModify;
    }

    public void setLastMessage(ChatMessageBean lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLatestAtMe(boolean latestAtMe) {
        this.latestAtMe = latestAtMe;
    }

    public void setLatestMessage(String latestMessage) {
        this.latestMessage = latestMessage;
    }

    public void setLatestMessageCount(int latestMessageCount) {
        this.latestMessageCount = latestMessageCount;
    }

    public void setNewMemberSeeHistory(boolean newMemberSeeHistory) {
        this.newMemberSeeHistory = newMemberSeeHistory;
    }

    public void setNotifyMode(boolean notifyMode) {
        this.notifyMode = notifyMode;
    }

    public void setOnlyAdminAtAll(boolean onlyAdminAtAll) {
        this.onlyAdminAtAll = onlyAdminAtAll;
    }

    public void setOrgNickName(String orgNickName) {
        this.orgNickName = orgNickName;
    }

    public void setQuietly(boolean quietly) {
        this.quietly = quietly;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setStickyTime(long stickyTime) {
        this.stickyTime = stickyTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Merges a newer message of this chat into the row: its time becomes the recent time and the
     * latest-message count is taken over. A message from someone else that names myUserId (or
     * everyone, "-1") marks the row as mentioning me; a message of my own clears that mark.
     */
    public void updateFromMessage(MsgModel message, String myUserId) {
        // A null message leaves the row untouched, counts included.
        if (message == null) return;
        // A zero or negative operateTime keeps the old times, so a message without a time neither
        // moves the row nor resets its order.
        if (message.operateTime > 0) {
            // recentTime and gmtModify take the same value, so both track the latest merged
            // message.
            recentTime = message.operateTime;
            gmtModify = message.operateTime;
        }
        latestMessageCount = message.latestMessageCount;
        MsgUserModel operator = message.operator;
        // A message counts as mine by its isFromSelf flag or by the operator's id; with a null
        // myUserId only the flag can make it mine.
        boolean fromMe = message.isFromSelf || (operator != null && operator.userId != null && operator.userId.equals(myUserId));
        if (operator != null) {
            // An empty or null chat nickname falls back to the plain nickname; with no operator
            // the earlier sender name stays.
            senderName = operator.chatNickName != null && !operator.chatNickName.isEmpty() ? operator.chatNickName : operator.nickName;
        }
        // A message from someone else that names no one leaves both mention flags as they were, so
        // an earlier mention survives later plain messages until one of my own arrives.
        if (fromMe) {
            latestAtMe = false;
            mentionedMe = false;
        } else if (message.atUserIdList != null
                && (message.atUserIdList.contains(myUserId) || message.atUserIdList.contains("-1"))) {
            latestAtMe = true;
            mentionedMe = true;
        }
    }

    /** The unread part of a chat's config. */
    public static class UnreadMessageInfo {
        public int unreadCount;
        public long earliestUnreadMessageId;
    }
}
