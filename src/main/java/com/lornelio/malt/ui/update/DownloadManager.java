/*
 * Saves remote files through the system download service as a single instance bound to the
 * application context. Each public save method picks a public directory, and enqueue submits the
 * request, registers one completion receiver on first use and records the download id in pending.
 * The receiver handles only ids found in pending, each once. onComplete then reads the status and
 * local path, picks a toast by the file's type, and scan adds the file to the media store.
 */
package com.lornelio.malt.ui.update;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.solnorio.android.common.ToastUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Saves remote media and files for the user through the system download service: images go to
 * Pictures, videos to Movies (both shown in the album once scanned), other files to Download.
 * When a download finishes the file is scanned into the media store and the user is told.
 */
public class DownloadManager {

    /**
     * Created once with the first caller's context; later contexts are ignored.
     */
    private static DownloadManager instance;

    private final Context context;
    /**
     * Can be null when the service is unavailable; enqueue reports failure then.
     */
    private final android.app.DownloadManager systemManager;
    /**
     * Download ids this instance enqueued and not yet handled; both enqueue and the receiver lock
     * on the set itself.
     */
    private final Set<Long> pending = new HashSet<>();
    private boolean receiverRegistered;

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept when there is one, so the long-lived instance does
            // not hold an activity.
            instance = new DownloadManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static DownloadManager with(Context context) {
        return getInstance(context);
    }

    private DownloadManager(Context context) {
        this.context = context;
        this.systemManager = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** Saves url where its type belongs: images and videos into the album, the rest into Download. */
    public void download(String url) {
        // The type comes from the URL's extension only. For example, a URL ending in ".JPG" gives
        // "image/jpeg" and goes to Pictures, while an unknown extension gives
        // "application/octet-stream" and goes to Download.
        String mime = mimeOf(url);
        if (mime.startsWith("image/")) {
            saveImage(url);
        } else if (mime.startsWith("video/")) {
            saveVideo(url);
        } else {
            saveFile(url);
        }
    }

    /**
     * Anything that is not a video, including non-images, is saved to Pictures here.
     */
    public void downloadToAlbum(String url) {
        if (mimeOf(url).startsWith("video/")) {
            saveVideo(url);
        } else {
            saveImage(url);
        }
    }

    public void saveImage(String url) {
        enqueue(url, Environment.DIRECTORY_PICTURES);
    }

    public void saveVideo(String url) {
        enqueue(url, Environment.DIRECTORY_MOVIES);
    }

    public void saveFile(String url) {
        enqueue(url, Environment.DIRECTORY_DOWNLOADS);
    }

    public void downloadFile(String url) {
        saveFile(url);
    }

    /** Files shared through an agent (forwarded) link are saved like any other file. */
    public void downloadAgentFile(String url) {
        saveFile(url);
    }

    /** A file another component already downloaded: made visible in the album and announced. */
    public void onDownloadSuccess(String path) {
        // Also used by onComplete for finished videos.
        scan(path);
        ToastUtils.showDeduped(context, "已保存到相册");
    }

    public void notifyPhotoSaved(String path) {
        scan(path);
        ToastUtils.showDeduped(context, "图片已保存到相册");
    }

    public void notifyFileSaved(String path) {
        scan(path);
        ToastUtils.showDeduped(context, "文件已保存：" + path);
    }

    private void enqueue(String url, String publicDir) {
        // An empty URL or a missing service shows the failure toast and enqueues nothing.
        if (TextUtils.isEmpty(url) || systemManager == null) {
            ToastUtils.showDeduped(context, "下载失败");
            return;
        }
        String mime = mimeOf(url);
        // With no Content-Disposition passed, the name comes from the URL and the MIME type.
        String fileName = URLUtil.guessFileName(url, null, mime);
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setMimeType(mime);
        // The notification stays visible while downloading and after completion.
        request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(publicDir, fileName);
        try {
            // The receiver is registered before enqueueing so a fast completion is not missed. A
            // RuntimeException from either call shows the failure toast instead of crashing.
            registerReceiver();
            synchronized (pending) {
                pending.add(systemManager.enqueue(request));
            }
            ToastUtils.showDeduped(context, "开始下载");
        } catch (RuntimeException e) {
            ToastUtils.showDeduped(context, "下载失败");
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private synchronized void registerReceiver() {
        if (receiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The completion broadcast comes from the download service's process, so from API 33 the
        // receiver is registered as exported.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(completeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(completeReceiver, filter);
        }
        // The flag keeps it to one registration for the life of the instance.
        receiverRegistered = true;
    }

    private final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // -1 is never an enqueued id, so a broadcast without an id is ignored like one from
            // another app.
            long id = intent.getLongExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            synchronized (pending) {
                // Removing and checking in one step means each id is handled once, even if the
                // broadcast arrives twice.
                if (!pending.remove(id)) {
                    return;
                }
            }
            onComplete(id);
        }
    };

    private void onComplete(long id) {
        android.app.DownloadManager.Query query = new android.app.DownloadManager.Query().setFilterById(id);
        // try-with-resources closes the cursor on every return path.
        try (Cursor cursor = systemManager.query(query)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_STATUS));
            // Any status other than successful, such as failed, gets the failure toast.
            if (status != android.app.DownloadManager.STATUS_SUCCESSFUL) {
                ToastUtils.showDeduped(context, "下载失败");
                return;
            }
            String localUri = cursor.getString(cursor.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_LOCAL_URI));
            // The local URI is a file URI whose path is used. With no URI the path is null, the
            // type is "" and the file branch runs, and scan then skips it.
            String path = localUri == null ? null : Uri.parse(localUri).getPath();
            String mime = path == null ? "" : mimeOf(path);
            if (mime.startsWith("image/")) {
                notifyPhotoSaved(path);
            } else if (mime.startsWith("video/")) {
                onDownloadSuccess(path);
            } else {
                notifyFileSaved(path);
            }
        }
    }

    private void scan(String path) {
        // Only files that exist are scanned.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    private static String mimeOf(String url) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        // MimeTypeMap is keyed by lowercase extensions, hence the lowercasing; an empty extension
        // or an unknown one gives the generic binary type.
        String mime = TextUtils.isEmpty(ext) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return mime == null ? "application/octet-stream" : mime;
    }
}
