/*
 * check() runs the request on one shared background thread, parses the answer with the config's
 * parser and posts the result to the main looper. There onChecked takes one of three paths:
 * install a cached apk, show the update dialog, or download. A download streams to a .part file
 * beside the target, is checked against the md5 when one is given and is renamed into place, and
 * offerInstall then installs at once or shows the install dialog. Notifiers get this builder
 * through bind, so their dialogs can call download, install or userCancel. The collaborators are
 * read as each step runs, so set them before check().
 */
package com.lornelio.malt.updatepluginlib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.lornelio.malt.updatepluginlib.base.CheckCallback;
import com.lornelio.malt.updatepluginlib.base.CheckNotifier;
import com.lornelio.malt.updatepluginlib.base.DownloadCallback;
import com.lornelio.malt.updatepluginlib.base.DownloadNotifier;
import com.lornelio.malt.updatepluginlib.base.FileCreator;
import com.lornelio.malt.updatepluginlib.base.InstallNotifier;
import com.lornelio.malt.updatepluginlib.base.UpdateStrategy;
import com.lornelio.malt.updatepluginlib.impl.DefaultUpdateStrategy;
import com.lornelio.malt.updatepluginlib.listener.UpdateListener;
import com.lornelio.malt.updatepluginlib.model.CheckEntity;
import com.lornelio.malt.updatepluginlib.model.Update;
import com.lornelio.malt.updatepluginlib.util.ActivityStack;
import com.lornelio.malt.updatepluginlib.util.DialogUtils;
import com.lornelio.malt.updatepluginlib.util.IgnoredVersions;
import com.lornelio.malt.updatepluginlib.util.Logger2;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One update run: check() sends the version check; an update is then offered with the update
 * dialog (CheckNotifier), downloaded with the download UI (DownloadNotifier) to the file of the file
 * factory (FileCreator) and offered for install with the install dialog (InstallNotifier), as the
 * strategy (UpdateStrategy) says. An apk already on disk
 * whose md5 matches is not downloaded again. Callbacks run on the main thread.
 */
public class UpdateBuilder {

    /**
     * A single background thread serves the checks and downloads of every builder, so they run one
     * after another in the order they were submitted.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    /**
     * Created on first use under the class lock by client() and reused for every request.
     */
    private static OkHttpClient client;

    private final UpdateConfig request;
    /**
     * Results from the background thread come back through this handler, so callbacks and dialogs
     * run on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private CheckCallback callback;
    private CheckNotifier checkNotifier;
    private DownloadNotifier downloadNotifier;
    private FileCreator fileFactory;
    private InstallNotifier installNotifier;
    /**
     * When the strategy is a DefaultUpdateStrategy, onChecked also asks it whether the version was
     * ignored.
     */
    private UpdateStrategy strategy = new DefaultUpdateStrategy();

    private UpdateBuilder(UpdateConfig request) {
        this.request = request;
    }

    public static UpdateBuilder create(UpdateConfig request) {
        return new UpdateBuilder(request);
    }

    public void setCheckCallback(CheckCallback callback) {
        this.callback = callback;
    }

    public void setCheckNotifier(CheckNotifier checkNotifier) {
        this.checkNotifier = checkNotifier;
    }

    public void setDownloadNotifier(DownloadNotifier downloadNotifier) {
        this.downloadNotifier = downloadNotifier;
    }

    public void setFileCreator(FileCreator fileFactory) {
        this.fileFactory = fileFactory;
    }

    public void setInstallNotifier(InstallNotifier installNotifier) {
        this.installNotifier = installNotifier;
    }

