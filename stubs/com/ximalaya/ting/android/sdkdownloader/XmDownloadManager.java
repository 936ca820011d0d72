// Stand-in for the Ximalaya open SDK downloader (com.ximalaya.ting.android.sdkdownloader, vendor download, not served by the registry):
// the track download queue. Tracks are added by id (looked up in the catalogue through CommonRequest.getBatchTracks),
// downloaded over HTTP from their download url (else play url) into the save path by at most maxDownloadThread
// workers, can be paused, resumed, cancelled and deleted, and the queue (with each track's state, size and file)
// is kept in <savePath>/xm_download_records.json so that it survives a restart. Listeners hear of every step on the
// main thread.
package com.ximalaya.ting.android.sdkdownloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDoSomethingProgress;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IXmDownloadTrackCallBack;
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;
import com.ximalaya.ting.android.sdkdownloader.exception.BaseRuntimeException;
import com.ximalaya.ting.android.sdkdownloader.http.TaskInfo;
import com.ximalaya.ting.android.sdkdownloader.http.app.RequestTracker;
import com.ximalaya.ting.android.sdkdownloader.http.request.UriRequest;
import com.ximalaya.ting.android.sdkdownloader.model.XmDownloadAlbum;
import com.ximalaya.ting.android.sdkdownloader.task.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class XmDownloadManager {
    private static final String RECORDS_FILE = "xm_download_records.json";
    private static volatile XmDownloadManager sInstance;

    private final Builder mConfig;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    private final OkHttpClient mClient;
    private final ExecutorService mWorkers;
    private final List<IXmDownloadTrackCallBack> mListeners = new CopyOnWriteArrayList<>();
    /** every track in the queue, in the order it was added */
    private final LinkedHashMap<Long, Track> mRecords = new LinkedHashMap<>();
    private final Map<Long, Call> mRunning = new HashMap<>();

    private XmDownloadManager(Builder config) {
        mConfig = config;
        mClient = new OkHttpClient.Builder()
                .connectTimeout(config.connectionTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeOut, TimeUnit.MILLISECONDS)
                .build();
        mWorkers = Executors.newFixedThreadPool(Math.max(1, config.maxDownloadThread));
        loadRecords();
    }

    /** starts configuring the downloader; create() makes it the instance */
    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    public static XmDownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (XmDownloadManager.class) {
                // not set up by the app: a queue with the default settings in the temp folder
                if (sInstance == null) {
                    sInstance = new XmDownloadManager(new Builder(null)
                            .savePath(new File(System.getProperty("java.io.tmpdir"), "xm_download").getAbsolutePath()));
                }
            }
        }
        return sInstance;
    }

    // ---- listeners

    public void addDownloadStatueListener(IXmDownloadTrackCallBack listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeDownloadStatueListener(IXmDownloadTrackCallBack listener) {
        mListeners.remove(listener);
    }

    // ---- adding

    public void downloadSingleTrack(long trackId, boolean startNow, IDoSomethingProgress<AddDownloadException> progress) {
        downloadTracks(Collections.singletonList(trackId), startNow, progress);
    }

    /** looks the tracks up in the catalogue and queues them; tracks already queued are left as they are */
    public void downloadTracks(final List<Long> trackIds, final boolean startNow, final IDoSomethingProgress<AddDownloadException> progress) {
        if (progress != null) progress.begin();
        if (trackIds == null || trackIds.isEmpty()) {
            if (progress != null) progress.fail(new AddDownloadException("no tracks given"));
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (Long id : trackIds) {
            if (ids.length() > 0) ids.append(',');
            ids.append(id);
        }
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids.toString());
        CommonRequest.getBatchTracks(params, new IDataCallBack<BatchTrackList>() {
            @Override
            public void onSuccess(BatchTrackList list) {
                List<Track> added = new ArrayList<>();
                synchronized (mRecords) {
                    if (list != null && list.getTracks() != null) {
                        for (Track track : list.getTracks()) {
                            if (!trackIds.contains(track.getDataId()) || mRecords.containsKey(track.getDataId())) continue;
                            if (TextUtils.isEmpty(sourceUrl(track))) continue;
                            track.setDownloadStatus(startNow ? DownloadState.WAITING.ordinal() : DownloadState.STOPPED.ordinal());
                            track.setDownloadedSize(0);
                            mRecords.put(track.getDataId(), track);
                            added.add(track);
                        }
                    }
                    saveRecords();
                }
                if (added.isEmpty()) {
                    if (progress != null) progress.fail(new AddDownloadException("none of the tracks can be downloaded"));
                    return;
                }
                if (progress != null) progress.success();
                if (startNow) {
                    for (Track track : added) enqueue(track);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (progress != null) progress.fail(new AddDownloadException(code + ": " + message));
            }
        });
    }

    // ---- states

    public DownloadState getSingleTrackDownloadStatus(long trackId) {
        synchronized (mRecords) {
            Track track = mRecords.get(trackId);
            return track == null ? DownloadState.NOADD : state(track);
        }
    }

    public Map<Long, DownloadState> getTracksDownloadStatus(List<Long> trackIds) {
        Map<Long, DownloadState> map = new HashMap<>();
        if (trackIds != null) {
            for (Long id : trackIds) map.put(id, getSingleTrackDownloadStatus(id));
        }
        return map;
    }

    /** whether a track is being downloaded now */
    public boolean haveDownloadingTask() {
        synchronized (mRecords) {
            for (Track track : mRecords.values()) {
                if (state(track) == DownloadState.STARTED) return true;
            }
        }
        return false;
    }

    /** the tracks downloaded (finished = true) or still in the queue (finished = false) */
    public List<Track> getDownloadTracks(boolean finished) {
        List<Track> list = new ArrayList<>();
        synchronized (mRecords) {
            for (Track track : mRecords.values()) {
                if ((state(track) == DownloadState.FINISHED) == finished) list.add(track);
            }
        }
        return list;
    }

    public int getDownloadTrackCount(boolean finished) {
        return getDownloadTracks(finished).size();
    }

    public List<Track> getDownloadTrackInAlbum(long albumId, boolean finished) {
        List<Track> list = new ArrayList<>();
        for (Track track : getDownloadTracks(finished)) {
            if (track.getAlbum() != null && track.getAlbum().getAlbumId() == albumId) list.add(track);
        }
        return list;
    }

    /** the albums of the downloaded (finished = true) or queued tracks, with their track count and size */
    public List<XmDownloadAlbum> getDownloadAlbums(boolean finished) {
        LinkedHashMap<Long, XmDownloadAlbum> albums = new LinkedHashMap<>();
        for (Track track : getDownloadTracks(finished)) {
            if (track.getAlbum() == null) continue;
            long albumId = track.getAlbum().getAlbumId();
            XmDownloadAlbum album = albums.get(albumId);
            if (album == null) {
                album = new XmDownloadAlbum();
                album.setAlbumId(albumId);
                album.setAlbumTitle(track.getAlbum().getAlbumTitle());
                album.setCoverUrlSmall(track.getAlbum().getCoverUrlSmall());
                album.setCoverUrlMiddle(track.getAlbum().getCoverUrlMiddle());
                album.setCoverUrlLarge(track.getAlbum().getCoverUrlLarge());
                albums.put(albumId, album);
            }
            album.setTrackCount(album.getTrackCount() + 1);
            album.setDownloadTrackSize(album.getDownloadTrackSize() + Math.max(track.getDownloadSize(), track.getDownloadedSize()));
        }
        return new ArrayList<>(albums.values());
    }

    // ---- pause / resume

    public void pauseDownloadSingleTrack(long trackId) {
        Call call;
        Track track;
        synchronized (mRecords) {
            track = mRecords.get(trackId);
            if (track == null || state(track) == DownloadState.FINISHED) return;
            track.setDownloadStatus(DownloadState.STOPPED.ordinal());
            call = mRunning.remove(trackId);
            saveRecords();
        }
        if (call != null) call.cancel();
        final Track paused = track;
        mMain.post(() -> {
            for (IXmDownloadTrackCallBack l : mListeners) l.onCancelled(paused, new Callback.CancelledException("paused"));
        });
    }

    public void resumeDownloadSingleTrack(long trackId) {
        Track track;
        synchronized (mRecords) {
            track = mRecords.get(trackId);
            if (track == null) return;
            DownloadState s = state(track);
            if (s == DownloadState.FINISHED || s == DownloadState.STARTED || s == DownloadState.WAITING) return;
            track.setDownloadStatus(DownloadState.WAITING.ordinal());
            saveRecords();
        }
        enqueue(track);
    }

    public void pauseAllDownloads() {
        for (Track track : getDownloadTracks(false)) pauseDownloadSingleTrack(track.getDataId());
    }

    public void resumeAllDownloads() {
        for (Track track : getDownloadTracks(false)) resumeDownloadSingleTrack(track.getDataId());
    }

    // ---- removing

    /** deletes downloaded tracks: their files and their records */
    public void clearDownloadedTracks(List<Long> trackIds, IDoSomethingProgress<BaseRuntimeException> progress) {
        removeTracks(trackIds, progress);
    }

    /** takes tracks that are not finished out of the queue, with their partial files */
    public void cancelDownloadTracks(List<Long> trackIds, IDoSomethingProgress<BaseRuntimeException> progress) {
        removeTracks(trackIds, progress);
    }

    /** takes every unfinished track out of the queue */
    public void clearAllDownloadingTracks(IDoSomethingProgress<BaseRuntimeException> progress) {
        List<Long> ids = new ArrayList<>();
        for (Track track : getDownloadTracks(false)) ids.add(track.getDataId());
        removeTracks(ids, progress);
    }

    /** deletes every downloaded track of an album */
    public void clearDownloadedAlbum(long albumId, IDoSomethingProgress<BaseRuntimeException> progress) {
        List<Long> ids = new ArrayList<>();
        for (Track track : getDownloadTrackInAlbum(albumId, true)) ids.add(track.getDataId());
        removeTracks(ids, progress);
    }

    private void removeTracks(final List<Long> trackIds, final IDoSomethingProgress<BaseRuntimeException> progress) {
        if (progress != null) progress.begin();
        mWorkers.execute(() -> {
            try {
                List<Call> calls = new ArrayList<>();
                List<Track> removed = new ArrayList<>();
                synchronized (mRecords) {
                    for (Long id : trackIds) {
                        Track track = mRecords.remove(id);
                        if (track == null) continue;
                        Call call = mRunning.remove(id);
                        if (call != null) calls.add(call);
                        removed.add(track);
                    }
                    saveRecords();
                }
                for (Call call : calls) call.cancel();
                for (Track track : removed) {
                    if (track.getDownloadedSaveFilePath() != null) new File(track.getDownloadedSaveFilePath()).delete();
                    new File(partFile(track)).delete();
                    if (mConfig.requestTracker != null) {
                        mConfig.requestTracker.onRemoved(new UriRequest(sourceUrl(track), track.getDownloadedSaveFilePath()));
                    }
                }
                mMain.post(() -> {
                    if (progress != null) progress.success();
                    for (IXmDownloadTrackCallBack l : mListeners) l.onRemoved();
                });
            } catch (RuntimeException e) {
                mMain.post(() -> {
                    if (progress != null) progress.fail(new BaseRuntimeException("remove failed", e));
                });
            }
        });
    }

    // ---- the work

    private static DownloadState state(Track track) {
        int s = track.getDownloadStatus();
        DownloadState[] all = DownloadState.values();
        return s >= 0 && s < all.length ? all[s] : DownloadState.NOADD;
    }

    private static String sourceUrl(Track track) {
        if (!TextUtils.isEmpty(track.getDownloadUrl())) return track.getDownloadUrl();
        if (!TextUtils.isEmpty(track.getPlayUrl64())) return track.getPlayUrl64();
        return track.getPlayUrl32();
    }

    private String targetFile(Track track) {
        String url = sourceUrl(track);
        String ext = ".mp3";
        if (url != null) {
            String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
            int dot = path.lastIndexOf('.');
            if (dot > path.lastIndexOf('/') && path.length() - dot <= 5) ext = path.substring(dot);
        }
        return new File(mConfig.savePath, track.getDataId() + ext).getAbsolutePath();
    }

    private String partFile(Track track) {
        return targetFile(track) + ".part";
    }

    private void enqueue(final Track track) {
        final TaskInfo taskInfo = new TaskInfo(track.getDataId(), sourceUrl(track));
        if (mConfig.requestTracker != null) mConfig.requestTracker.onWaiting(taskInfo);
        mMain.post(() -> {
            for (IXmDownloadTrackCallBack l : mListeners) l.onWaiting(track);
        });
        mWorkers.execute(() -> run(track, taskInfo, 0));
    }

    private void run(final Track track, TaskInfo taskInfo, int attempt) {
        synchronized (mRecords) {
            if (mRecords.get(track.getDataId()) != track || state(track) != DownloadState.WAITING) return;
            track.setDownloadStatus(DownloadState.STARTED.ordinal());
        }
        if (mConfig.requestTracker != null) mConfig.requestTracker.onStart(taskInfo);
        mMain.post(() -> {
            for (IXmDownloadTrackCallBack l : mListeners) l.onStarted(track);
        });
        File part = new File(partFile(track));
        File target = new File(targetFile(track));
        UriRequest uriRequest = new UriRequest(sourceUrl(track), target.getAbsolutePath());
        if (mConfig.requestTracker != null) mConfig.requestTracker.onRequestCreated(uriRequest);
        long have = part.exists() ? part.length() : 0;
        Request.Builder request = new Request.Builder().url(sourceUrl(track));
        if (have > 0) request.header("Range", "bytes=" + have + "-");
        Call call = mClient.newCall(request.build());
        synchronized (mRecords) {
            if (state(track) != DownloadState.STARTED) return;
            mRunning.put(track.getDataId(), call);
        }
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            ResponseBody body = response.body();
            if (body == null) throw new IOException("empty body");
            boolean append = have > 0 && response.code() == 206;
            if (!append) have = 0;
            long total = body.contentLength() >= 0 ? have + body.contentLength() : -1;
            if (total > 0) track.setDownloadSize(total);
            part.getParentFile().mkdirs();
            long lastReport = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part, append)) {
                byte[] buf = new byte[16 * 1024];
                long done = have;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    track.setDownloadedSize(done);
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= mConfig.progressCallBackMaxTimeSpan) {
                        lastReport = now;
                        final long current = done;
                        final long all = total > 0 ? total : done;
                        mMain.post(() -> {
                            for (IXmDownloadTrackCallBack l : mListeners) l.onProgress(track, all, current);
                        });
                    }
                }
            }
            if (target.exists()) target.delete();
            if (!part.renameTo(target)) throw new IOException("cannot move " + part + " to " + target);
            synchronized (mRecords) {
                mRunning.remove(track.getDataId());
                if (mRecords.get(track.getDataId()) != track) {
                    target.delete();
                    return;
                }
                track.setDownloadedSaveFilePath(target.getAbsolutePath());
                track.setDownloadSize(target.length());
                track.setDownloadedSize(target.length());
                track.setDownloadStatus(DownloadState.FINISHED.ordinal());
                saveRecords();
            }
            if (mConfig.requestTracker != null) {
                mConfig.requestTracker.onSuccess(uriRequest, target);
                mConfig.requestTracker.onFinished(uriRequest);
            }
            mMain.post(() -> {
                for (IXmDownloadTrackCallBack l : mListeners) l.onSuccess(track);
            });
        } catch (final IOException e) {
            boolean cancelled;
            synchronized (mRecords) {
                mRunning.remove(track.getDataId());
                cancelled = call.isCanceled() || mRecords.get(track.getDataId()) != track || state(track) != DownloadState.STARTED;
                if (!cancelled) {
                    boolean retry = attempt < mConfig.maxRetryCount;
                    track.setDownloadStatus(retry ? DownloadState.WAITING.ordinal() : DownloadState.ERROR.ordinal());
                    saveRecords();
                }
            }
            if (cancelled) return;
            if (mConfig.requestTracker != null) {
                mConfig.requestTracker.onError(uriRequest, e, false);
                mConfig.requestTracker.onFinished(uriRequest);
            }
            if (state(track) == DownloadState.WAITING) {
                run(track, taskInfo, attempt + 1);
                return;
            }
            mMain.post(() -> {
                for (IXmDownloadTrackCallBack l : mListeners) l.onError(track, e);
            });
        }
    }

    private void loadRecords() {
        File file = new File(mConfig.savePath, RECORDS_FILE);
        if (!file.exists()) return;
        try {
            String json = new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            List<Track> list = mGson.fromJson(json, new TypeToken<List<Track>>() {
            }.getType());
            if (list == null) return;
            synchronized (mRecords) {
                for (Track track : list) {
                    // a download that was running when the app stopped is paused
                    if (state(track) == DownloadState.STARTED || state(track) == DownloadState.WAITING) {
                        track.setDownloadStatus(DownloadState.STOPPED.ordinal());
                    }
                    mRecords.put(track.getDataId(), track);
                }
            }
        } catch (IOException | RuntimeException ignored) {
            // an unreadable record file starts an empty queue
        }
    }

    private void saveRecords() {
        File dir = new File(mConfig.savePath);
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, RECORDS_FILE))) {
            out.write(mGson.toJson(new ArrayList<>(mRecords.values())).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // the queue stays in memory
        }
    }

    /** the downloader's settings; create() builds the instance */
    public static class Builder {
        private final Context context;
        private int maxDownloadThread = 1;
        private long maxSpaceSize = Long.MAX_VALUE;
        private int connectionTimeOut = 15000;
        private int readTimeOut = 15000;
        private boolean fifo = true;
        private int maxRetryCount = 3;
        private int progressCallBackMaxTimeSpan = 1000;
        private RequestTracker requestTracker;
        private String savePath;

        Builder(Context context) {
            this.context = context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder maxDownloadThread(int count) {
            maxDownloadThread = count;
            return this;
        }

        public Builder maxSpaceSize(long bytes) {
            maxSpaceSize = bytes;
            return this;
        }

        public Builder connectionTimeOut(int millis) {
            connectionTimeOut = millis;
            return this;
        }

        public Builder readTimeOut(int millis) {
            readTimeOut = millis;
            return this;
        }

        public Builder fifo(boolean fifo) {
            this.fifo = fifo;
            return this;
        }

        public Builder maxRetryCount(int count) {
            maxRetryCount = count;
            return this;
        }

        public Builder progressCallBackMaxTimeSpan(int millis) {
            progressCallBackMaxTimeSpan = millis;
            return this;
        }

        public Builder requestTracker(RequestTracker tracker) {
            requestTracker = tracker;
            return this;
        }

        public Builder savePath(String path) {
            savePath = path;
            return this;
        }

        public XmDownloadManager create() {
            if (savePath == null) {
                File dir = context.getExternalFilesDir("download");
                savePath = (dir != null ? dir : new File(context.getFilesDir(), "download")).getAbsolutePath();
            }
            synchronized (XmDownloadManager.class) {
                sInstance = new XmDownloadManager(this);
            }
            return sInstance;
        }
    }
}
