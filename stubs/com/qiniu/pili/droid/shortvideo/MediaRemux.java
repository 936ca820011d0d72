// Stand-in for the Qiniu PLDroidShortVideo SDK (com.qiniu.pili.droid.shortvideo, vendor download, not served by the registry):
// copies the samples of a time range of media files into one MP4 (android.media MediaExtractor/MediaMuxer),
// without re-encoding; files are joined one after another.
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

final class MediaRemux {
    interface Progress {
        /** false stops the copy */
        boolean onProgress(float fraction);
    }

    private MediaRemux() {
    }

    /**
     * Copies [startUs, endUs) of each source in turn (endUs <= 0 = to the end) into dst. Audio is dropped when
     * withAudio is false. Answers false when stopped by progress.
     */
    static boolean copy(List<String> sources, String dst, long startUs, long endUs, boolean withAudio, Progress progress) throws IOException {
        File out = new File(dst);
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        MediaMuxer muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        boolean started = false;
        int videoTrack = -1;
        int audioTrack = -1;
        long offsetUs = 0;
        ByteBuffer buffer = ByteBuffer.allocate(4 * 1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        try {
            for (int s = 0; s < sources.size(); s++) {
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(sources.get(s));
                    int[] map = new int[extractor.getTrackCount()];
                    long durationUs = 0;
                    for (int i = 0; i < map.length; i++) {
                        map[i] = -1;
                        MediaFormat f = extractor.getTrackFormat(i);
                        String mime = f.getString(MediaFormat.KEY_MIME);
                        if (mime == null) continue;
                        if (f.containsKey(MediaFormat.KEY_DURATION)) durationUs = Math.max(durationUs, f.getLong(MediaFormat.KEY_DURATION));
                        if (mime.startsWith("video/")) {
                            if (!started && videoTrack < 0) {
                                videoTrack = muxer.addTrack(f);
                                if (f.containsKey("rotation-degrees")) muxer.setOrientationHint(f.getInteger("rotation-degrees"));
                            }
                            if (videoTrack >= 0) {
                                map[i] = videoTrack;
                                extractor.selectTrack(i);
                            }
                        } else if (mime.startsWith("audio/") && withAudio) {
                            if (!started && audioTrack < 0) audioTrack = muxer.addTrack(f);
                            if (audioTrack >= 0) {
                                map[i] = audioTrack;
                                extractor.selectTrack(i);
                            }
                        }
                    }
                    if (!started) {
                        muxer.start();
                        started = true;
                    }
                    long end = endUs > 0 ? Math.min(endUs, durationUs > 0 ? durationUs : endUs) : durationUs;
                    extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    long last = 0;
                    while (true) {
                        int size = extractor.readSampleData(buffer, 0);
                        if (size < 0) break;
                        long t = extractor.getSampleTime();
                        if (end > 0 && t >= end) break;
                        int track = map[extractor.getSampleTrackIndex()];
                        if (track >= 0 && t >= startUs - 1_000_000) {
                            long pts = offsetUs + Math.max(0, t - startUs);
                            last = Math.max(last, pts);
                            int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                            info.set(0, size, pts, flags);
                            muxer.writeSampleData(track, buffer, info);
                        }
                        if (progress != null && end > startUs) {
                            float f = (s + Math.min(1f, (t - startUs) / (float) (end - startUs))) / sources.size();
                            if (!progress.onProgress(f)) return false;
                        }
                        extractor.advance();
                    }
                    offsetUs = last + 33_000;
                } finally {
                    extractor.release();
                }
            }
            return true;
        } finally {
            if (started) {
                try {
                    muxer.stop();
                } catch (IllegalStateException ignored) {
                    // nothing was written
                }
            }
            muxer.release();
        }
    }
}
