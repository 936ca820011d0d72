/*
 * greenDAO session that owns a single DAO, for LessonResData rows. The constructor clones the
 * shared config for that DAO and gives the clone its own identity scope. It then builds the DAO on
 * that clone and registers it, so the base session's generic insert, load and delete calls can
 * route LessonResData entities to it.
 */
package com.valratec.android.common.greendao;

import com.valratec.android.common.model.LessonResData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig lessonResDataDaoConfig;

    private final LessonResDataDao lessonResDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity cache per session; the map must hold an entry for
        // LessonResDataDao, or get returns null and the clone call throws.
        lessonResDataDaoConfig = daoConfigMap.get(LessonResDataDao.class).clone();
        lessonResDataDaoConfig.initIdentityScope(type);

        lessonResDataDao = new LessonResDataDao(lessonResDataDaoConfig, this);

        registerDao(LessonResData.class, lessonResDataDao);
    }

    public void clear() {
        // Empties only this session's cached entities; rows already in the database stay.
        lessonResDataDaoConfig.clearIdentityScope();
    }

    public LessonResDataDao getLessonResDataDao() {
        return lessonResDataDao;
    }

}
