/*
 * Gives one unit of work its own set of the twelve DAOs, each with a private identity cache. The
 * constructor clones every DaoConfig from the master's shared map and gives each clone an identity
 * scope of the requested type. It then builds the DAOs from those clones and registers each one
 * under its entity class, so the inherited generic session methods can find it. Callers take DAOs
 * from the getters, and clearAllIdentityScopes empties all twelve caches at once.
 */
package com.lornelio.lib.app.dao;

import com.lornelio.lib.app.db.ChatDraftTableInfo;
import com.lornelio.lib.app.db.ChatTableInfo;
import com.lornelio.lib.app.db.IMTemplateInfo;
import com.lornelio.lib.app.db.ListenHistroryInfo;
import com.lornelio.lib.app.db.ListenTrackInfo;
import com.lornelio.lib.app.db.ListenUpInfo;
import com.lornelio.lib.app.db.LocalMessageTableInfo;
import com.lornelio.lib.app.db.LocalSearchInfo;
import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.lib.app.db.UserCircleTableInfo;
import com.lornelio.lib.app.db.UserDetailInfo;
import com.lornelio.lib.app.db.UserTableInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class AppDaoSession extends AbstractDaoSession {

    /**
     * These are per-session clones of the master's configs. Each holds this session's identity
     * scope and is the handle that clearAllIdentityScopes works through.
     */
    private final DaoConfig chatDraftTableInfoDaoConfig;
    private final DaoConfig chatTableInfoDaoConfig;
    private final DaoConfig iMTemplateInfoDaoConfig;
    private final DaoConfig listenHistroryInfoDaoConfig;
    private final DaoConfig listenTrackInfoDaoConfig;
    private final DaoConfig listenUpInfoDaoConfig;
    private final DaoConfig localMessageTableInfoDaoConfig;
    private final DaoConfig localSearchInfoDaoConfig;
    private final DaoConfig messageTableInfoDaoConfig;
    private final DaoConfig userCircleTableInfoDaoConfig;
    private final DaoConfig userDetailInfoDaoConfig;
    private final DaoConfig userTableInfoDaoConfig;

    /**
     * These are built once in the constructor and never replaced, so each getter returns the same
     * DAO for the whole session.
     */
    private final ChatDraftTableInfoDao chatDraftTableInfoDao;
    private final ChatTableInfoDao chatTableInfoDao;
    private final IMTemplateInfoDao iMTemplateInfoDao;
    private final ListenHistroryInfoDao listenHistroryInfoDao;
    private final ListenTrackInfoDao listenTrackInfoDao;
    private final ListenUpInfoDao listenUpInfoDao;
    private final LocalMessageTableInfoDao localMessageTableInfoDao;
    private final LocalSearchInfoDao localSearchInfoDao;
    private final MessageTableInfoDao messageTableInfoDao;
    private final UserCircleTableInfoDao userCircleTableInfoDao;
    private final UserDetailInfoDao userDetailInfoDao;
    private final UserTableInfoDao userTableInfoDao;

     /**
      * daoConfigMap must come from an AppDaoMaster with all twelve DAO classes registered. A
      * missing entry makes get return null, and the clone call then throws NullPointerException
      * before any session exists.
      */
     public AppDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's config untouched, so the scope set next belongs to this
        // session alone. Without the clone, each new session from the same master would replace
        // the cache used by earlier ones.
        chatDraftTableInfoDaoConfig = daoConfigMap.get(ChatDraftTableInfoDao.class).clone();
        // IdentityScopeType.Session attaches a cache keyed by primary key; None keeps no cache,
        // and each load builds a new object.
        chatDraftTableInfoDaoConfig.initIdentityScope(type);

        chatTableInfoDaoConfig = daoConfigMap.get(ChatTableInfoDao.class).clone();
        chatTableInfoDaoConfig.initIdentityScope(type);

        iMTemplateInfoDaoConfig = daoConfigMap.get(IMTemplateInfoDao.class).clone();
        iMTemplateInfoDaoConfig.initIdentityScope(type);

        listenHistroryInfoDaoConfig = daoConfigMap.get(ListenHistroryInfoDao.class).clone();
        listenHistroryInfoDaoConfig.initIdentityScope(type);

        listenTrackInfoDaoConfig = daoConfigMap.get(ListenTrackInfoDao.class).clone();
        listenTrackInfoDaoConfig.initIdentityScope(type);

        listenUpInfoDaoConfig = daoConfigMap.get(ListenUpInfoDao.class).clone();
        listenUpInfoDaoConfig.initIdentityScope(type);

        localMessageTableInfoDaoConfig = daoConfigMap.get(LocalMessageTableInfoDao.class).clone();
        localMessageTableInfoDaoConfig.initIdentityScope(type);

        localSearchInfoDaoConfig = daoConfigMap.get(LocalSearchInfoDao.class).clone();
        localSearchInfoDaoConfig.initIdentityScope(type);

        messageTableInfoDaoConfig = daoConfigMap.get(MessageTableInfoDao.class).clone();
        messageTableInfoDaoConfig.initIdentityScope(type);

        userCircleTableInfoDaoConfig = daoConfigMap.get(UserCircleTableInfoDao.class).clone();
        userCircleTableInfoDaoConfig.initIdentityScope(type);

        userDetailInfoDaoConfig = daoConfigMap.get(UserDetailInfoDao.class).clone();
        userDetailInfoDaoConfig.initIdentityScope(type);

        userTableInfoDaoConfig = daoConfigMap.get(UserTableInfoDao.class).clone();
        userTableInfoDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because each DAO takes its
        // config and this session when it is constructed.
        chatDraftTableInfoDao = new ChatDraftTableInfoDao(chatDraftTableInfoDaoConfig, this);
        chatTableInfoDao = new ChatTableInfoDao(chatTableInfoDaoConfig, this);
        iMTemplateInfoDao = new IMTemplateInfoDao(iMTemplateInfoDaoConfig, this);
        listenHistroryInfoDao = new ListenHistroryInfoDao(listenHistroryInfoDaoConfig, this);
        listenTrackInfoDao = new ListenTrackInfoDao(listenTrackInfoDaoConfig, this);
        listenUpInfoDao = new ListenUpInfoDao(listenUpInfoDaoConfig, this);
        localMessageTableInfoDao = new LocalMessageTableInfoDao(localMessageTableInfoDaoConfig, this);
        localSearchInfoDao = new LocalSearchInfoDao(localSearchInfoDaoConfig, this);
        messageTableInfoDao = new MessageTableInfoDao(messageTableInfoDaoConfig, this);
        userCircleTableInfoDao = new UserCircleTableInfoDao(userCircleTableInfoDaoConfig, this);
        userDetailInfoDao = new UserDetailInfoDao(userDetailInfoDaoConfig, this);
        userTableInfoDao = new UserTableInfoDao(userTableInfoDaoConfig, this);

        // Maps each entity class to its DAO. The inherited type-based methods, such as
        // insert(entity) or load(Class, key), use this map to choose a DAO, and they fail for an
        // entity class left out here.
        registerDao(ChatDraftTableInfo.class, chatDraftTableInfoDao);
        registerDao(ChatTableInfo.class, chatTableInfoDao);
        registerDao(IMTemplateInfo.class, iMTemplateInfoDao);
        registerDao(ListenHistroryInfo.class, listenHistroryInfoDao);
        registerDao(ListenTrackInfo.class, listenTrackInfoDao);
        registerDao(ListenUpInfo.class, listenUpInfoDao);
        registerDao(LocalMessageTableInfo.class, localMessageTableInfoDao);
        registerDao(LocalSearchInfo.class, localSearchInfoDao);
        registerDao(MessageTableInfo.class, messageTableInfoDao);
        registerDao(UserCircleTableInfo.class, userCircleTableInfoDao);
        registerDao(UserDetailInfo.class, userDetailInfoDao);
        registerDao(UserTableInfo.class, userTableInfoDao);
    }
    
    /**
     * Empties every session cache, so later loads read rows from the database instead of returning
     * objects already held. Objects handed out earlier keep their old field values. With scope
     * None, there is nothing to clear.
     */
    public void clearAllIdentityScopes() {
        chatDraftTableInfoDaoConfig.clearIdentityScope();
        chatTableInfoDaoConfig.clearIdentityScope();
        iMTemplateInfoDaoConfig.clearIdentityScope();
        listenHistroryInfoDaoConfig.clearIdentityScope();
        listenTrackInfoDaoConfig.clearIdentityScope();
        listenUpInfoDaoConfig.clearIdentityScope();
        localMessageTableInfoDaoConfig.clearIdentityScope();
        localSearchInfoDaoConfig.clearIdentityScope();
        messageTableInfoDaoConfig.clearIdentityScope();
        userCircleTableInfoDaoConfig.clearIdentityScope();
        userDetailInfoDaoConfig.clearIdentityScope();
        userTableInfoDaoConfig.clearIdentityScope();
    }

    /**
     * DAOs from different sessions do not share cached entities, so for the same key this
     * session's DAO and another session's return different objects.
     */
    public ChatDraftTableInfoDao getChatDraftTableInfoDao() {
        return chatDraftTableInfoDao;
    }

    public ChatTableInfoDao getChatTableInfoDao() {
        return chatTableInfoDao;
    }

    public IMTemplateInfoDao getIMTemplateInfoDao() {
        return iMTemplateInfoDao;
    }

    public ListenHistroryInfoDao getListenHistroryInfoDao() {
        return listenHistroryInfoDao;
    }

    public ListenTrackInfoDao getListenTrackInfoDao() {
        return listenTrackInfoDao;
    }

    public ListenUpInfoDao getListenUpInfoDao() {
        return listenUpInfoDao;
    }

    public LocalMessageTableInfoDao getLocalMessageTableInfoDao() {
        return localMessageTableInfoDao;
    }

    public LocalSearchInfoDao getLocalSearchInfoDao() {
        return localSearchInfoDao;
    }

    public MessageTableInfoDao getMessageTableInfoDao() {
        return messageTableInfoDao;
    }

    public UserCircleTableInfoDao getUserCircleTableInfoDao() {
        return userCircleTableInfoDao;
    }

    public UserDetailInfoDao getUserDetailInfoDao() {
        return userDetailInfoDao;
    }

    public UserTableInfoDao getUserTableInfoDao() {
        // A new table needs its own config field, DAO field, clone, construction, registration,
        // clear call and getter in this class, plus a registration in AppDaoMaster.
        return userTableInfoDao;
    }

}
