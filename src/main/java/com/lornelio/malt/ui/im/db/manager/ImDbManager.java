/*
 * Stores and reads the instant-messaging data kept on the device through a greenDAO session: chat
 * rows, remote messages, locally created (unsent) messages, contacts, per-chat member records and
 * per-chat drafts. Every method is static and fetches the session from AndroidApp.getInstance2();
 * most return early when it is null. Remote messages form a chain through preMessageId, and a
 * breakpoint flag marks a message whose predecessor is not stored, so the chain has a gap before
 * it. Message pages merge remote rows with local rows anchored inside the page, then flag and sort
 * them. Chat rows and draft rows also keep JSON snapshots of a chat's latest remote and local
 * message, and the write paths refresh those snapshots.
 */
package com.lornelio.malt.ui.im.db.manager;

import android.text.TextUtils;

import com.lornelio.lib.app.dao.ChatDraftTableInfoDao;
import com.lornelio.lib.app.dao.ChatTableInfoDao;
import com.lornelio.lib.app.dao.LocalMessageTableInfoDao;
import com.lornelio.lib.app.dao.MessageTableInfoDao;
import com.lornelio.lib.app.dao.UserCircleTableInfoDao;
import com.lornelio.lib.app.dao.UserTableInfoDao;
import com.lornelio.lib.app.db.ChatDraftTableInfo;
import com.lornelio.lib.app.db.ChatTableInfo;
import com.lornelio.lib.app.db.LocalMessageTableInfo;
import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.lib.app.db.UserCircleTableInfo;
import com.lornelio.lib.app.db.UserTableInfo;
import com.lornelio.malt.api.model.MsgReadStatusMo;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.UserOtherInfoMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.app.im.MessageTableConverter;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.solnorio.android.common.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * No instance state. The only shared state is the session held by AndroidApp, so any caller on any
 * thread reaches the same DAOs through these methods.
 */
public class ImDbManager {
    private static final String TAG = "ImDbManager";

    /**
     * 存储会话信息
     */
    public static void saveChatInfo(ChatTableInfo chatTableInfo){
        // With no session or no entity, the save is silently skipped and the caller gets no
        // signal.
        if(AndroidApp.getInstance2().daoSession==null || chatTableInfo==null){
            return;
        }
        // A null chat id is stored as an empty string, not as null.
        if(TextUtils.isEmpty(chatTableInfo.getChatId())){
            chatTableInfo.setChatId("");
        }
        // insertOrReplace overwrites any row with the same primary key, so every field of the
        // passed entity replaces the stored one.
        AndroidApp.getInstance2().daoSession.getChatTableInfoDao().insertOrReplace(chatTableInfo);
    }

    /**
     * Batch form of saveChatInfo. Each element is dereferenced, so the list must not hold null
     * entries. All rows are written in one transaction.
     */
    public static void saveChatListInfo(List<ChatTableInfo> chatTableInfoList){
        if(AndroidApp.getInstance2().daoSession==null || chatTableInfoList==null){
            return;
        }
        for (int i = 0; i < chatTableInfoList.size(); i++) {
            ChatTableInfo chatTableInfo = chatTableInfoList.get(i);
            if(TextUtils.isEmpty(chatTableInfo.getChatId())){
                chatTableInfo.setChatId("");
            }
        }
        AndroidApp.getInstance2().daoSession.getChatTableInfoDao().insertOrReplaceInTx(chatTableInfoList);
    }

    /**
     * 获取会话信息
     *
     * @param chatId 会话ID
     */
    public static ChatTableInfo getChatInfo(String chatId){
        if(AndroidApp.getInstance2().daoSession==null || chatId==null){
            return null;
        }
        // unique() returns null when no row matches and throws when more than one row has this
        // chat id.
        ChatTableInfo chatTableInfo=AndroidApp.getInstance2().daoSession.getChatTableInfoDao().queryBuilder().where(ChatTableInfoDao.Properties.ChatId.eq(chatId)).unique();
        return chatTableInfo;
    }

    /**
     * Builds the chat list shown to the user: sticky chats first, newest sticky time first, then
     * the rest, newest modification first. Both queries drop chats whose user status is
     * REMOVE_CONFIRMED or HIDE. Returns null only when there is no session; otherwise it returns a
     * list, possibly empty.
     */
    public static List<ChatTableInfo> getAllChatList(){
        if(AndroidApp.getInstance2().daoSession==null){
            return null;
        }
        List<ChatTableInfo> allChatList = new ArrayList<ChatTableInfo>();
        // notEq becomes a SQL <> test, and a comparison with NULL is never true, so rows with a
        // null user status fall out of both queries. Example: sticky A (time 5), sticky B (time 9)
        // and plain C give [B, A, C].
        List<ChatTableInfo> chatList = AndroidApp.getInstance2().daoSession.queryBuilder(ChatTableInfo.class).orderDesc(ChatTableInfoDao.Properties.GmtModify).where(ChatTableInfoDao.Properties.Sticky.notEq(1),ChatTableInfoDao.Properties.UserStatus.notEq("REMOVE_CONFIRMED"),ChatTableInfoDao.Properties.UserStatus.notEq("HIDE")).list();
        List<ChatTableInfo> stickyList = AndroidApp.getInstance2().daoSession.queryBuilder(ChatTableInfo.class).orderDesc(ChatTableInfoDao.Properties.StickyTime).where(ChatTableInfoDao.Properties.Sticky.eq(1),ChatTableInfoDao.Properties.UserStatus.notEq("REMOVE_CONFIRMED"),ChatTableInfoDao.Properties.UserStatus.notEq("HIDE")).list();
        if(stickyList!=null){
            allChatList.addAll(stickyList);
        }
        if(chatList!=null){
            allChatList.addAll(chatList);
        }
        return allChatList;
    }

    /**
     * Clears history up to and including remoteMessageId for one chat. It deletes those remote
     * rows and every local row of the chat, whatever its anchor. Example: stored ids 10, 20 and 30
     * with a cut at 20 leave only 30. Its breakpoint is cleared, because the missing predecessor
     * was removed on purpose and is not a gap. Then the chat summary is rebuilt from the newest
     * visible message.
     */
    public static void deleteHistoryMessage(String chatId,long remoteMessageId){
        if(AndroidApp.getInstance2().daoSession==null){
            return;
        }
        // Bulk SQL delete. Entities already loaded into the session's identity scope are not
        // detached, so objects held in memory keep their old values.
        AndroidApp.getInstance2().daoSession.queryBuilder(MessageTableInfo.class).where(MessageTableInfoDao.Properties.ChatId.eq(chatId),MessageTableInfoDao.Properties.RemoteMessageId.le(remoteMessageId)).buildDelete().executeDeleteWithoutDetachingEntities();
        AndroidApp.getInstance2().daoSession.queryBuilder(LocalMessageTableInfo.class).where(LocalMessageTableInfoDao.Properties.ChatId.eq(chatId)).buildDelete().executeDeleteWithoutDetachingEntities();


        // The oldest surviving message is the first one above the cut, taken in ascending order
        // with limit 1.
        List<MessageTableInfo> messageTableInfoList=AndroidApp.getInstance2().daoSession.queryBuilder(MessageTableInfo.class).orderAsc(MessageTableInfoDao.Properties.RemoteMessageId).where(MessageTableInfoDao.Properties.ChatId.eq(chatId),MessageTableInfoDao.Properties.RemoteMessageId.gt(remoteMessageId)).limit(1).list();
        if(messageTableInfoList!=null && messageTableInfoList.size()>0){
            MessageTableInfo messageTableInfo=messageTableInfoList.get(0);
            messageTableInfo.setBreakpoint(0);
            saveMessageInfo(messageTableInfo);
        }

        // When nothing visible remains, null is passed on as the last-message text.
        MessageTableInfo messageTableInfo=getLastVisibleMessageInfo(chatId);
        if(messageTableInfo!=null){
            setChatLastMessage(chatId, GsonUtils.toJson(messageTableInfo));
        }else{
            setChatLastMessage(chatId,null);
        }
    }

