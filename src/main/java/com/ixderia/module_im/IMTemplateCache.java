/*
 * Stores message templates as JSON strings, keyed by template id, in both a small in-memory LRU
 * cache and an on-disk database table. A lazily created singleton opens the database once. Saves
 * run on one background thread: Gson serializes the template, the JSON goes into the cache, and
 * then the row is inserted or replaced. getTemplate reads only the cache and queryTemplateInfo
 * reads only the database, so a row written in an earlier process is visible to queryTemplateInfo
 * but not to getTemplate until putCache fills the cache.
 */
package com.ixderia.module_im;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.LruCache;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.lib.app.dao.AppDaoMaster;
import com.lornelio.lib.app.dao.AppDaoSession;
import com.lornelio.lib.app.dao.IMTemplateInfoDao;
import com.lornelio.lib.app.db.IMTemplateInfo;
import com.lornelio.lib.app.db.manager.DBIMTemplateHelper;
import com.lornelio.malt.api.model.im.msgmodel.RealMsgTemplateMo;
import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IMTemplateCache {

    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a partly built instance.
     */
    private volatile static IMTemplateCache instance;

    private ExecutorService executor;
    private DBIMTemplateHelper templateHelper;
    private SQLiteDatabase database;
    private AppDaoMaster daoMaster;
    private AppDaoSession daoSession;
    private LruCache<String, String> cache;

    private IMTemplateCache() {
        // A single-thread executor runs saves one at a time, in the order they were submitted.
        executor = Executors.newSingleThreadExecutor();
        templateHelper = new DBIMTemplateHelper(ApiApplication.getInstance(), "IMTemplate.db");
        try {
            if (database == null || !database.isOpen()) {
                // If opening fails, database stays null, and queryTemplateInfo checks for that
                // before querying.
                database = templateHelper.getWritableDatabase();
            }
        } catch (Exception e) {
        }
        daoMaster = new AppDaoMaster(database);
        daoSession = daoMaster.newSession();

        // The default LruCache sizing counts each entry as 1, so at most 10 ids are held and an
        // eleventh put evicts the least recently used one.
        cache = new LruCache<>(10);
    }

    public static IMTemplateCache getInstance() {
        if (instance == null) {
            synchronized (IMTemplateCache.class) {
                if (instance == null) {
                    instance = new IMTemplateCache();
                }
            }
        }
        return instance;
    }

    public synchronized void saveTemplate(String id, RealMsgTemplateMo contentBean) {
        // This returns before the save runs, so a getTemplate call made right afterwards can still
        // miss.
        executor.execute(() -> doSaveTemplate(contentBean, id));
    }

    private void doSaveTemplate(RealMsgTemplateMo contentBean, String id) {
        try {
            String content = new Gson().toJson(contentBean);
            // The cache is filled before the database write, so a failed insert still leaves the
            // JSON readable through getTemplate.
            putCache(id, content);
            IMTemplateInfo info = new IMTemplateInfo();
            info.setContent(content);
            info.setTemplateId(id);
            // Because this is insertOrReplace, saving the same id again overwrites the existing
            // row.
            daoSession.getIMTemplateInfoDao().insertOrReplace(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IMTemplateInfo queryTemplateInfo(String id) {
        if (database == null) return null;
        return daoSession.queryBuilder(IMTemplateInfo.class)
                .where(IMTemplateInfoDao.Properties.TemplateId.eq(id))
                .build().unique();
    }

    public RealMsgTemplateMo getTemplate(String id) {
        // A missing or empty cached string counts as a miss and yields null.
        if (cache != null && !TextUtils.isEmpty(cache.get(id))) {
            return new Gson().fromJson(cache.get(id), RealMsgTemplateMo.class);
        }
        return null;
    }

    public void putCache(String id, String json) {
        if (cache != null) {
            cache.put(id, json);
        }
    }


}
