// Stand-in for the Tencent LiteAV UGC SDK (com.tencent.ugc, not served by the registry): cuts and writes out a video.
// It does not re-encode here: generateVideo copies the samples of the cut range into the output file
// (android.media MediaExtractor/MediaMuxer), so the compress level and bitrate are not applied.
package com.tencent.ugc;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Writes the cut range of the set video into an MP4 on a background thread: generateVideo
 * snapshots the path and listener, then copy reads the audio and video samples from the sync frame
 * at or before the start up to the end time (or the whole file when the end is not after the
 * start), shifting timestamps back by the start, and posts progress and the result to the main
 * thread. cancel or release stop the loop, delete the output and suppress onGenerateComplete.
 */
public class TXVideoEditer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String videoPath;
    private long startMs;
    private long endMs;
    private int bitrateKbps;
    private TXVideoGenerateListener listener;
    private volatile boolean cancelled;

    public TXVideoEditer(Context context) {
    }

    public int setVideoPath(String path) {
        videoPath = path;
        return path != null && new File(path).exists() ? 0 : -100001;
    }

    public void setCutFromTime(long startTimeMs, long endTimeMs) {
        startMs = startTimeMs;
        endMs = endTimeMs;
    }

    public void setVideoBitrate(int kbps) {
        bitrateKbps = kbps;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        this.listener = listener;
    }

    public void generateVideo(int compressLevel, final String outPath) {
        cancelled = false;
        final String src = videoPath;
        final TXVideoGenerateListener l = listener;
        new Thread(() -> {
            TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
            try {
                copy(src, outPath, startMs * 1000, endMs * 1000, l);
                result.retCode = cancelled ? TXVideoEditConstants.GENERATE_RESULT_FAILED : TXVideoEditConstants.GENERATE_RESULT_OK;
                result.descMsg = cancelled ? "cancelled" : "ok";
                if (cancelled) new File(outPath).delete();
            } catch (Exception e) {
                new File(outPath).delete();
                result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
                result.descMsg = String.valueOf(e.getMessage());
            }
            if (l != null && !cancelled) main.post(() -> l.onGenerateComplete(result));
        }, "tx-generate").start();
    }

    private void copy(String src, String dst, long startUs, long endUs, TXVideoGenerateListener l) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src);
            File out = new File(dst);
            if (out.getParentFile() != null) out.getParentFile().mkdirs();
            muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] map = new int[extractor.getTrackCount()];
            long durationUs = 0;
            for (int i = 0; i < map.length; i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                map[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    map[i] = muxer.addTrack(f);
                    if (f.containsKey(MediaFormat.KEY_DURATION)) durationUs = Math.max(durationUs, f.getLong(MediaFormat.KEY_DURATION));
                    if (mime.startsWith("video/") && f.containsKey("rotation-degrees")) muxer.setOrientationHint(f.getInteger("rotation-degrees"));
                }
            }
            long end = endUs > startUs ? endUs : durationUs;
            muxer.start();
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(4 * 1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (!cancelled) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) break;
                long t = extractor.getSampleTime();
                if (end > 0 && t > end) break;
                int track = map[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    info.set(0, size, Math.max(0, t - startUs), (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                    muxer.writeSampleData(track, buffer, info);
                }
                if (l != null && end > startUs) {
                    final float p = Math.min(1f, (t - startUs) / (float) (end - startUs));
                    main.post(() -> l.onGenerateProgress(p));
                }
                extractor.advance();
            }
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) muxer.release();
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public void release() {
        cancelled = true;
        listener = null;
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }
}