    /**
     * Removes only remote messages. Local messages, drafts and the chat row are left as they are.
     */
    public static void deleteAllMessage(String chatId){
        if(AndroidApp.getInstance2().daoSession==null){
            return;
        }
        AndroidApp.getInstance2().daoSession.queryBuilder(MessageTableInfo.class).where(MessageTableInfoDao.Properties.ChatId.eq(chatId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 检查是否存在该消息ID
     */
    public static boolean isExistMessageInfo(String chatId,long remoteMessageId){
        // Matches on the chat id and remote id columns, not on the composite key. Callers pass a
        // preMessageId to ask whether a message's predecessor is stored.
        MessageTableInfo messageTableInfo=AndroidApp.getInstance2().daoSession.getMessageTableInfoDao().queryBuilder().where(MessageTableInfoDao.Properties.ChatId.eq(chatId),MessageTableInfoDao.Properties.RemoteMessageId.eq(remoteMessageId)).unique();
        boolean isExist=messageTableInfo!=null;
        return isExist;
    }

    /**
     * Fills the two composite keys before writing. getMessageInfo rebuilds the same
     * chat-plus-message string for lookups, so both must keep the same format.
     */
    public static void saveMessageInfo(MessageTableInfo messageTableInfo){
        if(AndroidApp.getInstance2().daoSession==null || messageTableInfo==null){
            return;
        }
        if(TextUtils.isEmpty(messageTableInfo.getChatIdMessageId())){
            // The key is plain string concatenation. Example: chat "c1" and remote id 25 give
            // "c125".
            messageTableInfo.setChatIdMessageId(messageTableInfo.getChatId()+messageTableInfo.getRemoteMessageId());
        }
        // This runs before the userId normalisation below, so a null userId puts the text "null"
        // into the key, e.g. "c1null".
        if(TextUtils.isEmpty(messageTableInfo.getChatIdUserId())){
            messageTableInfo.setChatIdUserId(messageTableInfo.getChatId()+messageTableInfo.getUserId());
        }
        if(TextUtils.isEmpty(messageTableInfo.getUserId())){
            messageTableInfo.setUserId("");
        }
        AndroidApp.getInstance2().daoSession.getMessageTableInfoDao().insertOrReplace(messageTableInfo);
    }

    /**
     * Normalises keys, sorts the batch in place with MessageTableInfo's own ordering, and fixes
     * breakpoints at both edges of the batch. The element sorted first gets breakpoint 1 only when
     * its predecessor is not stored and its preMessageId is positive. For batches of two or more,
     * the stored message that follows the last element has its flag cleared, since the batch now
     * fills the gap below it.
     */
    public static void saveMessageListInfo(List<MessageTableInfo> messageTableInfoList){
        if(AndroidApp.getInstance2().daoSession==null || messageTableInfoList==null){
            return;
        }
        for (int i = 0; i < messageTableInfoList.size(); i++) {
            MessageTableInfo messageTableInfo=messageTableInfoList.get(i);
            if(TextUtils.isEmpty(messageTableInfo.getChatIdMessageId())){
                messageTableInfo.setChatIdMessageId(messageTableInfo.getChatId()+messageTableInfo.getRemoteMessageId());
            }
            if(TextUtils.isEmpty(messageTableInfo.getChatIdUserId())){
                messageTableInfo.setChatIdUserId(messageTableInfo.getChatId()+messageTableInfo.getUserId());
            }
            if(TextUtils.isEmpty(messageTableInfo.getUserId())){
                messageTableInfo.setUserId("");
            }
        }
        // Sorting changes the caller's list order. The edge checks below depend on this order.
        Collections.sort(messageTableInfoList);

        if(messageTableInfoList.size()>0){
            MessageTableInfo messageTableInfo=messageTableInfoList.get(0);
            // Example, with the batch sorted as [30, 40] and 30.preMessageId = 20: if 20 is not
            // stored, 30 gets breakpoint 1; if 20 is stored, it gets 0.
            boolean isExist=isExistMessageInfo(messageTableInfo.getChatId(),messageTableInfo.getPreMessageId());
            if(isExist){
                messageTableInfo.setBreakpoint(0);
            }else{
                messageTableInfo.setBreakpoint(1);
            }

            // This check runs after the existence test so it wins. A chain start with no
            // predecessor (id ≤ 0) is never a gap.
            if(messageTableInfo.getPreMessageId()<=0){
                messageTableInfo.setBreakpoint(0);
            }

            if(messageTableInfoList.size()>1){
                MessageTableInfo messageTableInfoLast=messageTableInfoList.get(messageTableInfoList.size()-1);
                // Finds the stored row whose preMessageId equals the batch's last id. Example:
                // batch ending at 40 and a stored 50 with preMessageId 40; 50 loses its
                // breakpoint.
                MessageTableInfo messageTableInfoBreakpoint=getNextMessageInfoByMessageId(messageTableInfoLast.getChatId(),messageTableInfoLast.getRemoteMessageId());
                if(messageTableInfoBreakpoint!=null){
                    messageTableInfoBreakpoint.setBreakpoint(0);
                    // This successor is written on its own, outside the batch transaction below.
                    saveMessageInfo(messageTableInfoBreakpoint);
                }
            }

        }

        AndroidApp.getInstance2().daoSession.getMessageTableInfoDao().insertOrReplaceInTx(messageTableInfoList);
    }

    /**
     * Saves a page fetched around an anchor messageId. The chat id comes from the first element,
     * and an empty list does nothing. If the stored anchor was flagged as a gap, it is cleared
     * first; the page is then handed to saveMessageListInfo, which recomputes the first element's
     * breakpoint after sorting.
     */
    public static void saveChatMessageListInfo(List<MessageTableInfo> messageTableInfoList,long messageId){
        if(AndroidApp.getInstance2().daoSession==null || messageTableInfoList==null || messageTableInfoList.size()==0){
            return;
        }
        // The long anchor is boxed to Long for getMessageInfo, which looks it up by composite key.
        MessageTableInfo messageTableInfoMe=getMessageInfo(messageTableInfoList.get(0).getChatId(),messageId);
        if(messageTableInfoMe!=null && messageTableInfoMe.getBreakpoint()==1){
            messageTableInfoMe.setBreakpoint(0);
            saveMessageInfo(messageTableInfoMe);
        }
        if(messageTableInfoList.get(0).getRemoteMessageId()==messageId){
            messageTableInfoList.get(0).setBreakpoint(0);
        }
        saveMessageListInfo(messageTableInfoList);
    }

    /**
     * Clears the gap flag on one stored message, if it has one. It has no effect when the message
     * is not stored.
     */
    public static void correctOldestMessage(String chatId,long messageId){
        if(AndroidApp.getInstance2().daoSession==null){
            return;
        }
        MessageTableInfo messageTableInfoMe=getMessageInfo(chatId,messageId);
        if(messageTableInfoMe!=null && messageTableInfoMe.getBreakpoint()==1){
            messageTableInfoMe.setBreakpoint(0);
            saveMessageInfo(messageTableInfoMe);
        }
    }

    /**
     * Looks a message up by the same concatenated key saveMessageInfo writes. Example: "c1" and
     * 25L give "c125". A null chat id or null id returns null without querying.
     */
    public static MessageTableInfo getMessageInfo(String chatId,Long remoteMessageId){
        if(AndroidApp.getInstance2().daoSession==null || chatId==null || remoteMessageId==null){
            return null;
        }
        String chatIdMessageId=chatId+remoteMessageId;
        MessageTableInfo messageTableInfo=AndroidApp.getInstance2().daoSession.getMessageTableInfoDao().queryBuilder().where(MessageTableInfoDao.Properties.ChatIdMessageId.eq(chatIdMessageId)).unique();
        return messageTableInfo;
    }

    /**
     * Returns the message whose predecessor pointer equals the given id, that is, the next link in
     * the chain. unique() throws if two rows name the same predecessor.
     */
    public static MessageTableInfo getNextMessageInfoByMessageId(String chatId,long preMessageId){
        if(AndroidApp.getInstance2().daoSession==null){
            return null;
        }
        MessageTableInfo messageTableInfo=AndroidApp.getInstance2().daoSession.getMessageTableInfoDao().queryBuilder().where(MessageTableInfoDao.Properties.ChatId.eq(chatId),MessageTableInfoDao.Properties.PreMessageId.eq(preMessageId)).unique();
        return messageTableInfo;
    }

    /**
     * Loads up to limit remote messages at or below messageId, newest first. It then appends
     * converted local messages whose anchor lies inside the page, and flags, dedupes and sorts the
     * result. The limit counts only remote rows, so the result can be longer. A messageId ≤ 0
     * means "start from the newest" and is handed to getFirstChatMessageListInfo.
     */
    public static List<MessageTableInfo> getChatMessageListInfo(String chatId,long messageId,int limit){
        if(AndroidApp.getInstance2().daoSession==null || chatId==null){
            return null;
        }
        if(messageId<=0){
            return getFirstChatMessageListInfo(chatId,limit);
        }
        List<MessageTableInfo> messageTableInfoList=AndroidApp.getInstance2().daoSession.queryBuilder(MessageTableInfo.class).orderDesc(MessageTableInfoDao.Properties.RemoteMessageId).where(MessageTableInfoDao.Properties.ChatId.eq(chatId),MessageTableInfoDao.Properties.RemoteMessageId.le(messageId)).limit(limit).list();
        if(messageTableInfoList!=null && messageTableInfoList.size()>0){
            long remoteMessageIdBegin=messageTableInfoList.get(0).getRemoteMessageId();
            long remoteMessageIdEnd=messageTableInfoList.get(messageTableInfoList.size()-1).getRemoteMessageId();
            // The anchor range is exclusive at the oldest id and inclusive at the newest. Example:
            // a page holding 100 down to 81 takes locals anchored on 82 through 100, but not one
            // anchored on 81.
            List<LocalMessageTableInfo> localMessageTableInfoList=AndroidApp.getInstance2().daoSession.queryBuilder(LocalMessageTableInfo.class).orderDesc(LocalMessageTableInfoDao.Properties.GmtCreate).where(LocalMessageTableInfoDao.Properties.ChatId.eq(chatId),LocalMessageTableInfoDao.Properties.PreMessageId.gt(remoteMessageIdEnd),LocalMessageTableInfoDao.Properties.PreMessageId.le(remoteMessageIdBegin)).list();
            if(localMessageTableInfoList!=null && localMessageTableInfoList.size()>0){
                for (int i = 0; i < localMessageTableInfoList.size(); i++) {
                    LocalMessageTableInfo localMessageTableInfo=localMessageTableInfoList.get(i);
                    MessageTableInfo messageTableInfo= MessageTableConverter.toMessageInfoFromLocal(localMessageTableInfo);
                    messageTableInfoList.add(messageTableInfo);
                }
            }
        }

        if(messageTableInfoList!=null){
            // Locals were appended after the remote rows, so the dedupe in formatMessageList keeps
            // the remote copy visible and hides the local duplicate.
            messageTableInfoList=formatMessageList(messageTableInfoList);
        }

        if(messageTableInfoList!=null){
            Collections.sort(messageTableInfoList);
        }

        return messageTableInfoList;
    }

    /**
     * Media page: only picture or video messages at or below messageId, newest first, capped at
     * limit. greenDAO ANDs the whereOr group with the where conditions. No local messages are
     * merged. A messageId of 0 returns null instead of falling back to the newest page.
     */
    public static List<MessageTableInfo> getChatMediaMessageListInfo(String chatId,long messageId,int limit){
        if(AndroidApp.getInstance2().daoSession==null || chatId==null || messageId==0){
            return null;
        }
        List<MessageTableInfo> messageTableInfoList=AndroidApp.getInstance2().daoSession.queryBuilder(MessageTableInfo.class).orderDesc(MessageTableInfoDao.Properties.RemoteMessageId).where(MessageTableInfoDao.Properties.ChatId.eq(chatId),MessageTableInfoDao.Properties.RemoteMessageId.le(messageId)).whereOr(MessageTableInfoDao.Properties.Type.eq(ImMessageTypeConstants.PICTURE_CODE),MessageTableInfoDao.Properties.Type.eq(ImMessageTypeConstants.VIDEO_CODE)).limit(limit).list();

        if(messageTableInfoList!=null){
            messageTableInfoList=formatMessageList(messageTableInfoList);
        }

        if(messageTableInfoList!=null){
            Collections.sort(messageTableInfoList);
        }

        return messageTableInfoList;
    }


    /**
     * 获取本地缓存消息列表
     *
     * @param chatId 会话ID
     * @param limit 本次获取消息总数目限制
     */
    public static List<MessageTableInfo> getFirstChatMessageListInfo(String chatId,int limit){
        // The start time is taken before the guard, but the debug timing is logged only on the
        // path that completes.
        long t=System.currentTimeMillis();
        if(AndroidApp.getInstance2().daoSession==null || chatId==null){
            return null;
        }
        // The newest limit remote rows, so the last element holds the oldest id in the page.
        List<MessageTableInfo> messageTableInfoList=AndroidApp.getInstance2().daoSession.queryBuilder(MessageTableInfo.class).orderDesc(MessageTableInfoDao.Properties.RemoteMessageId).where(MessageTableInfoDao.Properties.ChatId.eq(chatId)).limit(limit).list();
        if(messageTableInfoList!=null && messageTableInfoList.size()>0){
            long messageId=messageTableInfoList.get(messageTableInfoList.size()-1).getRemoteMessageId();
            // There is no upper bound here, unlike the anchored page, so locals sent after the
            // newest remote message, which are still pending, are included too. Example: a page of
            // 120 down to 101 takes locals anchored on 101, 120 or anything higher.
            List<LocalMessageTableInfo> localMessageTableInfoList=AndroidApp.getInstance2().daoSession.queryBuilder(LocalMessageTableInfo.class).orderDesc(LocalMessageTableInfoDao.Properties.GmtCreate).where(LocalMessageTableInfoDao.Properties.ChatId.eq(chatId),LocalMessageTableInfoDao.Properties.PreMessageId.ge(messageId)).list();
            if(localMessageTableInfoList!=null && localMessageTableInfoList.size()>0){
                for (int i = 0; i < localMessageTableInfoList.size(); i++) {
                    LocalMessageTableInfo localMessageTableInfo=localMessageTableInfoList.get(i);
                    MessageTableInfo messageTableInfo= MessageTableConverter.toMessageInfoFromLocal(localMessageTableInfo);
                    messageTableInfoList.add(messageTableInfo);
                }
            }
        }

        if(messageTableInfoList!=null){
            messageTableInfoList=formatMessageList(messageTableInfoList);
        }

        if(messageTableInfoList!=null){
            Collections.sort(messageTableInfoList);
        }
        Logger2.debug(TAG,"messagesTime="+(System.currentTimeMillis()-t));
        return messageTableInfoList;
    }

    /**
     * 格式化消息列表
     * 空内容消息标记为断点，本地消息ID重复的消息标记为不可见
     */
    private static List<MessageTableInfo> formatMessageList(List<MessageTableInfo> messageTableInfoList){
        // Null input gives null, and an empty list is returned unchanged. Otherwise a new list is
        // built in input order.
        if(messageTableInfoList==null){
            return null;
        }
        if(messageTableInfoList.size()==0){
            return messageTableInfoList;
        }
        Map<String,MessageTableInfo> messageTableInfoMap=new HashMap<String,MessageTableInfo>();
        List<MessageTableInfo> messageTableInfoListFormat=new ArrayList<MessageTableInfo>();
        for (int i = 0; i < messageTableInfoList.size(); i++) {
            MessageTableInfo messageTableInfo = messageTableInfoList.get(i);
            // Content that is empty or exactly "{}" is treated as missing, so the message is
            // marked as a gap.
            if(messageTableInfo!=null && (TextUtils.isEmpty(messageTableInfo.getContent()) || TextUtils.equals(messageTableInfo.getContent(),"{}"))){
                messageTableInfo.setBreakpoint(1);
            }
            if(messageTableInfo!=null && !TextUtils.isEmpty(messageTableInfo.getLocalMessageId())){
                // The first row with a given local id stays visible and each later one is set
                // invisible. Example: a remote row and an appended local row that both carry "L1"
                // leave the local row hidden. Rows without a local id, and null rows, pass through
                // untouched.
                if(messageTableInfoMap.get(messageTableInfo.getLocalMessageId())!=null){
                    messageTableInfo.setVisible(0);
                }
                messageTableInfoListFormat.add(messageTableInfo);
                messageTableInfoMap.put(messageTableInfo.getLocalMessageId(),messageTableInfo);
            }else{
                messageTableInfoListFormat.add(messageTableInfo);
            }
        }
        return messageTableInfoListFormat;
    }

    /**
     * 获得最近的一条消息
     */
    public static MessageTableInfo getLastMessageInfo(String chatId){
        if(AndroidApp.getInstance2().daoSession==null || chatId==null){
            return null;
        }
        List<MessageTableInfo> messageTableInfoList=AndroidApp.getInstance2().daoSession.getMessageTableInfoDao().queryBuilder().orderDesc(MessageTableInfoDao.Properties.RemoteMessageId).where(MessageTableInfoDao.Properties.ChatId.eq(chatId)).limit(1).list();
        if(messageTableInfoList!=null && messageTableInfoList.size()>0){
            MessageTableInfo messageTableInfo=messageTableInfoList.get(0);
            return messageTableInfo;
        }
        return null;
    }

    /**
     * Same as getLastMessageInfo but only among rows whose visible flag equals 1. A message
     * soft-deleted by deleteChatMessage still qualifies, because only its status changes.
     */
    public static MessageTableInfo getLastVisibleMessageInfo(String chatId){
        if(AndroidApp.getInstance2().daoSession==null || chatId==null){
            return null;
        }
        List<MessageTableInfo> messageTableInfoList=AndroidApp.getInstance2().daoSession.getMessageTableInfoDao().queryBuilder().orderDesc(MessageTableInfoDao.Properties.RemoteMessageId).where(MessageTableInfoDao.Properties.ChatId.eq(chatId),MessageTableInfoDao.Properties.Visible.eq(1)).limit(1).list();
        if(messageTableInfoList!=null && messageTableInfoList.size()>0){
            MessageTableInfo messageTableInfo=messageTableInfoList.get(0);
            return messageTableInfo;
        }
        return null;
    }

    /**
     * 获得最近一条可见的在本地的消息
     */
    public static LocalMessageTableInfo getLastVisibleLocalMessageInfo(String chatId){
        if(AndroidApp.getInstance2().daoSession==null || chatId==null){
            return null;
        }
        List<LocalMessageTableInfo> localMessageTableInfoList=AndroidApp.getInstance2().daoSession.getLocalMessageTableInfoDao().queryBuilder().orderDesc(LocalMessageTableInfoDao.Properties.GmtModify).where(LocalMessageTableInfoDao.Properties.ChatId.eq(chatId),LocalMessageTableInfoDao.Properties.Visible.eq(1)).limit(1).list();
        if(localMessageTableInfoList!=null && localMessageTableInfoList.size()>0){
            LocalMessageTableInfo localMessageTableInfo=localMessageTableInfoList.get(0);
            return localMessageTableInfo;
        }
        return null;
    }

    /**
     * Like getLastVisibleLocalMessageInfo but without the visibility filter.
     */
    public static LocalMessageTableInfo getLastLocalMessageInfo(String chatId){
        if(AndroidApp.getInstance2().daoSession==null || chatId==null){
            return null;
        }
        List<LocalMessageTableInfo> localMessageTableInfoList=AndroidApp.getInstance2().daoSession.getLocalMessageTableInfoDao().queryBuilder().orderDesc(LocalMessageTableInfoDao.Properties.GmtModify).where(LocalMessageTableInfoDao.Properties.ChatId.eq(chatId)).limit(1).list();
        if(localMessageTableInfoList!=null && localMessageTableInfoList.size()>0){
            LocalMessageTableInfo localMessageTableInfo=localMessageTableInfoList.get(0);
            return localMessageTableInfo;
        }
        return null;

    }

    /**
     * 存储联系人信息
     *
     * @param userTableInfo 联系人
     */
    public static void saveUserInfo(UserTableInfo userTableInfo){
        if(AndroidApp.getInstance2().daoSession==null || userTableInfo==null){
            return;
        }
        if(TextUtils.isEmpty(userTableInfo.getUserId())){
            userTableInfo.setUserId("");
        }
        AndroidApp.getInstance2().daoSession.getUserTableInfoDao().insertOrReplace(userTableInfo);
    }

    /**
     * An empty list is ignored. Elements must be non-null. All rows are written in one
     * transaction.
     */
    public static void saveUserListInfo(List<UserTableInfo> userTableInfoList){
        if(AndroidApp.getInstance2().daoSession==null || userTableInfoList==null || userTableInfoList.size()==0){
            return;
        }
        for (int i = 0; i < userTableInfoList.size(); i++) {
            UserTableInfo userTableInfo = userTableInfoList.get(i);
            if(TextUtils.isEmpty(userTableInfo.getUserId())){
                userTableInfo.setUserId("");
            }
        }
        AndroidApp.getInstance2().daoSession.getUserTableInfoDao().insertOrReplaceInTx(userTableInfoList);
    }

    /**
     * 获取联系人信息
     */
    public static UserTableInfo getUserInfo(String userId){
        // There is no null check on userId, unlike most lookups here. unique() throws on duplicate
        // user ids.
        if(AndroidApp.getInstance2().daoSession==null){
            return null;
        }
        UserTableInfo userTableInfo=AndroidApp.getInstance2().daoSession.getUserTableInfoDao().queryBuilder().where(UserTableInfoDao.Properties.userId.eq(userId)).unique();
        return userTableInfo;
    }

    /**
     * 获取联系人群聊信息
     */
    public static UserCircleTableInfo getUserCircleInfo(String chatId,String userId){
        if(AndroidApp.getInstance2().daoSession==null){
            return null;
        }
        UserCircleTableInfo userCircleTableInfo=AndroidApp.getInstance2().daoSession.getUserCircleTableInfoDao().queryBuilder().where(UserCircleTableInfoDao.Properties.ChatId.eq(chatId),UserCircleTableInfoDao.Properties.UserId.eq(userId)).unique();
        return userCircleTableInfo;
    }

    /**
     * 存储每次发送消息的本地缓存
     *
     * @param localMessageTableInfo 本地消息缓存存储实体
     */
    public static void saveLocalMessageInfo(LocalMessageTableInfo localMessageTableInfo){
        if(AndroidApp.getInstance2().daoSession==null || localMessageTableInfo==null){
            return;
        }
        if(TextUtils.isEmpty(localMessageTableInfo.getLocalMessageId())){
            localMessageTableInfo.setLocalMessageId("");
        }
        AndroidApp.getInstance2().daoSession.getLocalMessageTableInfoDao().insertOrReplace(localMessageTableInfo);
    }

    /**
     * 获取本地消息缓存
     *
     * @param localMessageId 本地消息ID
     */
    public static LocalMessageTableInfo getLocalMessageInfo(String localMessageId){
        if(AndroidApp.getInstance2().daoSession==null || localMessageId==null){
            return null;
        }
        LocalMessageTableInfo localMessageTableInfo=AndroidApp.getInstance2().daoSession.getLocalMessageTableInfoDao().queryBuilder().where(LocalMessageTableInfoDao.Properties.LocalMessageId.eq(localMessageId)).unique();
        return localMessageTableInfo;
    }

    /**
     * 删除本地消息缓存
     *
     * @param localMessageId 本地消息ID
     */
    public static void deleteLocalMessage(String localMessageId){
        if(AndroidApp.getInstance2().daoSession==null || localMessageId==null){
            return;
        }
        AndroidApp.getInstance2().daoSession.getLocalMessageTableInfoDao().deleteByKey(localMessageId);
    }

    /**
     * 存储会话草稿
     *
     * @param chatId 会话ID
     * @param draft 会话草稿文字
     */
    public static void saveChatDraft(String chatId,String draft){
        if(AndroidApp.getInstance2().daoSession==null || TextUtils.isEmpty(chatId)){
            return;
        }
        ChatDraftTableInfo chatDraftTableInfo=getChatDraftTable(chatId);
        if(chatDraftTableInfo==null){
            chatDraftTableInfo=new ChatDraftTableInfo();
        }
        chatDraftTableInfo.setChatId(chatId);
        chatDraftTableInfo.setDraft(draft);
        AndroidApp.getInstance2().daoSession.getChatDraftTableInfoDao().insertOrReplace(chatDraftTableInfo);
    }

    /**
     * 存储会话草稿表
     *
     * @param chatDraftTableInfo 会话草稿表
     */
    public static void saveChatDraftTable(ChatDraftTableInfo chatDraftTableInfo){
        if(AndroidApp.getInstance2().daoSession==null || chatDraftTableInfo==null){
            return;
        }
        if(TextUtils.isEmpty(chatDraftTableInfo.getChatId())){
            chatDraftTableInfo.setChatId("");
        }
        AndroidApp.getInstance2().daoSession.getChatDraftTableInfoDao().insertOrReplace(chatDraftTableInfo);
    }

    /**
     * 存储多个会话草稿表
     *
     * @param chatDraftTableInfoList 会话草稿表列表
     */
    public static void saveChatDraftTableList(List<ChatDraftTableInfo> chatDraftTableInfoList){
        if(AndroidApp.getInstance2().daoSession==null || chatDraftTableInfoList==null || chatDraftTableInfoList.size()==0){
            return;
        }
        for (int i = 0; i < chatDraftTableInfoList.size(); i++) {
            ChatDraftTableInfo chatDraftTableInfo=chatDraftTableInfoList.get(i);
            if(TextUtils.isEmpty(chatDraftTableInfo.getChatId())){
                chatDraftTableInfo.setChatId("");
            }
        }
        AndroidApp.getInstance2().daoSession.getChatDraftTableInfoDao().insertOrReplaceInTx(chatDraftTableInfoList);
    }

    /**
     * 获取会话草稿文字
     *
     * @param chatId 会话ID
     * @return 会话草稿文字
     */
    public static String getChatDraft(String chatId){
        if(AndroidApp.getInstance2().daoSession==null || TextUtils.isEmpty(chatId)){
            return "";
        }
        ChatDraftTableInfo chatDraftTableInfo=AndroidApp.getInstance2().daoSession.getChatDraftTableInfoDao().queryBuilder().where(ChatDraftTableInfoDao.Properties.ChatId.eq(chatId)).unique();
        if(chatDraftTableInfo==null){
            return "";
        }
        return chatDraftTableInfo.getDraft();
    }

    /**
     * 获取ChatDraftTableInfo
     *
     * @param chatId 会话ID
     * @return 会话草稿表
     */
    public static ChatDraftTableInfo getChatDraftTable(String chatId){
        if(AndroidApp.getInstance2().daoSession==null || TextUtils.isEmpty(chatId)){
            return null;
        }
        ChatDraftTableInfo chatDraftTableInfo=AndroidApp.getInstance2().daoSession.getChatDraftTableInfoDao().queryBuilder().where(ChatDraftTableInfoDao.Properties.ChatId.eq(chatId)).unique();
        return chatDraftTableInfo;
    }

    /**
     * 删除聊天会话草稿
     *
     * @param chatId 会话ID
     */
    public static void deleteChatDraft(String chatId){
        if(AndroidApp.getInstance2().daoSession==null || TextUtils.isEmpty(chatId)){
            return;
        }
        ChatDraftTableInfo chatDraftTableInfo=getChatDraftTable(chatId);
        if(chatDraftTableInfo!=null && !TextUtils.isEmpty(chatDraftTableInfo.getLastLocalMessage())){
            chatDraftTableInfo.setDraft("");
            AndroidApp.getInstance2().daoSession.getChatDraftTableInfoDao().insertOrReplace(chatDraftTableInfo);
        }else{
            AndroidApp.getInstance2().daoSession.getChatDraftTableInfoDao().deleteByKey(chatId);
        }
    }

    /**
     * 获取聊天会话草稿
     *
     * @return 以会话ID为键的会话草稿表
     */
    public static HashMap<String, ChatDraftTableInfo> getAllChatDraft(){
        if(AndroidApp.getInstance2().daoSession==null){
            return null;
        }
        HashMap<String, ChatDraftTableInfo> chatDraftTableInfoMap = new HashMap<String, ChatDraftTableInfo>();
        List<ChatDraftTableInfo> chatDraftTableInfoList=AndroidApp.getInstance2().daoSession.getChatDraftTableInfoDao().queryBuilder().list();
        if(chatDraftTableInfoList!=null && chatDraftTableInfoList.size()>0){
            for (int i = 0; i < chatDraftTableInfoList.size(); i++) {
                ChatDraftTableInfo chatDraftTableInfo = chatDraftTableInfoList.get(i);
                chatDraftTableInfoMap.put(chatDraftTableInfo.getChatId(),chatDraftTableInfo);
            }
            return chatDraftTableInfoMap;
        }
        return null;
    }

    /**
     * 获取聊天会话草稿列表
     *
     * @return 会话草稿列表
     */
    public static List<ChatDraftTableInfo> getAllChatDraftList(){
        if(AndroidApp.getInstance2().daoSession==null || AndroidApp.getInstance2().daoSession.getDatabase()==null){
            return null;
        }
        try {
            if(AndroidApp.getInstance2().daoSession.getChatDraftTableInfoDao()==null ||
                    AndroidApp.getInstance2().daoSession.getChatDraftTableInfoDao().getDatabase()==null){
                return null;
            }
            QueryBuilder<ChatDraftTableInfo> queryBuilder=AndroidApp.getInstance2().daoSession.getChatDraftTableInfoDao().queryBuilder();
            if(queryBuilder==null){
                return null;
            }
            List<ChatDraftTableInfo> chatDraftTableInfoList=queryBuilder.list();
            return chatDraftTableInfoList;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 设置本地消息状态（成功、失败）
     *
     * @param localMessageId 本地消息ID
     * @return 本地消息实体
     */
    public static LocalMessageTableInfo setLocalMessageStatus(String localMessageId,String sendStatus){
        return setLocalMessageStatus(localMessageId,sendStatus,"","");
    }

    /**
     * 设置本地消息状态（成功、失败）
     *
     * @param localMessageId 本地消息ID
     * @param sendStatus 发送状态
     * @param ext0 扩展字段0
     * @param ext1 扩展字段1
     * @return 本地消息实体
     */
    public static LocalMessageTableInfo setLocalMessageStatus(String localMessageId,String sendStatus,String ext0,String ext1){
        if(AndroidApp.getInstance2().daoSession==null || TextUtils.isEmpty(localMessageId) || TextUtils.isEmpty(sendStatus)){
            return null;
        }
        LocalMessageTableInfo localMessageTableInfo = getLocalMessageInfo(localMessageId);
        if(localMessageTableInfo!=null){
            localMessageTableInfo.setSendStatus(sendStatus);
            localMessageTableInfo.setExt_txt_0(ext0);
            localMessageTableInfo.setExt_txt_1(ext1);
            saveLocalMessageInfo(localMessageTableInfo);
        }
        return localMessageTableInfo;
    }

    /**
     * 设置会话置顶
     *
     * @param chatId 会话ID
     * @param isSticky 是否置顶
     */
    public static void setStickyByChatId(String chatId, boolean isSticky){
        ChatTableInfo chatTableInfo=getChatInfo(chatId);
        if(chatTableInfo!=null){
            if(isSticky){
                chatTableInfo.setSticky(1);
                chatTableInfo.setStickyTime(System.currentTimeMillis());
            }else{
                chatTableInfo.setSticky(0);
            }
            saveChatInfo(chatTableInfo);
        }
    }

    /**
     * 不显示会话
     *
     * @param chatId 会话ID
     */
    public static void detachChatByChatId(String chatId){
        ChatTableInfo chatTableInfo=getChatInfo(chatId);
        if(chatTableInfo!=null){
            chatTableInfo.setUserStatus("HIDE");
            saveChatInfo(chatTableInfo);
        }
    }

    /**
     * 解散会话
     *
     * @param chatId 会话ID
     */
    public static void dismissChatByChatId(String chatId){
        deleteAllMessage(chatId);
        ChatTableInfo chatTableInfo=getChatInfo(chatId);
        if(chatTableInfo!=null){
            chatTableInfo.setUserStatus("REMOVE_CONFIRMED");
            saveChatInfo(chatTableInfo);
        }
    }

    /**
     * 设置会话配置信息
     */
    public static void setChatConfigInfo(RecentContactListMO chatConfigInfo){
        if(chatConfigInfo==null){
            return;
        }
        ChatTableInfo chatTableInfo=ImDbManager.getChatInfo(chatConfigInfo.getChatId());
        if(chatTableInfo==null){
            chatTableInfo= MessageConverter.toChatTableInfo(chatConfigInfo);
        }
        // Fields are set directly, not through setters. getChatInfo returns null for a null chat
        // id, so such input always takes the converter path above.
        chatTableInfo.chatId=chatConfigInfo.getChatId();
        chatTableInfo.chatName=chatConfigInfo.getChatName();
        if(chatConfigInfo.isNotifyMode()){
            chatTableInfo.isNotifyMode=1;
        }else{
            chatTableInfo.isNotifyMode=0;
        }
        if(chatConfigInfo.isOnlyAdminAtAll()){
            chatTableInfo.onlyAdminAtAll=1;
        }else{
            chatTableInfo.onlyAdminAtAll=0;
        }
        if(chatConfigInfo.isQuietly()){
            chatTableInfo.quietly=1;
        }else{
            chatTableInfo.quietly=0;
        }
        if(chatConfigInfo.isSticky()){
            chatTableInfo.sticky=1;
        }else{
            chatTableInfo.sticky=0;
        }

        if(chatConfigInfo.isNewMemberSeeHistory()){
            chatTableInfo.setNewMemberSeeHistory(1);
        }else{
            chatTableInfo.setNewMemberSeeHistory(0);
        }

        ImDbManager.saveChatInfo(chatTableInfo);

        // Both savers ignore an empty converted list. The per-chat member saver recomputes every
        // composite key.
        ImDbManager.saveUserListInfo(MessageConverter.toUserTableInfoList(chatConfigInfo.getUserList()));
        ImDbManager.saveUserCircleInfoList(MessageConverter.toUserCircleTableInfoList(chatConfigInfo.getUserList(),chatConfigInfo));
    }

    /**
     * 获取聊天配置信息
     */
    public static RecentContactListMO getCurrrentChatConfig(String chatId){
        String currentUserId=AndroidApp.getUserInfo().getUserId();
        ChatTableInfo chatTableInfo=ImDbManager.getChatInfo(chatId);
        RecentContactListMO chatConfig=null;
        if(chatTableInfo!=null){
            chatConfig=MessageConverter.toRecentContactListMO(chatTableInfo);
            UserCircleTableInfo userCircleTableInfo=ImDbManager.getUserCircleInfo(chatId,currentUserId);
            if(userCircleTableInfo!=null){
                chatConfig.setOrgNickName(userCircleTableInfo.getOrgNickName());
            }
        }
        return chatConfig;
    }

    /**
     * 设置最近一次聊天记录
     */
    public static void setChatLastMessage(String chatId,String messageTableInfo){
        ChatTableInfo chatTableInfo=ImDbManager.getChatInfo(chatId);
        MessageTableInfo messageTableInfoObj = GsonUtils.fromJson(messageTableInfo,MessageTableInfo.class);
        if(chatTableInfo!=null){
            chatTableInfo.setUserStatus("NORMAL");
            if(messageTableInfoObj==null || messageTableInfoObj.getVisible()!=0){
                chatTableInfo.setLastMessage(messageTableInfo);
            }
            // Only rich message types carry the unread count and mention flag into the chat row.
            if(messageTableInfoObj!=null && ImMessageTypeConstants.isRichMessageType(messageTableInfoObj.getType())){
                chatTableInfo.setLatestMessageCount(messageTableInfoObj.getLatestMessageCount());
                chatTableInfo.setLatestAtMe(messageTableInfoObj.getLatestAtMe());
            }
            saveChatInfo(chatTableInfo);
        }
    }

    /**
     * 设置最近一次本地消息
     */
    public static void setChatLastLocalMessage(String chatId,String messageTableInfo){
        ChatTableInfo chatTableInfo=ImDbManager.getChatInfo(chatId);
        if(chatTableInfo!=null){
            chatTableInfo.setUserStatus("NORMAL");
            saveChatInfo(chatTableInfo);
        }
        ChatDraftTableInfo chatDraftTableInfo=ImDbManager.getChatDraftTable(chatId);
        if(chatDraftTableInfo==null){
            chatDraftTableInfo=new ChatDraftTableInfo();
            chatDraftTableInfo.setChatId(chatId);
        }
        chatDraftTableInfo.setLastLocalMessage(messageTableInfo);
        saveChatDraftTable(chatDraftTableInfo);
    }

    /**
     * 存储用户在群内的信息
     */
    public static void saveUserCircleInfo(UserCircleTableInfo userCircleTableInfo){
        if(AndroidApp.getInstance2().daoSession==null || userCircleTableInfo==null){
            return;
        }
        if(TextUtils.isEmpty(userCircleTableInfo.getChatIdUserId())){
            userCircleTableInfo.setChatIdUserId(userCircleTableInfo.getChatId()+userCircleTableInfo.getUserId());
        }
        AndroidApp.getInstance2().daoSession.getUserCircleTableInfoDao().insertOrReplace(userCircleTableInfo);
    }

    /**
     * Unlike saveUserCircleInfo, this recomputes every key, overwriting any key already set.
     * Elements must be non-null.
     */
    public static void saveUserCircleInfoList(List<UserCircleTableInfo> userCircleTableInfoList){
        if(AndroidApp.getInstance2().daoSession==null || userCircleTableInfoList==null || userCircleTableInfoList.size()==0){
            return;
        }
        for (int i = 0; i < userCircleTableInfoList.size(); i++) {
            UserCircleTableInfo userCircleTableInfo = userCircleTableInfoList.get(i);
            userCircleTableInfo.setChatIdUserId(userCircleTableInfo.getChatId()+userCircleTableInfo.getUserId());
        }
        AndroidApp.getInstance2().daoSession.getUserCircleTableInfoDao().insertOrReplaceInTx(userCircleTableInfoList);
    }

    /**
     * Stores the mention flag as 1 or 0. It has no effect when the chat row does not exist.
     */
    public static void setChatLastAtMe(String chatId,boolean isLastAtMe){
        ChatTableInfo chatTableInfo=ImDbManager.getChatInfo(chatId);
        if(chatTableInfo!=null){
            if(isLastAtMe){
                chatTableInfo.setLatestAtMe(1);
            }else{
                chatTableInfo.setLatestAtMe(0);
            }
            saveChatInfo(chatTableInfo);
        }
    }

    /**
     * 根据用户ID与会话ID获取用户信息（联系人+会话内昵称）
     */
    public static MsgUserModel getUserModel(String chatId,String userId){
        UserTableInfo userTableInfo=ImDbManager.getUserInfo(userId);
        UserCircleTableInfo userCircleTableInfo=ImDbManager.getUserCircleInfo(chatId,userId);
        MsgUserModel msgUserModel=new MsgUserModel();
        if(userTableInfo!=null){
            msgUserModel.avatar=userTableInfo.getAvatar();
            msgUserModel.name=userTableInfo.getNickName();
            msgUserModel.nickName=userTableInfo.getNickName();
            msgUserModel.userId=userTableInfo.getUserId();
        }
        if(userCircleTableInfo!=null){
            msgUserModel.chatNickName=userCircleTableInfo.getOrgNickName();
            msgUserModel.operateRole=userCircleTableInfo.getOperateRole();
        }
        return msgUserModel;
    }

    /**
     * A positive messageId marks the remote row DELETED, stamps the time and keeps the row; the
     * chat summary is not refreshed on that path. Otherwise the local row is removed, and the
     * draft's local snapshot is rebuilt from the next visible local message, or set to "". The
     * chat's last message is refreshed only when a visible remote message exists.
     */
    public static void deleteChatMessage(String chatId,long messageId,String localMessageId){
        if(messageId>0){
            MessageTableInfo messageTableInfo=getMessageInfo(chatId,messageId);
            if(messageTableInfo!=null){
                messageTableInfo.setStatus("DELETED");
                messageTableInfo.setGmtModify(System.currentTimeMillis());
                saveMessageInfo(messageTableInfo);
            }
        }else{
            deleteLocalMessage(localMessageId);
            LocalMessageTableInfo localMessageTableInfo=getLastVisibleLocalMessageInfo(chatId);
            MessageTableInfo messageTableInfo=getLastVisibleMessageInfo(chatId);
            if(localMessageTableInfo!=null){
                setChatLastLocalMessage(chatId,GsonUtils.toJson(MessageTableConverter.toMessageInfoFromLocal(localMessageTableInfo)));
            }else{
                setChatLastLocalMessage(chatId,"");
            }
            if(messageTableInfo!=null){
                setChatLastMessage(chatId, GsonUtils.toJson(messageTableInfo));
            }
        }
    }

    /**
     * 将未发送完成的本地消息标记为失败
     */
    public static void initLocalMessage(){
        if(AndroidApp.getInstance2().daoSession==null || AndroidApp.getInstance2().daoSession.getDatabase()==null){
            return;
        }
        try {
            List<LocalMessageTableInfo> localMessageTableInfoList = AndroidApp.getInstance2().daoSession.getLocalMessageTableInfoDao().queryBuilder().where(LocalMessageTableInfoDao.Properties.SendStatus.eq("INIT")).list();
            if(localMessageTableInfoList!=null && localMessageTableInfoList.size()>0){
                for (int i = 0; i < localMessageTableInfoList.size(); i++) {
                    LocalMessageTableInfo localMessageTableInfo = localMessageTableInfoList.get(i);
                    localMessageTableInfo.setSendStatus("FAILED");
                }
                // updateInTx writes the changed rows back in one transaction. It updates existing
                // rows by key and inserts nothing.
                AndroidApp.getInstance2().daoSession.getLocalMessageTableInfoDao().updateInTx(localMessageTableInfoList);
            }
        } catch (Exception e) {
        }
        List<ChatDraftTableInfo> chatDraftTableInfoList = getAllChatDraftList();
        if(chatDraftTableInfoList!=null && chatDraftTableInfoList.size()>0){
            List<ChatDraftTableInfo> chatDraftTableInfoList_db = new ArrayList<ChatDraftTableInfo>();
            for (int i = 0; i < chatDraftTableInfoList.size(); i++) {
                ChatDraftTableInfo chatDraftTableInfo = chatDraftTableInfoList.get(i);
                // Draft rows without a local snapshot have nothing to correct.
                if(chatDraftTableInfo==null || TextUtils.isEmpty(chatDraftTableInfo.getLastLocalMessage())){
                    continue;
                }
                MessageTableInfo messageTableInfo=null;
                try {
                    // A snapshot that fails to parse is logged and skipped, leaving that row
                    // unchanged.
                    messageTableInfo=GsonUtils.fromJson(chatDraftTableInfo.getLastLocalMessage(),MessageTableInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(messageTableInfo!=null && TextUtils.equals(messageTableInfo.getSendStatus(),"INIT")){
                    messageTableInfo.setSendStatus("FAILED");
                    chatDraftTableInfo.setLastLocalMessage(GsonUtils.toJson(messageTableInfo));
                    chatDraftTableInfoList_db.add(chatDraftTableInfo);
                }
            }
            // Only the rows whose snapshot changed are written. An empty list is ignored by the
            // saver.
            saveChatDraftTableList(chatDraftTableInfoList_db);
        }
    }

    /**
     * Builds a fresh entity with only id, avatar and nickname. Because saveUserInfo replaces the
     * whole row, any other stored contact fields return to their defaults.
     */
    public static void saveUserTableByUserInfo(UserOtherInfoMO userOtherInfoMO){
        if(userOtherInfoMO==null){
            return;
        }
        UserTableInfo userTableInfo=new UserTableInfo();
        userTableInfo.setUserId(userOtherInfoMO.getUserId());
        userTableInfo.setAvatar(userOtherInfoMO.getAvatar());
        userTableInfo.setNickName(userOtherInfoMO.getNickName());
        ImDbManager.saveUserInfo(userTableInfo);
    }

    /**
     * Unlike dismissChatByChatId, this deletes messages only when the chat row exists. The row is
     * then marked REMOVE_CONFIRMED.
     */
    public static void dismissOrKickOutChatConfirm(String chatId){
        ChatTableInfo chatTableInfo=getChatInfo(chatId);
        if(chatTableInfo!=null){
            chatTableInfo.setUserStatus("REMOVE_CONFIRMED");
            deleteAllMessage(chatId);
            ImDbManager.saveChatInfo(chatTableInfo);
        }
    }

    /**
     * Copies read and unread counts and user lists, serialised as JSON, onto each stored message.
     * Missing messages are skipped. The batch goes through saveMessageListInfo, which also sorts
     * it and recomputes the breakpoint of its first element.
     */
    public static void setMsgReadStatus(List<MsgReadStatusMo> msgReadStatusMoList){
        if(msgReadStatusMoList==null || msgReadStatusMoList.size()==0){
            return;
        }
        List<MessageTableInfo> messages=new ArrayList<MessageTableInfo>();
        for (int i = 0; i < msgReadStatusMoList.size(); i++) {
            MsgReadStatusMo msgReadStatusMo=msgReadStatusMoList.get(i);
            MessageTableInfo messageTableInfo=getMessageInfo(msgReadStatusMo.chatId,msgReadStatusMo.messageId);
            if(messageTableInfo!=null){
                messageTableInfo.setReadCount(msgReadStatusMo.readCount);
                messageTableInfo.setUnreadCount(msgReadStatusMo.unreadCount);
                messageTableInfo.setReadUserIdList(GsonUtils.toJson(msgReadStatusMo.readUserList));
                messageTableInfo.setUnreadUserIdList(GsonUtils.toJson(msgReadStatusMo.unreadUserList));
                messages.add(messageTableInfo);
            }
        }
        if(messages.size()>0){
            saveMessageListInfo(messages);
        }
    }

    /**
     * Sets the given message's gap flag from whether its predecessor is stored; a preMessageId ≤ 0
     * forces 0. It clears the flag on the stored successor. Only the successor is written here,
     * and saveMessageInfo ignores null when there is none, so the given message changes only in
     * memory.
     */
    public static void formatBreakpoint(MessageTableInfo messageTableInfo){
        if(messageTableInfo!=null){
            boolean isExist=isExistMessageInfo(messageTableInfo.getChatId(),messageTableInfo.getPreMessageId());
            if(isExist){
                messageTableInfo.setBreakpoint(0);
            }else{
                messageTableInfo.setBreakpoint(1);
            }
            MessageTableInfo messageTableInfoBreakpoint=ImDbManager.getNextMessageInfoByMessageId(messageTableInfo.getChatId(),messageTableInfo.getRemoteMessageId());
            if(messageTableInfoBreakpoint!=null){
                messageTableInfoBreakpoint.setBreakpoint(0);
            }
            if(messageTableInfo.getPreMessageId()<=0){
                messageTableInfo.setBreakpoint(0);
            }
            ImDbManager.saveMessageInfo(messageTableInfoBreakpoint);
        }
    }
}