    public void setUpdateStrategy(UpdateStrategy strategy) {
        this.strategy = strategy;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** Sends the version check. */
    public void check() {
        // onCheckStart runs on the calling thread, before the request is queued.
        if (callback != null) {
            callback.onCheckStart();
        }
        IO.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Parser errors and network errors both land in the catch below and reach
                    // onFailed on the main thread.
                    final Update update = request.parser.parse(fetch(request.config));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            onChecked(update);
                        }
                    });
                } catch (final Throwable t) {
                    Logger2.error(t, "update check failed");
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailed(t);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the version-check request: headers always; parameters as a JSON object body for POST
     * (compared without case) and as query parameters for any other method.
     */
    static String fetch(CheckEntity config) throws IOException {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> h : config.getHeaders().entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        if ("POST".equalsIgnoreCase(config.getMethod())) {
            JSONObject body = new JSONObject();
            try {
                for (Map.Entry<String, String> p : config.getParams().entrySet()) {
                    body.put(p.getKey(), p.getValue());
                }
            } catch (Exception ignored) {
                // keys are strings, put only fails on a null key
            }
            builder.url(config.getUrl()).post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.toString()));
        } else {
            // HttpUrl.get throws IllegalArgumentException on a malformed URL, and check() reports
            // that through onFailed.
            HttpUrl.Builder url = HttpUrl.get(config.getUrl()).newBuilder();
            for (Map.Entry<String, String> p : config.getParams().entrySet()) {
                url.addQueryParameter(p.getKey(), p.getValue());
            }
            builder.url(url.build()).get();
        }
        // Closing the response releases the connection; a non-2xx answer or a missing body becomes
        // an IOException carrying the status code.
        try (Response response = client().newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("version check answered " + response.code());
            }
            return body.string();
        }
    }

    void onChecked(Update update) {
        // A null parse result counts as no update.
        if (update == null || !update.hasUpdate()) {
            if (callback != null) {
                callback.noUpdate();
            }
            return;
        }
        if (strategy instanceof DefaultUpdateStrategy && ((DefaultUpdateStrategy) strategy).isIgnored(update)) {
            if (callback != null) {
                callback.onCheckIgnore();
            }
            return;
        }
        if (callback != null) {
            callback.hasUpdate(update);
        }
        // If the file factory's target for this update already holds an apk with the expected md5,
        // it goes straight to install, skipping the update dialog and the download.
        File cached = fileFactory == null ? null : fileFactory.create(update);
        if (cached != null && cached.isFile() && md5Matches(cached, update.getMd5())) {
            offerInstall(update, cached, true);
        } else if (strategy.isShowUpdateDialog(update) && checkNotifier != null) {
            checkNotifier.bind(this, update);
            show(checkNotifier.create(topActivity()));
        } else {
            download(update);
        }
    }

    /** Downloads the apk of the update, with the download UI when the strategy shows it. */
    public void download(final Update update) {
        // The dialog path and the silent path can use different files (create versus
        // createForDaemon); the cache test in onChecked looks only at create.
        final boolean withDialog = strategy.isShowDownloadDialog() && downloadNotifier != null;
        if (fileFactory == null) {
            if (callback != null) {
                callback.onFailed(new IllegalStateException("no file factory for the apk"));
            }
            return;
        }
        final File target = withDialog ? fileFactory.create(update) : fileFactory.createForDaemon(update);
        final DownloadCallback progress;
        if (withDialog) {
            downloadNotifier.bind(this, update);
            progress = downloadNotifier.create(update, topActivity());
        } else {
            progress = null;
        }
        // The notifier may return no progress UI; then no progress calls are made.
        if (progress != null) {
            progress.onDownloadStart();
        }
        if (callback instanceof UpdateListener) {
            ((UpdateListener) callback).onUpdateProgress(update);
        }
        IO.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    downloadTo(update.getUpdateUrl(), target, progress);
                    String md5 = update.getMd5();
                    // Without an md5 the download is accepted unchecked; a mismatch takes the
                    // failure path below.
                    if (md5 != null && !md5.isEmpty() && !md5Matches(target, md5)) {
                        throw new IOException("downloaded apk does not match its md5: " + target);
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progress != null) {
                                progress.onDownloadComplete(target);
                            }
                            offerInstall(update, target, false);
                        }
                    });
                } catch (final Throwable t) {
                    Logger2.error(t, "update download failed: %s", update.getUpdateUrl());
                    // A failure reaches both the progress UI and the check callback.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progress != null) {
                                progress.onDownloadError(t);
                            }
                            if (callback != null) {
                                callback.onFailed(t);
                            }
                        }
                    });
                }
            }
        });
    }

    private void downloadTo(String url, File target, final DownloadCallback progress) throws IOException {
        // Writes to target.part and renames it only after the whole body has been read, so the
        // target is replaced only by a complete download.
        File parent = target.getParentFile();
        if (parent != null) {
            // If the directory cannot be made, opening the .part file throws and the download
            // fails.
            parent.mkdirs();
        }
        File part = new File(target.getPath() + ".part");
        Request req = new Request.Builder().url(url).get().build();
        try (Response response = client().newCall(req).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download answered " + response.code());
            }
            // OkHttp gives -1 when the length is unknown, and that value is passed to
            // onDownloadProgress unchanged.
            final long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (progress != null) {
                        // A final copy is needed because the posted runnable runs later, while
                        // done keeps growing; each 16 KiB chunk posts one update.
                        final long now = done;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                progress.onDownloadProgress(now, total);
                            }
                        });
                    }
                }
            }
        }
        // The old target is removed first so the rename can take its place.
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot move the download to " + target);
        }
    }

    private void offerInstall(Update update, File apk, boolean wasCached) {
        // With auto-install, or with no install notifier, the system installer opens without
        // asking.
        if (strategy.isAutoInstall() || installNotifier == null) {
            install(apk);
            return;
        }
        installNotifier.bind(this, update, apk, wasCached);
        show(installNotifier.create(topActivity()));
    }

    /** Hands the apk to the system installer. */
    public void install(File apk) {
        // Uses the application context, hence FLAG_ACTIVITY_NEW_TASK; nothing happens when no app
        // context is known.
        android.content.Context context = ActivityStack.getInstance().getAppContext();
        if (apk == null || context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /** The user closed a dialog: a skipped update that is not forced is not offered again. */
    public void userCancel(Update update) {
        // Forced updates are never stored as ignored, so they are offered again on every check.
        if (update != null && !update.isForced() && ActivityStack.getInstance().getAppContext() != null) {
            IgnoredVersions.addIgnoredVersion(update.getVersionCode());
        }
        if (callback != null) {
            callback.onUserCancel(update);
        }
    }

    private static Activity topActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }

    private static void show(Dialog dialog) {
        DialogUtils.showDialog(dialog);
    }

    /** An empty md5 never matches, so such an apk is downloaded again. */
    static boolean md5Matches(File file, String md5) {
        if (md5 == null || md5.isEmpty()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                digest.update(buf, 0, n);
            }
            // %032x pads with leading zeros that BigInteger drops; the comparison ignores case, so
            // an upper-case hash from the server also matches.
            String hex = String.format("%032x", new BigInteger(1, digest.digest()));
            return hex.equalsIgnoreCase(md5);
        } catch (Exception e) {
            return false;
        }
    }
}
