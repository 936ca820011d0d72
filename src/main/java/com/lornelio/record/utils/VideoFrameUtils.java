package com.lornelio.record.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Covers of videos that are about to be published: the frame at the clip's start, saved as a JPEG.
 */
public class VideoFrameUtils {

    /**
     * The frame at beginMs of the video (within the clip of durationMs that starts there), scaled
     * to width x height when both are given; null when the file gives no frame.
     */
    public static Bitmap extractVideoFrame(String path, long beginMs, int width, int height, long durationMs) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            long atMs = Math.max(0, beginMs);
            Bitmap frame = retriever.getFrameAtTime(atMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null && durationMs > 0) {
                // Some files give nothing at the exact start; try the middle of the clip.
                frame = retriever.getFrameAtTime((atMs + durationMs / 2) * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
            if (frame != null && width > 0 && height > 0 && (frame.getWidth() != width || frame.getHeight() != height)) {
                Bitmap scaled = Bitmap.createScaledBitmap(frame, width, height, true);
                if (scaled != frame) {
                    frame.recycle();
                }
                frame = scaled;
            }
            return frame;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException ignored) {
            }
        }
    }

    /** Writes the bitmap as JPEG to path; returns the path, or null when it could not be written. */
    public static String saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
