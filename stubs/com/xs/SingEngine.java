// Stand-in for the XianSheng (SingSound) speech-evaluation SDK's engine (vendor SDK, not
// served). Scoring happens in the vendor's cloud, which this build cannot reach, so every
// evaluation ends at once with a non-zero code ("service unavailable") and no score.
package com.xs;

import android.content.Context;

import com.constraint.ResultBody;

public class SingEngine extends BaseSingEngine {

    /** End code of a run that could not be scored: no evaluation service. */
    public static final int ERROR_NO_SERVICE = 60000;

    private boolean created;

    public static SingEngine newInstance(Context context) {
        return new SingEngine();
    }

    public String getVersionName() {
        return "stand-in";
    }

    public void createEngine() {
        created = true;
    }

    public void startWithPCM(String path) {
        if (listener == null) {
            return;
        }
        listener.onBegin();
        String msg = created ? "speech evaluation service unavailable" : "engine not created";
        listener.onEnd(ERROR_NO_SERVICE, msg);
        if (onEndCallback != null) {
            onEndCallback.onEnd(new ResultBody(ERROR_NO_SERVICE, msg));
        }
    }

    /** Stops the current run without any callback. */
    public void cancelQuiet() {
    }
}
