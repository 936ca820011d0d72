package com.lornelio.record.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Cover frames of cropped videos: the frame at the crop start, and its JPEG file.
 */
public class VideoFrameUtils {

    /**
     * The frame at startMs of the video at path, scaled down to fit width x height when both are
     * positive; null when the file cannot be read. durationMs is the cropped length; a start past
     * it is not checked here.
     */
    public static Bitmap extractVideoFrame(String path, long startMs, int width, int height, long durationMs) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime(Math.max(0, startMs) * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null || width <= 0 || height <= 0) {
                return frame;
            }
            float scale = Math.min(1f, Math.min((float) width / frame.getWidth(), (float) height / frame.getHeight()));
            if (scale >= 1f) {
                return frame;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(frame, Math.max(1, (int) (frame.getWidth() * scale)),
                    Math.max(1, (int) (frame.getHeight() * scale)), true);
            if (scaled != frame) {
                frame.recycle();
            }
            return scaled;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Writes the bitmap as a JPEG to path and returns path, or null when it cannot be written. */
    public static String saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return null;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return path;
        } catch (IOException e) {
            return null;
        }
    }

    private VideoFrameUtils() {
    }
}
