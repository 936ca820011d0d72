/*
 * Keeps each logged-in user's listening progress and listening history in a local database named
 * after that user, and feeds play records into the upload queue held by UpListenManager. The
 * public ...Async methods hand work to one single-thread executor, so writes run off the caller's
 * thread and in the order they were submitted. The query methods read the DAO session directly on
 * the caller's thread, so they may not yet see writes still queued. The singleton is bound to
 * whichever user was logged in when it was built. reset drops it, rebuilds it for the current user
 * and pulls that user's history, then per-track positions, from the server into the new database.
 */
package com.lornelio.malt.listen.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import api.PlayerApplication;

import com.lornelio.lib.app.dao.AppDaoMaster;
import com.lornelio.lib.app.dao.AppDaoSession;
import com.lornelio.lib.app.dao.ListenHistroryInfoDao;
import com.lornelio.lib.app.dao.ListenTrackInfoDao;
import com.lornelio.lib.app.db.ListenHistroryInfo;
import com.lornelio.lib.app.db.ListenTrackInfo;
import com.lornelio.lib.app.db.manager.DBListenHelper;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenHisAllMo;
import com.lornelio.malt.api.model.listen.ListenHisRecordMo;
import com.lornelio.malt.api.model.listen.UpPlayModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.player.manager.PlayerStateEnum;
import com.lornelio.malt.listen.utils.UpLoadListenManager;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listen数据缓存
 */
public class ListenDataManager {

    /**
     * 对象（为了防止指令重排）
     */
    private static volatile ListenDataManager instance;

    /**
     * Single worker thread, so every queued write, the server sync writes and the close queued by
     * reset run one at a time in submission order.
     */
    private ExecutorService executor;
    private DBListenHelper dbHelper;
    private SQLiteDatabase database;
    private AppDaoMaster daoMaster;
    private AppDaoSession daoSession;

