// Stand-in for the Qiniu PLDroidShortVideo SDK (com.qiniu.pili.droid.shortvideo, vendor download, not served by the registry):
// facts about a media file (duration, size, rotation, bitrate, frame rate) and pictures from it.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

public class PLMediaFile {
    private final String path;
    private MediaMetadataRetriever retriever;
    private int frameRate = -1;

    public PLMediaFile(String path) {
        this.path = path;
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
    }

    private int intMeta(int key) {
        String v = retriever == null ? null : retriever.extractMetadata(key);
        try {
            return v == null ? 0 : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getDurationMs() {
        String v = retriever == null ? null : retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            return v == null ? 0 : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getVideoWidth() {
        return intMeta(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getVideoHeight() {
        return intMeta(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    public int getVideoRotation() {
        return intMeta(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    }

    public int getVideoBitrate() {
        return intMeta(MediaMetadataRetriever.METADATA_KEY_BITRATE);
    }

    public boolean hasVideo() {
        return "yes".equals(retriever == null ? null : retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
    }

    public int getVideoFrameRate() {
        if (frameRate >= 0) return frameRate;
        frameRate = 0;
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/") && f.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    frameRate = f.getInteger(MediaFormat.KEY_FRAME_RATE);
                    break;
                }
            }
        } catch (Exception ignored) {
            // unknown frame rate stays 0
        } finally {
            extractor.release();
        }
        return frameRate;
    }

    /** the picture at timeMs (the nearest key frame when keyFrame), scaled to fit width x height (0 = as is) */
    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean keyFrame, int width, int height) {
        if (retriever == null) return null;
        int option = keyFrame ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST;
        Bitmap bitmap = retriever.getFrameAtTime(timeMs * 1000, option);
        if (bitmap == null) return null;
        if (width > 0 && height > 0 && (bitmap.getWidth() > width || bitmap.getHeight() > height)) {
            float s = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * s)), Math.max(1, Math.round(bitmap.getHeight() * s)), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        return new PLVideoFrame(bitmap, timeMs);
    }

    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean keyFrame) {
        return getVideoFrameByTime(timeMs, keyFrame, 0, 0);
    }

    public void release() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
            retriever = null;
        }
    }
}
