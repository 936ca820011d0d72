package com.lornelio.malt.updatepluginlib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.lornelio.malt.updatepluginlib.a.d;
import com.lornelio.malt.updatepluginlib.a.e;
import com.lornelio.malt.updatepluginlib.a.h;
import com.lornelio.malt.updatepluginlib.a.i;
import com.lornelio.malt.updatepluginlib.a.n;
import com.lornelio.malt.updatepluginlib.c.b;
import com.lornelio.malt.updatepluginlib.impl.k;
import com.lornelio.malt.updatepluginlib.listener.UpdateListener;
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
 * One update run: a() sends the version check; an update is then offered with the update dialog
 * (a.b), downloaded with the download UI (a.e) to the file of the file factory (a.h) and offered
 * for install with the install dialog (a.i), as the strategy (a.n) says. An apk already on disk
 * whose md5 matches is not downloaded again. Callbacks run on the main thread.
 */
public class a_2 {

    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    private static OkHttpClient client;

    private final b_2 request;
    private final Handler main = new Handler(Looper.getMainLooper());
    private com.lornelio.malt.updatepluginlib.a.a callback;
    private com.lornelio.malt.updatepluginlib.a.b checkNotifier;
    private e downloadNotifier;
    private h fileFactory;
    private i installNotifier;
    private n strategy = new k();

    private a_2(b_2 request) {
        this.request = request;
    }

    public static a_2 a(b_2 request) {
        return new a_2(request);
    }

    public void a(com.lornelio.malt.updatepluginlib.a.a callback) {
        this.callback = callback;
    }

    public void a(com.lornelio.malt.updatepluginlib.a.b checkNotifier) {
        this.checkNotifier = checkNotifier;
    }

    public void a(e downloadNotifier) {
        this.downloadNotifier = downloadNotifier;
    }

    public void a(h fileFactory) {
        this.fileFactory = fileFactory;
    }

    public void a(i installNotifier) {
        this.installNotifier = installNotifier;
    }

    public void a(n strategy) {
        this.strategy = strategy;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** Sends the version check. */
    public void a() {
        if (callback != null) {
            callback.j();
        }
        IO.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final b update = request.parser.a(fetch(request.config));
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
                                callback.a(t);
                            }
                        }
                    });
                }
            }
        });
    }

    static String fetch(com.lornelio.malt.updatepluginlib.c.a config) throws IOException {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> h : config.e().entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        if ("POST".equalsIgnoreCase(config.a())) {
            JSONObject body = new JSONObject();
            try {
                for (Map.Entry<String, String> p : config.d().entrySet()) {
                    body.put(p.getKey(), p.getValue());
                }
            } catch (Exception ignored) {
                // keys are strings, put only fails on a null key
            }
            builder.url(config.b()).post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.toString()));
        } else {
            HttpUrl.Builder url = HttpUrl.get(config.b()).newBuilder();
            for (Map.Entry<String, String> p : config.d().entrySet()) {
                url.addQueryParameter(p.getKey(), p.getValue());
            }
            builder.url(url.build()).get();
        }
        try (Response response = client().newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("version check answered " + response.code());
            }
            return body.string();
        }
    }

    void onChecked(b update) {
        if (update == null || !update.e()) {
            if (callback != null) {
                callback.k();
            }
            return;
        }
        if (strategy instanceof k && ((k) strategy).c(update)) {
            if (callback != null) {
                callback.l();
            }
            return;
        }
        if (callback != null) {
            callback.a(update);
        }
        File cached = fileFactory == null ? null : fileFactory.a(update);
        if (cached != null && cached.isFile() && md5Matches(cached, update.h())) {
            offerInstall(update, cached, true);
        } else if (strategy.a(update) && checkNotifier != null) {
            checkNotifier.bind(this, update);
            show(checkNotifier.a(topActivity()));
        } else {
            download(update);
        }
    }

    /** Downloads the apk of the update, with the download UI when the strategy shows it. */
    public void download(final b update) {
        final boolean withDialog = strategy.b() && downloadNotifier != null;
        if (fileFactory == null) {
            if (callback != null) {
                callback.a(new IllegalStateException("no file factory for the apk"));
            }
            return;
        }
        final File target = withDialog ? fileFactory.a(update) : fileFactory.b(update);
        final d progress;
        if (withDialog) {
            downloadNotifier.bind(this, update);
            progress = downloadNotifier.a(update, topActivity());
        } else {
            progress = null;
        }
        if (progress != null) {
            progress.a();
        }
        if (callback instanceof UpdateListener) {
            ((UpdateListener) callback).onUpdateProgress(update);
        }
        IO.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    downloadTo(update.b(), target, progress);
                    String md5 = update.h();
                    if (md5 != null && !md5.isEmpty() && !md5Matches(target, md5)) {
                        throw new IOException("downloaded apk does not match its md5: " + target);
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progress != null) {
                                progress.a(target);
                            }
                            offerInstall(update, target, false);
                        }
                    });
                } catch (final Throwable t) {
                    Logger2.error(t, "update download failed: %s", update.b());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progress != null) {
                                progress.a_(t);
                            }
                            if (callback != null) {
                                callback.a(t);
                            }
                        }
                    });
                }
            }
        });
    }

    private void downloadTo(String url, File target, final d progress) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File part = new File(target.getPath() + ".part");
        Request req = new Request.Builder().url(url).get().build();
        try (Response response = client().newCall(req).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download answered " + response.code());
            }
            final long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (progress != null) {
                        final long now = done;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                progress.a(now, total);
                            }
                        });
                    }
                }
            }
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot move the download to " + target);
        }
    }

    private void offerInstall(b update, File apk, boolean wasCached) {
        if (strategy.a() || installNotifier == null) {
            install(apk);
            return;
        }
        installNotifier.bind(this, update, apk, wasCached);
        show(installNotifier.a(topActivity()));
    }

    /** Hands the apk to the system installer. */
    public void install(File apk) {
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
    public void userCancel(b update) {
        if (update != null && !update.a() && ActivityStack.getInstance().getAppContext() != null) {
            IgnoredVersions.addIgnoredVersion(update.d());
        }
        if (callback != null) {
            callback.b(update);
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
            String hex = String.format("%032x", new BigInteger(1, digest.digest()));
            return hex.equalsIgnoreCase(md5);
        } catch (Exception e) {
            return false;
        }
    }
}
