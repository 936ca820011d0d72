// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): only the members the project calls.
// Fetches animation files from a URL (through the installed HttpResponseCache, if any) or from the assets,
// on a background thread, and reports on the main thread. a(url, completion), the (ProGuard) name one caller
// uses, fetches a URL given as a string.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    interface Loaded {
        void onLoaded(byte[] data);
    }

    private static final SVGAParser SHARED = new SVGAParser();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void a(String url, ParseCompletion completion) {
        loadUrl(url, data -> deliver(data, url, completion));
    }

    public void decodeFromURL(URL url, ParseCompletion completion) {
        loadUrl(url.toString(), data -> deliver(data, url.toString(), completion));
    }

    public void decodeFromAssets(String assetName, ParseCompletion completion) {
        loadAsset(assetName, data -> deliver(data, assetName, completion));
    }

    /**
     * Any 2xx body or asset is reported to onComplete here, with its bytes wrapped unparsed and no
     * frames decoded. SVGAPlayer decodes the file and calls onError when the data is not a valid
     * animation.
     */
    private static void deliver(byte[] data, String source, ParseCompletion completion) {
        if (data == null) {
            completion.onError();
        } else {
            completion.onComplete(new SVGAVideoEntity(data, source));
        }
    }

    void loadUrl(String url, Loaded loaded) {
        EXECUTOR.execute(() -> {
            byte[] data = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    if (connection.getResponseCode() / 100 == 2) {
                        data = readAll(connection.getInputStream());
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception ignored) {
                // reported as a failure
            }
            byte[] result = data;
            main.post(() -> loaded.onLoaded(result));
        });
    }

    void loadAsset(String name, Loaded loaded) {
        EXECUTOR.execute(() -> {
            byte[] data = null;
            if (context != null) {
                try (InputStream in = context.getAssets().open(name)) {
                    data = readAll(in);
                } catch (Exception ignored) {
                    // reported as a failure
                }
            }
            byte[] result = data;
            main.post(() -> loaded.onLoaded(result));
        });
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