    /**
     * With no user id available, the early return leaves the executor, helper and DAO session
     * null, so the instance works only if a user was logged in when getInstance first ran.
     */
    private ListenDataManager() {
        String userId = "";
        if (PlayerApplication.getUserInfo() != null) {
            userId = PlayerApplication.getUserInfo().getUserId();
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        executor = Executors.newSingleThreadExecutor();

        // One database file per user, so switching users switches files; for user id 42 the file
        // is listen42.db.
        dbHelper = new DBListenHelper(PlayerApplication.getAppContext(), "listen" + userId + ".db");
        try {
            if (database == null || !database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
        } catch (Exception e) {
            //do nothings
        }
        daoMaster = new AppDaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static ListenDataManager getInstance() {
        // Double-checked locking: the unlocked check skips the lock once the instance is built,
        // and the locked check stops two threads that both saw null from each building one. The
        // volatile field keeps a half-built object from being seen.
        if (instance == null) {
            synchronized (ListenDataManager.class) {
                if (instance == null) {
                    instance = new ListenDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 异步保存播放信息
     */
    public void saveTrackInfoAsync(long trackId, int curTime, long albumId) {
        // Returns at once and the row is written later on the executor thread, so a
        // getTrackCurTime call right after may still see the previous value.
        executor.execute(() -> saveTrackInfo(trackId, curTime, albumId));
    }

    /**
     * 保存播放信息
     */
    private void saveTrackInfo(long trackId, int curTime, long albumId) {
        // insertOrReplace overwrites a stored row with the same key instead of failing. A failure
        // is only printed and never reaches the caller.
        try {
            daoSession.getListenTrackInfoDao().insertOrReplace(new ListenTrackInfo(trackId, curTime, albumId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前播放时间
     */
    public int getTrackCurTime(long trackId) {
        // Reads on the caller's thread straight from the session; a track with no stored row
        // starts from 0.
        ListenTrackInfo info = daoSession.queryBuilder(ListenTrackInfo.class)
                .where(ListenTrackInfoDao.Properties.TrackId.eq(trackId)).build().unique();
        if (info != null) {
            return info.getCurTime();
        }
        return 0;
    }

    /**
     * 播放状态
     */
    public void recordPlayAsync(boolean isVIP, boolean isPlay, long albumId, long trackId, String cover, String albumName, String trackName, int type, int curTime, long startTime, int duration) {
        // Zeroes the shared play-time counter on the caller's thread before the record is queued,
        // so this happens even when recordPlay later drops the record.
        UpLoadListenManager.INSTANCE.setPlayTime(0);
        executor.execute(() -> recordPlay(albumId, curTime, duration, trackId, startTime, albumName, cover, trackName, type, isVIP, isPlay));
    }

    /**
     * 播放状态
     */
    private void recordPlay(long albumId, int curTime, int duration, long trackId, long startTime, String albumName, String cover, String name, int type, boolean isVIP, boolean isPlay) {
        // A record with no album, no position or no length is dropped whole: nothing is queued for
        // upload and history is untouched.
        if (albumId == 0 || curTime == 0 || duration == 0) {
            return;
        }
        try {
            boolean connect = isNetworkAvailable();

            //播放记录
            int seq = 0;
            // seq is 1 when the player's state key equals PLAYER_LISTEN's key, otherwise 0. The
            // state is read on the executor thread, so it can differ from the state when
            // recordPlayAsync was called.
            if (TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key)) {
                seq = 1;
            }
            // The network flag is inverted: 0 when a network is available, 1 when not.
            UpPlayModel mModel = new UpPlayModel(albumId, trackId, duration, curTime, startTime, connect ? 0 : 1, ListenPlayerManager.getInstance().isReady(), seq);

            // The upload record is queued before the album-name check below, so tracks without an
            // album name are still uploaded but get no history row.
            UpListenManager.getInstance().saveUpInfoAsync(new Gson().toJson(mModel));
            if (TextUtils.isEmpty(albumName)) {
                return;
            }

            //第XXX次播放
            ListenHistroryInfo count = daoSession.queryBuilder(ListenHistroryInfo.class)
                    .where(ListenHistroryInfoDao.Properties.AlbumId.eq(albumId)).build().unique();
            // Play count per album is 0 on the first record and the stored count plus one after
            // that, so a stored count of 3 is written as 4.
            int count1 = 0;
            if (count != null) {
                count1 = count.getCount() + 1;
            }

            ListenHistroryInfo listenHistroryInfo = new ListenHistroryInfo(albumId, trackId, cover, albumName, name, duration, type, curTime, startTime, count1, 0, isVIP, isPlay);
            daoSession.getListenHistroryInfoDao().insertOrReplace(listenHistroryInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存听文章音频播放信息
     */
    public void saveHistoryAsync(boolean isVIP, boolean isPlay, long albumId, long trackId, String cover, String albumName, String name, int type, int duration, long startTime) {
        executor.execute(() -> saveHistory(albumId, albumName, trackId, cover, name, type, duration, startTime, isVIP, isPlay));
    }

    /**
     * 保存听文章音频播放信息
     */
    private void saveHistory(long albumId, String albumName, long trackId, String cover, String name, int type,
                             int duration, long startTime, boolean isVIP, boolean isPlay) {
        try {
            // Skips rows that getHistoryPage and getRecentHistory would exclude anyway: album id 0
            // or an empty album title.
            if (albumId == 0 || TextUtils.isEmpty(albumName)) {
                return;
            }
            ListenHistroryInfo count = daoSession.queryBuilder(ListenHistroryInfo.class)
                    .where(ListenHistroryInfoDao.Properties.AlbumId.eq(albumId)).build().unique();
            // Same count rule as in recordPlay: 0 for an album with no stored row, otherwise the
            // stored count plus one.
            int count1 = 0;
            if (count != null) {
                count1 = count.getCount() + 1;
            }
            ListenHistroryInfo listenHistroryInfo = new ListenHistroryInfo(albumId, trackId, cover, albumName, name, 0, type, duration, startTime, count1, 0, isVIP, isPlay);
            daoSession.getListenHistroryInfoDao().insertOrReplace(listenHistroryInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存听文章音频播放信息
     */
    public void saveHistoryRecordAsync(boolean isVIP, boolean isPlay, long albumId, long trackId, String cover, String albumName, String name, int type, int duration, long startTime, int count) {
        executor.execute(() -> saveHistoryRecord(albumId, trackId, cover, albumName, name, type, duration, startTime, count, isVIP, isPlay));
    }


    /**
     * 保存听文章音频播放信息
     */
    private void saveHistoryRecord(long albumId, long trackId, String cover, String albumName, String name, int type, int duration, long startTime, int count, boolean isVIP, boolean isPlay) {
        try {
            //第XXX次播放
            ListenHistroryInfo count1 = daoSession.queryBuilder(ListenHistroryInfo.class)
                    .where(ListenHistroryInfoDao.Properties.AlbumId.eq(albumId)).build().unique();

            // Stores the caller's count as given, without adding to the stored one, so rows synced
            // from the server keep the server's count.
            ListenHistroryInfo listenHistroryInfo = new ListenHistroryInfo(albumId, trackId, cover, albumName, name, 0, type, duration, startTime, count, 0, isVIP, isPlay);
            daoSession.getListenHistroryInfoDao().insertOrReplace(listenHistroryInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 用本地历史填充专辑的最近播放信息
     */
    public ListenAlbumModel fillHistoryInfo(ListenAlbumModel mModel) {
        // Fills the model in place and returns the same object; with no history row for the album
        // its fields stay as they were.
        ListenHistroryInfo listenInfo = daoSession.queryBuilder(ListenHistroryInfo.class)
                .where(ListenHistroryInfoDao.Properties.AlbumId.eq(mModel.getAlbumId())).build().unique();
        if (listenInfo != null) {
            mModel.setRecentTrack(listenInfo.getTrackTitle());
            mModel.setRecentDuration(listenInfo.getPlayedSecs());
            mModel.setDuration(listenInfo.getAllAuration());
            mModel.setRecentTrackId(listenInfo.getTrackId());
        }
        return mModel;
    }


    /**
     * 历史数据
     */
    public List<ListenHistroryInfo> getHistoryPage(int page, int limit) {
        // Pages are 1-based and newest first by start time: page 2 with limit 20 skips the first
        // 20 rows and returns the next 20. Rows with album id 0 or an empty title are left out.
        return daoSession.getListenHistroryInfoDao().queryBuilder()
                .orderDesc(ListenHistroryInfoDao.Properties.StartedAt)
                .where(ListenHistroryInfoDao.Properties.AlbumId.notEq(0), ListenHistroryInfoDao.Properties.AlbumTitle.notEq(""))
                .offset((page - 1) * limit).limit(limit).list();
    }


    /**
     * 清除全部
     */
    public void clearAllAsync() {
        executor.execute(this::clearAllData);
    }

    /**
     * 清除全部
     */
    private void clearAllData() {
        try {
            // History rows are deleted first; if that throws, the track positions are left in
            // place. The upload queue in UpListenManager is not touched.
            daoSession.getListenHistroryInfoDao().deleteAll();
            daoSession.getListenTrackInfoDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除历史记录
     */
    public void removeHistoryAsync(long albumId) {
        executor.execute(() -> removeHistory(albumId));
    }

    /**
     * 删除历史记录
     */
    private void removeHistory(long albumId) {
        try {
            ListenHistroryInfo listenHistroryInfo = daoSession.queryBuilder(ListenHistroryInfo.class)
                    .where(ListenHistroryInfoDao.Properties.AlbumId.eq(albumId)).build().unique();
            // Deletes the album's history row, then every stored track position of that album as
            // one batch; an exception at any step is printed and stops the remaining steps.
            daoSession.delete(listenHistroryInfo);
            ListenTrackInfoDao dao = daoSession.getListenTrackInfoDao();
            List<ListenTrackInfo> list = dao.queryBuilder().where(ListenTrackInfoDao.Properties.AlbumId.eq(Long.valueOf(albumId))).list();
            dao.deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 最近30天播放次数最多的10条历史记录
     */
    public List<ListenHistroryInfo> getRecentHistory() {
        // The window is 30 × 24 × 3600 × 1000 = 2,592,000,000 ms; the L suffix makes this long
        // arithmetic, because the product exceeds the int maximum of 2,147,483,647. Of the rows
        // inside the window, the 10 with the highest play count are returned.
        return daoSession.getListenHistroryInfoDao().queryBuilder()
                .where(ListenHistroryInfoDao.Properties.StartedAt.gt(System.currentTimeMillis() - 30L * 24 * 3600 * 1000), ListenHistroryInfoDao.Properties.AlbumId.notEq(0), ListenHistroryInfoDao.Properties.AlbumTitle.notEq(""))
                .orderDesc(ListenHistroryInfoDao.Properties.Count).limit(10).list();
    }

    /**
     * Drops the singleton and rebuilds it, so the database file follows the user who is logged in
     * now. The upload manager is reset first, then the server copy is pulled into the rebuilt
     * manager's database (not into the dropped one's, which is the previous user's).
     */
    public void reset() {
        ListenDataManager old = instance;
        // Clearing the field first makes getInstance below build a new manager for the current
        // user, while old still reaches the previous one for cleanup.
        instance = null;
        if (old != null && old.executor != null) {
            SQLiteDatabase oldDatabase = old.database;
            // Writes already queued run first; the old database is closed after them.
            old.executor.execute(() -> {
                if (oldDatabase != null && oldDatabase.isOpen()) {
                    oldDatabase.close();
                }
            });
            // shutdown lets the queued writes and the close finish but refuses new tasks, so later
            // calls through a held reference to the old manager throw instead of writing to the
            // closed database.
            old.executor.shutdown();
        }
        UpListenManager.getInstance().reset();
        // The sync starts on the new instance, so its callbacks queue writes on the new executor
        // into the current user's file.
        getInstance().fetchAllFromServer();
    }

    private void fetchRecordsFromServer() {
        // Pulls per-track positions from the server. A null result or null model saves nothing,
        // and a failure is ignored, so local positions stay as they were.
        RetrofitClient.getInstance()
                .create(ListenContentApi.class)
                .listListenRecords()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenHisRecordMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenHisRecordMo>> result) {
                        if (result == null) {
                            return;
                        }
                        List<ListenHisRecordMo> dataList = result.model;
                        if (dataList == null) {
                            return;
                        }
                        saveTrackRecordsAsync(dataList);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * Pulls album history, then calls fetchRecordsFromServer from both callbacks, so track records
     * are fetched once whether the history call succeeded or failed.
     */
    private void fetchAllFromServer() {
        RetrofitClient.getInstance()
                .create(ListenContentApi.class)
                .listListenHistory()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenHisAllMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenHisAllMo>> result) {
                        if (result != null) {
                            List<ListenHisAllMo> dataList = result.model;
                            if (dataList != null) {
                                saveHistoryListAsync(dataList);
                            }
                        }
                        fetchRecordsFromServer();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        fetchRecordsFromServer();
                    }
                });
    }

    /**
     * 异步保存听专辑音频播放历史数据
     */
    public void saveTrackRecordsAsync(List<ListenHisRecordMo> dataList) {
        executor.execute(() -> saveTrackRecords(dataList));
    }

    /**
     * 保存听专辑音频播放历史数据
     */
    private void saveTrackRecords(final List<ListenHisRecordMo> dataList) {
        try {
            // One insertOrReplace per record; an exception stops the loop, and rows written before
            // it stay.
            for (ListenHisRecordMo recordsMo : dataList) {
                ListenTrackInfo at = new ListenTrackInfo(recordsMo.getTrackId(), recordsMo.getPlayedSecs(), recordsMo.getAlbumId());
                daoSession.getListenTrackInfoDao().insertOrReplace(at);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 异步保存听文章音频播放历史数据
     */
    public void saveHistoryListAsync(List<ListenHisAllMo> dataList) {
        executor.execute(() -> saveHistoryList(dataList));
    }


    /**
     * 保存听文章音频播放历史数据
     */
    private void saveHistoryList(final List<ListenHisAllMo> dataList) {
        try {
            for (ListenHisAllMo recordsMo : dataList) {
                // Runs on the executor and queues one more task per item on the same executor, so
                // these rows are written only after this loop ends, in list order. Paid maps to
                // isVIP, finished maps to isPlay, the duration is 0, and the server's count is
                // stored unchanged. A missing album or track throws and ends the loop, but items
                // already queued are still written.
                saveHistoryRecordAsync(recordsMo.getAlbum().isPaid(), recordsMo.getAlbum().isFinished(), recordsMo.getAlbum().getAlbumId(), recordsMo.getTrack().getTrackId(), recordsMo.getAlbum().getAlbumCover(), recordsMo.getAlbum().getAlbumTitle(), recordsMo.getTrack().getTrackTitle(), recordsMo.getTrack().getSource(), 0, recordsMo.getStartedAt(), recordsMo.getAlbum().getCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True only when a connectivity service exists and reports an active network that is
     * available; a missing service, no active network or any exception gives false.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivity = getConnectivityManager();
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                return info != null && info.isAvailable();
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null instead of throwing when the application instance or the service lookup fails,
     * which isNetworkAvailable treats as offline.
     */
    private static ConnectivityManager getConnectivityManager() {
        try {
            return (ConnectivityManager) PlayerApplication.getInstance2().getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            return null;
        }
    }

}
