/*
 * Holds one chat message row as a greenDAO entity. Plain fields and accessors carry the columns,
 * and compareTo orders messages for sorting. Two to-one relations lazily load the sender's
 * UserTableInfo by userId and the UserCircleTableInfo by chatIdUserId. __setDaoSession must run
 * first: getUserInfo, getUserCircleTableInfo, delete, refresh and update throw DaoException when
 * they need the database while no session is attached. The relation setters write the related
 * object, its key column and the resolved key together. When the related object has a non-null
 * key, the next getter returns the cached object without a query.
 */
package com.lornelio.lib.app.db;

import com.lornelio.lib.app.dao.AppDaoSession;
import com.lornelio.lib.app.dao.MessageTableInfoDao;
import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;

import org.greenrobot.greendao.DaoException;

/**
 * 消息表
 *
 */
public class MessageTableInfo
        implements Comparable<MessageTableInfo> {

    //主键
    private String chatIdMessageId;

    //会话id
    private String chatId;

    //远程消息id
    private long remoteMessageId;

    //本地消息id
    private String localMessageId;

    //发送消息的用户id
    private String userId;

    //撤回消息
    private String cancelOperator;

    //消息类型
    private String type;

    //消息内容
    private String content;

    //所有@的用户列表
    private String atUserIdList;

    //已读数量
    private int readCount;

    //未读数量
    private int unreadCount;

    //已读人数的userid,用逗号隔开
    private String readUserIdList;

    //未读人数的userid,用逗号隔开
    private String unreadUserIdList;

    //发送状态
    private String sendStatus;

    //排序id
    private long preMessageId;

    //下条消息的id
    private String nextMessageId;

    //序列id
    private long sequence;

    //回复id
    private String reply;

    //创建时间
    private long gmtCreate;

    //修改时间
    private long gmtModify;

    //断点消息id (当前用户在这条消息前的消息都可以查看，后面的消息不能查看)
    private int breakpoint;

    //是否可见
    private int visible;

    //是否静音
    private int silent;

    //是否已经开始阅读消息【是否是当前会话】
    private int read;

    //最近加载出来的消息个数
    private int latestMessageCount;

    //最近是否@
    private int latestAtMe;

    //当前消息状态
    private String status;

    //关联的用户圈子信息的主键
    private String chatIdUserId;

    //httpMsg
    private String futureHttpMsg;

    //socketMsg
    private String futureSocketMsg;


    private int version;

    /**
     * ext_txt_0 to ext_txt_5 and ext_long_0 to ext_long_3 are generic extra columns; this class
     * gives them no fixed meaning and only passes them through the constructor and accessors.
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

    /**
     * Neither constructor sets the sender model, so it stays null until it is assigned some other
     * way.
     */
    private MsgUserModel creator;

    /**
     * Sorts ascending by preMessageId, breaks ties with gmtCreate, and reduces the difference to
     * -1, 0 or 1. For example, preMessageId 8 against 5 gives 3, so the result is 1. With both at
     * 5 and gmtCreate 100 against 150, the difference is -50, so the result is -1. Messages equal
     * in both fields compare as 0 whatever their other columns hold, so a sorted set keyed by this
     * order keeps only one of them.
     */
    @Override
    public int compareTo(MessageTableInfo message) {
        long timeSpace = this.getPreMessageId() - message.getPreMessageId();
        // Creation time decides only when the ordering ids match.
        if (timeSpace == 0) {
            timeSpace = this.getGmtCreate() - message.getGmtCreate();
        }
        if (timeSpace > 0) {
            return 1;
        } else if (timeSpace == 0) {
            return 0;
        } else {
            return -1;
        }
    }

    //判断是否已关联DaoSession
    public boolean isExitSession() {
        // True once __setDaoSession has supplied a non-null session; checking it first tells a
        // caller whether the relation getters and delete, refresh or update can reach the
        // database.
        if (daoSession != null) {
            return true;
        } else {
            return false;
        }
    }

    public MsgUserModel getCreator() {
        return creator;
    }

    public String getChatIdMessageId() {
        return this.chatIdMessageId;
    }

    public void setChatIdMessageId(String chatIdMessageId) {
        this.chatIdMessageId = chatIdMessageId;
    }

    public String getChatId() {
        return this.chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public long getRemoteMessageId() {
        return this.remoteMessageId;
    }

    public void setRemoteMessageId(long remoteMessageId) {
        this.remoteMessageId = remoteMessageId;
    }

    public String getLocalMessageId() {
        return this.localMessageId;
    }

    public void setLocalMessageId(String localMessageId) {
        this.localMessageId = localMessageId;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Changing userId makes the next getUserInfo query again, because the new String is not the
     * resolved key reference; the old cached userInfo stays in place until that call.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCancelOperator() {
        return this.cancelOperator;
    }

    public void setCancelOperator(String cancelOperator) {
        this.cancelOperator = cancelOperator;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAtUserIdList() {
        return this.atUserIdList;
    }

    public void setAtUserIdList(String atUserIdList) {
        this.atUserIdList = atUserIdList;
    }

    public int getReadCount() {
        return this.readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getReadUserIdList() {
        return this.readUserIdList;
    }

    public void setReadUserIdList(String readUserIdList) {
        this.readUserIdList = readUserIdList;
    }

    public String getUnreadUserIdList() {
        return this.unreadUserIdList;
    }

    public void setUnreadUserIdList(String unreadUserIdList) {
        this.unreadUserIdList = unreadUserIdList;
    }

    public String getSendStatus() {
        return this.sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public long getPreMessageId() {
        return this.preMessageId;
    }

    /**
     * This is the primary key of compareTo, so a list already sorted by it must be sorted again
     * after a change.
     */
    public void setPreMessageId(long preMessageId) {
        this.preMessageId = preMessageId;
    }

    public String getNextMessageId() {
        return this.nextMessageId;
    }

    public void setNextMessageId(String nextMessageId) {
        this.nextMessageId = nextMessageId;
    }

    public long getSequence() {
        return this.sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public String getReply() {
        return this.reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public long getGmtCreate() {
        return this.gmtCreate;
    }

    /**
     * gmtCreate is the tie-breaker in compareTo when preMessageId values are equal.
     */
    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getGmtModify() {
        return this.gmtModify;
    }

    public void setGmtModify(long gmtModify) {
        this.gmtModify = gmtModify;
    }

    public int getBreakpoint() {
        return this.breakpoint;
    }

    public void setBreakpoint(int breakpoint) {
        this.breakpoint = breakpoint;
    }

    public int getVisible() {
        return this.visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getSilent() {
        return this.silent;
    }

    public void setSilent(int silent) {
        this.silent = silent;
    }

    public int getRead() {
        return this.read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getLatestMessageCount() {
        return this.latestMessageCount;
    }

    public void setLatestMessageCount(int latestMessageCount) {
        this.latestMessageCount = latestMessageCount;
    }

    public int getLatestAtMe() {
        return this.latestAtMe;
    }

    public void setLatestAtMe(int latestAtMe) {
        this.latestAtMe = latestAtMe;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getChatIdUserId() {
        return this.chatIdUserId;
    }

    /**
     * Like setUserId, a new value makes the next getUserCircleTableInfo query again; the cached
     * circle row is replaced only then.
     */
    public void setChatIdUserId(String chatIdUserId) {
        this.chatIdUserId = chatIdUserId;
    }

    public String getFutureHttpMsg() {
        return this.futureHttpMsg;
    }

    public void setFutureHttpMsg(String futureHttpMsg) {
        this.futureHttpMsg = futureHttpMsg;
    }

    public String getFutureSocketMsg() {
        return this.futureSocketMsg;
    }

    public void setFutureSocketMsg(String futureSocketMsg) {
        this.futureSocketMsg = futureSocketMsg;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getExt_txt_0() {
        return this.ext_txt_0;
    }

    public void setExt_txt_0(String ext_txt_0) {
        this.ext_txt_0 = ext_txt_0;
    }

    public String getExt_txt_1() {
        return this.ext_txt_1;
    }

    public void setExt_txt_1(String ext_txt_1) {
        this.ext_txt_1 = ext_txt_1;
    }

    public String getExt_txt_2() {
        return this.ext_txt_2;
    }

    public void setExt_txt_2(String ext_txt_2) {
        this.ext_txt_2 = ext_txt_2;
    }

    public String getExt_txt_3() {
        return this.ext_txt_3;
    }

    public void setExt_txt_3(String ext_txt_3) {
        this.ext_txt_3 = ext_txt_3;
    }

    public String getExt_txt_4() {
        return this.ext_txt_4;
    }

    public void setExt_txt_4(String ext_txt_4) {
        this.ext_txt_4 = ext_txt_4;
    }

    public String getExt_txt_5() {
        return this.ext_txt_5;
    }

    public void setExt_txt_5(String ext_txt_5) {
        this.ext_txt_5 = ext_txt_5;
    }

    public long getExt_long_0() {
        return this.ext_long_0;
    }

    public void setExt_long_0(long ext_long_0) {
        this.ext_long_0 = ext_long_0;
    }

    public long getExt_long_1() {
        return this.ext_long_1;
    }

    public void setExt_long_1(long ext_long_1) {
        this.ext_long_1 = ext_long_1;
    }

    public long getExt_long_2() {
        return this.ext_long_2;
    }

    public void setExt_long_2(long ext_long_2) {
        this.ext_long_2 = ext_long_2;
    }

    public long getExt_long_3() {
        return this.ext_long_3;
    }

    public void setExt_long_3(long ext_long_3) {
        this.ext_long_3 = ext_long_3;
    }

    /**
     * Resolves the sender lazily. It queries UserTableInfo by userId only when no key has been
     * resolved yet, or when the resolved key is not the same String reference as the current
     * userId. Otherwise it returns the cached object without touching the session.
     */
    public UserTableInfo getUserInfo() {
        String __key = this.userId;
        if (userInfo__resolvedKey == null || userInfo__resolvedKey != __key) {
            final AppDaoSession daoSession = this.daoSession;
            // Reading the session once into a local means the null check and the query use the
            // same session even if __setDaoSession runs at the same time.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock; only the assignment of the object and its key is
            // synchronized, so other threads see the two updated as a pair.
            UserTableInfo userInfoNew = daoSession.getUserTableInfoDao().load(__key);
            synchronized(this) {
                userInfo = userInfoNew;
                userInfo__resolvedKey = __key;
            }
        }
        return userInfo;
    }

    /**
     * Passing null clears userId and the resolved key as well. A later getUserInfo then sees a
     * null resolved key, goes back to the DAO, and throws if the entity is detached.
     */
    public void setUserInfo(UserTableInfo userInfo) {
        synchronized(this) {
            this.userInfo = userInfo;
            // userId is taken from the related row, so linking a user also rewrites this message's
            // sender column.
            userId = userInfo == null ? null : userInfo.getUserId();
            userInfo__resolvedKey = userId;
        }
    }

    /**
     * Follows the same lazy pattern as getUserInfo, keyed by chatIdUserId against
     * UserCircleTableInfoDao. A detached entity throws DaoException whenever a reload is needed,
     * rather than returning the cached value.
     */
    public UserCircleTableInfo getUserCircleTableInfo() {
        String __key = this.chatIdUserId;
        if (userCircleTableInfo__resolvedKey == null || userCircleTableInfo__resolvedKey != __key) {
            final AppDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserCircleTableInfo userCircleTableInfoNew = daoSession.getUserCircleTableInfoDao().load(__key);
            synchronized(this) {
                userCircleTableInfo = userCircleTableInfoNew;
                userCircleTableInfo__resolvedKey = __key;
            }
        }
        return userCircleTableInfo;
    }

    /**
     * Keeps chatIdUserId equal to the related row's key, so assigning a circle rewrites this
     * message's column. Passing null clears the object, the column and the resolved key.
     */
    public void setUserCircleTableInfo(UserCircleTableInfo userCircleTableInfo) {
        synchronized (this) {
            this.userCircleTableInfo = userCircleTableInfo;
            chatIdUserId = userCircleTableInfo == null ? null : userCircleTableInfo.getChatIdUserId();
            userCircleTableInfo__resolvedKey = chatIdUserId;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is non-null only after __setDaoSession was given a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Reloads this object's columns from its stored row, overwriting unsaved field changes.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Writes the current field values to the row with the same primary key through the
        // attached DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(AppDaoSession daoSession) {
        // A null session detaches the entity: myDao is cleared too, so isExitSession returns false
        // and delete, refresh, update and any relation reload throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMessageTableInfoDao() : null;
    }

    /**
     * Fills every stored column in declaration order. The session, cached relations, resolved keys
     * and creator stay unset, so relations need __setDaoSession before use.
     */
    public MessageTableInfo(String chatIdMessageId, String chatId, long remoteMessageId, String localMessageId,
                            String userId, String cancelOperator, String type, String content, String atUserIdList,
                            int readCount, int unreadCount, String readUserIdList, String unreadUserIdList, String sendStatus,
                            long preMessageId, String nextMessageId, long sequence, String reply, long gmtCreate, long gmtModify,
                            int breakpoint, int visible, int silent, int read, int latestMessageCount, int latestAtMe, String status,
                            String chatIdUserId, String futureHttpMsg, String futureSocketMsg, int version, String ext_txt_0,
                            String ext_txt_1, String ext_txt_2, String ext_txt_3, String ext_txt_4, String ext_txt_5,
                            long ext_long_0, long ext_long_1, long ext_long_2, long ext_long_3) {
        this.chatIdMessageId = chatIdMessageId;
        this.chatId = chatId;
        this.remoteMessageId = remoteMessageId;
        this.localMessageId = localMessageId;
        this.userId = userId;
        this.cancelOperator = cancelOperator;
        this.type = type;
        this.content = content;
        this.atUserIdList = atUserIdList;
        this.readCount = readCount;
        this.unreadCount = unreadCount;
        this.readUserIdList = readUserIdList;
        this.unreadUserIdList = unreadUserIdList;
        this.sendStatus = sendStatus;
        this.preMessageId = preMessageId;
        this.nextMessageId = nextMessageId;
        this.sequence = sequence;
        this.reply = reply;
        this.gmtCreate = gmtCreate;
        this.gmtModify = gmtModify;
        this.breakpoint = breakpoint;
        this.visible = visible;
        this.silent = silent;
        this.read = read;
        this.latestMessageCount = latestMessageCount;
        this.latestAtMe = latestAtMe;
        this.status = status;
        this.chatIdUserId = chatIdUserId;
        this.futureHttpMsg = futureHttpMsg;
        this.futureSocketMsg = futureSocketMsg;
        this.version = version;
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

    /**
     * Strings start null and numbers start at 0 until the setters assign them.
     */
    public MessageTableInfo() {
    }


    /** Used to resolve relations */
    private transient AppDaoSession daoSession;

    /** Used for active entity operations. */
    private transient MessageTableInfoDao myDao;

    /**
     * Cached sender row from getUserInfo or setUserInfo; it counts as current only while
     * userInfo__resolvedKey is the same reference as userId.
     */
    private UserTableInfo userInfo;

    /**
     * Cached circle row from getUserCircleTableInfo or setUserCircleTableInfo; it counts as
     * current only while its resolved key is the same reference as chatIdUserId.
     */
    private UserCircleTableInfo userCircleTableInfo;

    /** Used for to-one properties */
    private transient String userInfo__resolvedKey;

    /** Used for to-one properties */
    private transient String userCircleTableInfo__resolvedKey;

}
