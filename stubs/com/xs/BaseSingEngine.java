// Stand-in for the XianSheng (SingSound) speech evaluation SDK (com.xs / com.constraint, vendor download, not served by
// the registry):
// the listener types of the engine.
package com.xs;

import org.json.JSONObject;

public abstract class BaseSingEngine {
    public interface OnRealTimeResultListener {
        void onBegin();

        void onResult(JSONObject result);

        void onEnd(int code, String message);

        void onUpdateVolume(int volume);

        void onFrontVadTimeOut();

        void onBackVadTimeOut();

        void onRecordingBuffer(byte[] data, int size);

        void onRecordLengthOut();

        void onReady();

        void onPlayCompeleted();

        void onRecordStop();

        void onRealTimeEval(JSONObject result);
    }

    public interface AudioErrorCallback {
        void onAudioError(int code);
    }
}
