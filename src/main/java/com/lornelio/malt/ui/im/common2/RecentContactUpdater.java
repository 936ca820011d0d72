/*
 * Applies chat update events to the recent-conversation list in MessageTabActAdapter, and asks a
 * RefreshListener for full reloads and badge refreshes. In handleImMessage, updateType 0 turns any
 * non-empty message type into a reload. updateType 1 merges the message into the conversation with
 * the matching chatId, then repositions that conversation through updateRecentList. Without a
 * listener, reloads and badge updates are skipped. The file also builds the notification-settings
 * help address and a display name for the device brand.
 */
package com.lornelio.malt.ui.im.common2;

import android.text.TextUtils;

import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeEnum;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.MessageTabActAdapter;
import com.lornelio.malt.utils.DeviceInfo;
import com.enjoymalt.im_kit.event.ChatUpdateEvent;

import java.util.List;

public class RecentContactUpdater {
    private RefreshListener listener;

    /**
     * Null events, events without messageInfo, and updateType values other than 0 and 1 change
     * nothing.
     */
    public void handleImMessage(ChatUpdateEvent localUpdateRecentContact, List<RecentContactListMO> recentContacts, MessageTabActAdapter mMsgListAdapter) {
        if (null == localUpdateRecentContact) {
            return;
        }
        switch (localUpdateRecentContact.updateType) {
            case 0:
                if (localUpdateRecentContact.messageInfo != null) {
                    if (!TextUtils.isEmpty(localUpdateRecentContact.messageInfo.type)) {
                        // Every type handled there ends in refreshData, so an empty type is the
                        // only case at this level that skips the reload.
                        handleMessageType(localUpdateRecentContact.messageInfo.type, mMsgListAdapter);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                break;
            case 1:
                if (localUpdateRecentContact.messageInfo == null) {
                    return;
                }
                RecentContactListMO targetMo = null;
                // The loop does not break, so if several entries share the chatId the last one
                // wins.
                for (RecentContactListMO item : recentContacts) {
                    if (item != null) {
                        //更新单个会话(比对更新)
                        if (TextUtils.equals(localUpdateRecentContact.messageInfo.chatId, item.getChatId())) {
                            targetMo = item;
                        }
                    }
                }
                if (null != listener) {
                    // The total unread count is pushed before any merge, even when the
                    // conversation is not in the list.
                    listener.refreshRedNum(localUpdateRecentContact.messageInfo.allLatestMessageCount);
                }
                if (null == targetMo) {
                    //请求最近联系人数据
                    if (null != listener) {
                        // A conversation not in the list cannot be merged locally, so the list is
                        // reloaded. targetMo stays null, and updateRecentList then returns at
                        // once.
                        listener.refreshData();
                    }
                } else {
                    if (localUpdateRecentContact.messageInfo == null) {
                        return;
                    }
                    // Only visible messages with an id are merged. If the stored id is 0 or less,
                    // or the incoming id is not strictly greater, the entry stays unchanged. This
                    // drops duplicates and older messages.
                    if (localUpdateRecentContact.messageInfo.visible && null != localUpdateRecentContact.messageInfo.messageId) {
                        if (targetMo.getLastMessage() == null) {
                            //会话暂无最新消息, 直接合并
                            targetMo.updateFromMessage(localUpdateRecentContact.messageInfo, AndroidApp.getUserInfo().getUserId());
                            targetMo.setUnreadCount(localUpdateRecentContact.messageInfo.latestMessageCount);
                            // These setters run after updateFromMessage, so the unread count and
                            // last message end up holding the event's values.
                            targetMo.setLastMessage(localUpdateRecentContact.messageInfo.toChatMessageBean(localUpdateRecentContact.messageInfo));
                        } else if (targetMo.getLastMessage().getMessageId() > 0 && localUpdateRecentContact.messageInfo.messageId > targetMo.getLastMessage().getMessageId()) {
                            //新消息比现有消息新, 合并
                            targetMo.updateFromMessage(localUpdateRecentContact.messageInfo, AndroidApp.getUserInfo().getUserId());
                            targetMo.setUnreadCount(localUpdateRecentContact.messageInfo.latestMessageCount);
                            targetMo.setLastMessage(localUpdateRecentContact.messageInfo.toChatMessageBean(localUpdateRecentContact.messageInfo));
                        }
                    }
                }
                // The three known statuses all reposition the entry the same way. Any other status
                // leaves the adapter order unchanged.
                if (TextUtils.equals(localUpdateRecentContact.status, "INIT")) {
                    updateRecentList(recentContacts, targetMo, mMsgListAdapter);
                } else if (TextUtils.equals(localUpdateRecentContact.status, "FAILED")) {
                    updateRecentList(recentContacts, targetMo, mMsgListAdapter);
                } else if (TextUtils.equals(localUpdateRecentContact.status, "SUCCESS")) {
                    updateRecentList(recentContacts, targetMo, mMsgListAdapter);
                }
                if (null != listener) {
                    listener.refreshMsgRedData();
                }
                break;
        }
    }
    public interface RefreshListener {
        void refreshData();

        void refreshRedNum(long allMessageCount);

        void refreshMsgRedData();
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Every recognized type and the fallback call refreshData, so a new type needs no change here
     * to trigger a reload.
     */
    private void handleMessageType(String s, MessageTabActAdapter mMsgListAdapter) {
        if (TextUtils.equals(s, ImMessageTypeEnum.DELETE_MESSAGE.code)) {
            //删除消息
            if (null != listener) {
                listener.refreshData();
            }
        } else if (TextUtils.equals(s, ImMessageTypeEnum.CANCEL_MESSAGE.code)) {
            //撤回消息
            if (null != listener) {
                listener.refreshData();
            }
        } else if (TextUtils.equals(s, ImMessageTypeEnum.CREATE_CHAT.code)) {
            //更新会话 -- 创建会话
            if (null != listener) {
                listener.refreshData();
            }
        } else if (TextUtils.equals(s, ImMessageTypeEnum.DISMISS_CHAT.code)) {
            //更新会话 -- 解散会话
            if (null != listener) {
                listener.refreshData();
            }
        } else if (TextUtils.equals(s, ImMessageTypeEnum.CHANGE_CHAT_USER_CONFIG.code)) {
            //更新会话 -- 修改会话设置
            if (null != listener) {
                listener.refreshData();
            }
        } else if (TextUtils.equals(s, ImMessageTypeEnum.CLEAR_CHAT_USER_MESSAGE.code)) {
        //更新会话 -- 清除会话消息
        if (null != listener) {
            listener.refreshData();
        }
    } else {
        //更新会话 -- 其他
        if (null != listener) {
            listener.refreshData();
        }
    }
}

    /**
     * Positions computed from msgList are applied to the adapter, so both must hold the same
     * entries in the same order, with pinned entries first. The scan records the last pinned index
     * and the entry's index. If the chat is absent, positionInList ends at the last unpinned
     * index, or at 0 if every entry is pinned. Synchronized on this updater instance.
     */
    public synchronized void updateRecentList(List<RecentContactListMO> msgList, RecentContactListMO
            recentContactMO, MessageTabActAdapter mMsgListAdapter) {
        if (recentContactMO == null) {
            return;
        }
        if (msgList.size() == 0) {
            mMsgListAdapter.addData(recentContactMO);
            return;
        }
        boolean isExistedInList = false;
        int positionInList = 0;
        int lastTopCharPostion = -1;

        int picPosition = 0;
        for (RecentContactListMO bean : msgList) {
            if (bean.isTop()) {
                if (recentContactMO != null && TextUtils.equals(recentContactMO.getChatId(), bean.getChatId())) {
                    isExistedInList = true;
                    positionInList = picPosition;
                }
                lastTopCharPostion = picPosition;
            } else {
                if (!isExistedInList) {
                    positionInList = picPosition;
                }
                if (recentContactMO != null && TextUtils.equals(recentContactMO.getChatId(), bean.getChatId())) {
                    isExistedInList = true;
                    positionInList = picPosition;
                }

            }
            picPosition++;

        }
        if (isExistedInList) {
            if (recentContactMO.isTop()) {
                mMsgListAdapter.setData(positionInList, recentContactMO);
            } else {
                // Stops when the adapter holds fewer items than msgList, so setData and remove
                // stay within range.
                if (mMsgListAdapter.getData().size() <= positionInList) {
                    return;
                }
                // An entry already at the head of the unpinned block is replaced in place.
                // Otherwise it moves there: with [T0, T1, A, B, C] and C updated,
                // lastTopCharPostion is 1 and positionInList is 4, so C is removed and reinserted
                // at 2, giving [T0, T1, C, A, B].
                if (positionInList == 0 || positionInList == lastTopCharPostion + 1) {
                    mMsgListAdapter.setData(positionInList, recentContactMO);
                } else {
                    mMsgListAdapter.remove(positionInList);
                    if (lastTopCharPostion >= 0) {// 列表中有置顶的item
                        mMsgListAdapter.addData(lastTopCharPostion + 1, recentContactMO);
                    } else {
                        mMsgListAdapter.addData(0, recentContactMO);
                    }
                }
            }
        } else {
            mMsgListAdapter.addData(positionInList, recentContactMO);
        }
    }

    /**
     * Builds the help page address from the device brand, sub-brand, app version and the isMalt4C
     * flag.
     */
    public static String buildNotificationSettingsUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("https://m.help-center.example/help/app/page_redirect.html?" +
                "brand=" + DeviceInfo.getBrand() +
                "&subBrand=" + DeviceInfo.getSubBrand() +
                "&client=Android" +
                "&role=" + AppSdk.isMalt4C() +
                "&version=" + DeviceInfo.getVersion() +
                "&dooluu=2.3.600" +
                "&page=NOTIFICATION_SETTING");
        return sb.toString();
    }

    /**
     * Maps the listed brand strings, in the upper and lower case spellings shown, to localized
     * names. Any other value is returned as it is, and an empty or null brand gives an empty
     * string.
     */
    public static String getBrandName() {
        String name = "";
        if(TextUtils.isEmpty(DeviceInfo.getBrand())){
            return name;
        }
        switch (DeviceInfo.getBrand()) {
            case "HUAWEI":
                name = "华为手机";
                break;
            case "vivo":
            case "VIVO":
                name = "VIVO手机";
                break;
            case "OPPO":
            case "oppo":
                name = "OPPO手机";
                break;
            case "Xiaomi":
            case "xiaomi":
                name = "小米手机";
                break;
            case "HONOR":
            case "honor":
                name = "荣耀手机";
                break;
            default:
                name = DeviceInfo.getBrand();
                break;
        }
        return name;
    }
}
