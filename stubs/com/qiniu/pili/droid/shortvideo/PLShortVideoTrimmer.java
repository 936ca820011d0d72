// Stand-in for the Qiniu PLDroidShortVideo SDK (com.qiniu.pili.droid.shortvideo, vendor download, not served by the registry):
// cuts a time range out of a video into a new file (the samples are copied, not re-encoded; both modes cut at
// the key frame before the start).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Collections;

public class PLShortVideoTrimmer {
    public enum TRIM_MODE {
        FAST,
        ACCURATE
    }

    private final String srcPath;
    private final String dstPath;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private PLMediaFile mediaFile;

    public PLShortVideoTrimmer(Context context, String srcFilePath, String dstFilePath) {
        srcPath = srcFilePath;
        dstPath = dstFilePath;
    }

    public long getSrcDurationMs() {
        if (mediaFile == null) mediaFile = new PLMediaFile(srcPath);
        return mediaFile.getDurationMs();
    }

    public void trim(long beginMs, long endMs, TRIM_MODE mode, PLVideoSaveListener listener) {
        if (srcPath == null || dstPath == null) {
            main.post(() -> listener.onSaveVideoFailed(PLErrorCode.ERROR_INVALID_ARG));
            return;
        }
        if (srcPath.equals(dstPath)) {
            main.post(() -> listener.onSaveVideoFailed(PLErrorCode.ERROR_SRC_DST_SAME_FILE_PATH));
            return;
        }
        cancelled = false;
        new Thread(() -> {
            try {
                boolean done = MediaRemux.copy(Collections.singletonList(srcPath), dstPath, beginMs * 1000, endMs * 1000, true, f -> {
                    main.post(() -> listener.onProgressUpdate(f));
                    return !cancelled;
                });
                if (done) {
                    main.post(() -> listener.onSaveVideoSuccess(dstPath));
                } else {
                    new File(dstPath).delete();
                    main.post(listener::onSaveVideoCanceled);
                }
            } catch (Exception e) {
                new File(dstPath).delete();
                main.post(() -> listener.onSaveVideoFailed(PLErrorCode.ERROR_IO));
            }
        }, "pl-trim").start();
    }

    public void cancelTrim() {
        cancelled = true;
    }

    public void destroy() {
        cancelled = true;
        if (mediaFile != null) mediaFile.release();
        mediaFile = null;
    }
}
