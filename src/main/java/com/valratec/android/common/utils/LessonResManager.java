/*
 * Process-wide singleton that keeps lesson resource records, each with a url and a file MD5, in a
 * greenDAO database named "dooby". init opens the database and DAO and must run before the other
 * methods. Until it succeeds, dao is null and each DAO call throws, is caught and logged: saveAll
 * then does nothing, clearAll returns false and getFileMd5ByUrl returns an empty string.
 */
package com.valratec.android.common.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.evrilin.android.common.utils.Logger2;
import com.valratec.android.common.greendao.DaoMaster;
import com.valratec.android.common.greendao.LessonResDataDao;
import com.valratec.android.common.model.LessonResData;

import java.util.List;

public class LessonResManager {

    private volatile static LessonResManager instance;

    private LessonResDataDao dao;

    private LessonResManager() {
    }

    public void init(Context context) {
        try {
            SQLiteDatabase db = new DaoMaster.DevOpenHelper(context, "dooby", null).getWritableDatabase();
            this.dao = new DaoMaster(db).newSession().getLessonResDataDao();
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * Double-checked locking on the volatile field creates the instance once, even when first
     * calls arrive concurrently.
     */
    public static LessonResManager getInstance() {
        if (instance == null) {
            synchronized (LessonResManager.class) {
                if (instance == null) {
                    instance = new LessonResManager();
                }
            }
        }
        return instance;
    }

    /**
     * An empty string covers no row for the url, a failed query and an uninitialised manager
     * alike; callers cannot tell these apart.
     */
    public String getFileMd5ByUrl(String url) {
        LessonResData lessonResData = queryByUrl(url);
        return lessonResData != null ? lessonResData.file_md5 : "";
    }

    public void saveAll(List<LessonResData> data) {
        try {
            // Writes the whole list in one transaction, replacing rows that share a key; a failure
            // is only logged.
            dao.insertOrReplaceInTx(data);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public boolean clearAll() {
        try {
            dao.deleteAll();
            return true;
        } catch (Exception e) {
            Logger2.logError(e);
            return false;
        }
    }


    /**
     * unique() returns null when no row matches and throws when more than one does; that exception
     * is caught here and also yields null.
     */
    @Nullable
    private LessonResData queryByUrl(String url) {
        try {
            return dao.queryBuilder()
                    .where(LessonResDataDao.Properties.Url.eq(url))
                    .build().unique();
        } catch (Exception e) {
            Logger2.logError(e);
            return null;
        }
    }
}
