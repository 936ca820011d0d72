// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk / com.duanqu, maven.aliyun.com only, not served by the registry):
// makes a cropper. The cropper here does not re-encode: it copies the video and audio samples of the time
// range into the output file (android.media MediaExtractor/MediaMuxer), so size, bitrate and codec stay the source's.
package com.aliyun.svideosdk.crop.impl;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.svideosdk.crop.AliyunICrop;
import com.aliyun.svideosdk.crop.CropCallback;
import com.aliyun.svideosdk.crop.CropParam;

import java.io.File;
import java.nio.ByteBuffer;

public class AliyunCropCreator {
    public static final int ERROR_PARAM = -20003001;
    public static final int ERROR_IO = -20003002;

    public static AliyunICrop createCropInstance(Context context) {
        return new RemuxCrop();
    }

    private static class RemuxCrop implements AliyunICrop {
        private final Handler main = new Handler(Looper.getMainLooper());
        private CropParam param;
        private CropCallback callback;
        private volatile boolean cancelled;
        private Thread worker;

        @Override
        public int setCropParam(CropParam param) {
            this.param = param;
            return param != null && param.getInputPath() != null && param.getOutputPath() != null ? 0 : ERROR_PARAM;
        }

        @Override
        public void setCropCallback(CropCallback callback) {
            this.callback = callback;
        }

        @Override
        public int startCrop() {
            if (param == null || param.getInputPath() == null || param.getOutputPath() == null) return ERROR_PARAM;
            cancelled = false;
            final CropParam p = param;
            worker = new Thread(() -> run(p), "aliyun-crop");
            worker.start();
            return 0;
        }

        /**
         * This stub also ignores the scale mode, fill colour, frame rate, quality, CRF and GOP in
         * the parameters. The SDK's cropper uses them when it re-encodes.
         */
        private void run(CropParam p) {
            MediaExtractor extractor = new MediaExtractor();
            MediaMuxer muxer = null;
            try {
                extractor.setDataSource(p.getInputPath());
                File out = new File(p.getOutputPath());
                if (out.getParentFile() != null) out.getParentFile().mkdirs();
                muxer = new MediaMuxer(p.getOutputPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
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
                long start = Math.max(0, p.getStartTime());
                long end = p.getEndTime() > start ? p.getEndTime() : durationUs;
                muxer.start();
                extractor.seekTo(start, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                ByteBuffer buffer = ByteBuffer.allocate(4 * 1024 * 1024);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                int lastPercent = -1;
                while (!cancelled) {
                    int size = extractor.readSampleData(buffer, 0);
                    if (size < 0) break;
                    long t = extractor.getSampleTime();
                    if (end > 0 && t > end) break;
                    int track = map[extractor.getSampleTrackIndex()];
                    if (track >= 0) {
                        info.set(0, size, Math.max(0, t - start), (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                        muxer.writeSampleData(track, buffer, info);
                    }
                    int percent = end > start ? (int) Math.min(100, (t - start) * 100 / (end - start)) : 0;
                    if (percent != lastPercent && callback != null) {
                        lastPercent = percent;
                        final int pc = percent;
                        main.post(() -> callback.onProgress(pc));
                    }
                    extractor.advance();
                }
                muxer.stop();
                if (cancelled) {
                    new File(p.getOutputPath()).delete();
                    if (callback != null) main.post(callback::onCancelComplete);
                } else if (callback != null) {
                    final long durationMs = (end - start) / 1000;
                    main.post(() -> callback.onComplete(durationMs));
                }
            } catch (Exception e) {
                if (callback != null) main.post(() -> callback.onError(ERROR_IO));
            } finally {
                extractor.release();
                if (muxer != null) {
                    try {
                        muxer.release();
                    } catch (RuntimeException ignored) {
                        // already failed
                    }
                }
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public void dispose() {
            cancelled = true;
            callback = null;
        }
    }
}
