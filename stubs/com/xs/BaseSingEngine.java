// Stand-in for the XianSheng (SingSound) speech-evaluation SDK's engine base (vendor SDK, not
// served): the listener types and the settings the app makes before creating the engine.
package com.xs;

import com.constraint.AudioTypeEnum;
import com.constraint.CoreProvideTypeEnum;
import com.xs.impl.OnEndCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Setters store the listener, callbacks, audio and server type and both configs in protected
 * fields a subclass reads; the log, volume, timeout and VAD setters ignore their arguments. Each
 * build method puts its two arguments under fixed keys in a new JSON object.
 */
public abstract class BaseSingEngine {

    public interface OnRealTimeResultListener {
        void onUpdateVolume(int volume);

        void onRecordingBuffer(byte[] buffer, int length);

        void onResult(JSONObject result);

        void onRecordStop();

        void onReady();

        void onPlayCompeleted();

        void onFrontVadTimeOut();

        void onEnd(int errCode, String msg);

        void onBegin();

        void onBackVadTimeOut();

        void onRealTimeEval(JSONObject result);

        void onRecordLengthOut();
    }

    public interface AudioErrorCallback {
        void onAudioError(int code);
    }

    protected OnRealTimeResultListener listener;
    protected OnEndCallback onEndCallback;
    protected AudioErrorCallback audioErrorCallback;
    protected AudioTypeEnum audioType = AudioTypeEnum.WAV;
    protected CoreProvideTypeEnum serverType = CoreProvideTypeEnum.CLOUD;
    protected JSONObject initConfig;
    protected JSONObject startConfig;

    public void setListener(OnRealTimeResultListener listener) {
        this.listener = listener;
    }

    public void setOnEndCallback(OnEndCallback callback) {
        this.onEndCallback = callback;
    }

    public void setAudioErrorCallback(AudioErrorCallback callback) {
        this.audioErrorCallback = callback;
    }

    public void setAudioType(AudioTypeEnum type) {
        this.audioType = type;
    }

    public void setServerType(CoreProvideTypeEnum type) {
        this.serverType = type;
    }

    public void setLogEnable(long enable) {
    }

    public void setLogLevel(long level) {
    }

    public void disableVolume() {
    }

    public void setServerTimeout(int seconds) {
    }

    public void setConnectTimeout(int seconds) {
    }

    public void setOpenVad(boolean open, String resource) {
    }

    public JSONObject buildInitJson(String appKey, String secretKey) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("appKey", appKey);
        json.put("secretKey", secretKey);
        return json;
    }

    public JSONObject buildStartJson(String userId, JSONObject request) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("userId", userId);
        json.put("request", request);
        return json;
    }

    public void setNewCfg(JSONObject config) {
        this.initConfig = config;
    }

    public void setStartCfg(JSONObject config) {
        this.startConfig = config;
    }
}
