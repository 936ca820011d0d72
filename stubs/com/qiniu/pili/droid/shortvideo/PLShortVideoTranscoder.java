// Stand-in for the Qiniu PLDroidShortVideo SDK (com.qiniu.pili.droid.shortvideo, vendor download, not served by the registry):
// makes a copy of a video for upload. It does not re-encode here: the samples are copied unchanged, so the
// requested size and bitrate are not applied.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Collections;

public class PLShortVideoTranscoder {
    private final String srcPath;
    private final String dstPath;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private PLMediaFile mediaFile;

    public PLShortVideoTranscoder(Context context, String srcFilePath, String dstFilePath) {
        srcPath = srcFilePath;
        dstPath = dstFilePath;
    }

    private PLMediaFile media() {
        if (mediaFile == null) mediaFile = new PLMediaFile(srcPath);
        return mediaFile;
    }

    public int getSrcWidth() {
        return media().getVideoWidth();
    }

    public int getSrcHeight() {
        return media().getVideoHeight();
    }

    public int getSrcRotation() {
        return media().getVideoRotation();
    }

    public long getSrcDurationMs() {
        return media().getDurationMs();
    }

    public boolean transcode(int width, int height, int bitrate, PLVideoSaveListener listener) {
        if (srcPath == null || dstPath == null || srcPath.equals(dstPath)) {
            main.post(() -> listener.onSaveVideoFailed(PLErrorCode.ERROR_SRC_DST_SAME_FILE_PATH));
            return false;
        }
        cancelled = false;
        new Thread(() -> {
            try {
                boolean done = MediaRemux.copy(Collections.singletonList(srcPath), dstPath, 0, 0, true, f -> {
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
        }, "pl-transcode").start();
        return true;
    }

    public void cancelTranscode() {
        cancelled = true;
    }
}
