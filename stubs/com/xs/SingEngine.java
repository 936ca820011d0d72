// Stand-in for the XianSheng (SingSound) speech evaluation SDK (com.xs / com.constraint, vendor download, not served by
// the registry):
// the evaluation engine. There is no XianSheng service here: a recorded file is scored by the evaluation server
// named by the setting "singsound.eval.url" (a system property): the file is POSTed with the start settings as the
// "start" query parameter and the server's JSON answer is the result. Without that setting an evaluation ends with
// code ERROR_NO_SERVER.
package com.xs;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.constraint.AudioTypeEnum;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.ResultBody;
import com.xs.impl.OnEndCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SingEngine extends BaseSingEngine {
    public static final int ERROR_NO_SERVER = 70001;
    public static final int ERROR_NO_AUDIO = 70002;
    public static final int ERROR_NETWORK = 70003;
    public static final int ERROR_NOT_CREATED = 70004;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRealTimeResultListener listener;
    private OnEndCallback onEndCallback;
    private AudioErrorCallback audioErrorCallback;
    private AudioTypeEnum audioType = AudioTypeEnum.WAV;
    private CoreProvideTypeEnum serverType = CoreProvideTypeEnum.CLOUD;
    private JSONObject initCfg;
    private JSONObject startCfg;
    private int serverTimeoutS = 15;
    private int connectTimeoutS = 15;
    private boolean created;
    private volatile Thread running;

    public static SingEngine newInstance(Context context) {
        return new SingEngine();
    }

    public String getVersionName() {
        return "stand-in";
    }

    public void setListener(OnRealTimeResultListener listener) {
        this.listener = listener;
    }

    public void setOnEndCallback(OnEndCallback callback) {
        onEndCallback = callback;
    }

    public void setAudioErrorCallback(AudioErrorCallback callback) {
        audioErrorCallback = callback;
    }

    public void setAudioType(AudioTypeEnum type) {
        audioType = type;
    }

    public void setServerType(CoreProvideTypeEnum type) {
        serverType = type;
    }

    public void setLogEnable(long enable) {
    }

    public void setLogLevel(long level) {
    }

    public void disableVolume() {
    }

    public void setServerTimeout(int seconds) {
        serverTimeoutS = seconds;
    }

    public void setConnectTimeout(int seconds) {
        connectTimeoutS = seconds;
    }

    public void setOpenVad(boolean open, String resource) {
    }

    public JSONObject buildInitJson(String appKey, String secretKey) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("appKey", appKey);
        o.put("secretKey", secretKey);
        return o;
    }

    public void setNewCfg(JSONObject cfg) {
        initCfg = cfg;
    }

    public void createEngine() {
        created = true;
        if (listener != null) main.post(listener::onReady);
    }

    public JSONObject buildStartJson(String userId, JSONObject request) throws JSONException {
        JSONObject o = new JSONObject();
        JSONObject app = new JSONObject();
        app.put("userId", userId);
        o.put("app", app);
        o.put("audio", new JSONObject().put("audioType", audioType.getValue()));
        o.put("request", request);
        return o;
    }

    public void setStartCfg(JSONObject cfg) {
        startCfg = cfg;
    }

    /** scores the recorded audio file at path */
    public void startWithPCM(final String path) {
        if (!created) {
            end(ERROR_NOT_CREATED, "engine not created");
            return;
        }
        final JSONObject cfg = startCfg;
        Thread t = new Thread(() -> evaluate(path, cfg), "sing-eval");
        running = t;
        if (listener != null) main.post(listener::onBegin);
        t.start();
    }

    private void evaluate(String path, JSONObject cfg) {
        String server = System.getProperty("singsound.eval.url");
        if (server == null || server.isEmpty()) {
            end(ERROR_NO_SERVER, "no evaluation server set (singsound.eval.url)");
            return;
        }
        File audio = path == null ? null : new File(path);
        if (audio == null || !audio.isFile()) {
            if (audioErrorCallback != null) main.post(() -> audioErrorCallback.onAudioError(ERROR_NO_AUDIO));
            end(ERROR_NO_AUDIO, "no audio at " + path);
            return;
        }
        HttpURLConnection c = null;
        try {
            String url = Uri.parse(server).buildUpon().appendQueryParameter("start", cfg == null ? "{}" : cfg.toString()).build().toString();
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(connectTimeoutS * 1000);
            c.setReadTimeout(serverTimeoutS * 1000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "audio/" + audioType.getValue());
            try (OutputStream out = c.getOutputStream(); InputStream in = new FileInputStream(audio)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            }
            int code = c.getResponseCode();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = code / 100 == 2 ? c.getInputStream() : c.getErrorStream()) {
                if (in != null) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) body.write(buf, 0, n);
                }
            }
            if (Thread.currentThread() != running) return;
            if (code / 100 != 2) {
                end(ERROR_NETWORK, "HTTP " + code);
                return;
            }
            final JSONObject result = new JSONObject(body.toString(StandardCharsets.UTF_8.name()));
            if (listener != null) main.post(() -> listener.onResult(result));
            end(0, "ok");
        } catch (Exception e) {
            if (Thread.currentThread() == running) end(ERROR_NETWORK, String.valueOf(e.getMessage()));
        } finally {
            if (c != null) c.disconnect();
        }
    }

    private void end(int code, String message) {
        running = null;
        if (listener != null) main.post(() -> listener.onEnd(code, message));
        if (onEndCallback != null) main.post(() -> onEndCallback.onEnd(new ResultBody(code, message)));
    }

    /** drops a running evaluation without telling anyone */
    public void cancelQuiet() {
        running = null;
    }

    public void cancel() {
        if (running != null) end(-1, "cancelled");
    }
}
