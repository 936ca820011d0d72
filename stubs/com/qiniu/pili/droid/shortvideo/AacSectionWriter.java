// Stand-in for the Qiniu PLDroidShortVideo SDK (com.qiniu.pili.droid.shortvideo, vendor download, not served by the registry):
// encodes PCM to AAC (MediaCodec) into one .m4a section file (MediaMuxer).
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

final class AacSectionWriter {
    private final MediaCodec codec;
    private final MediaMuxer muxer;
    private final int sampleRate;
    private final int channels;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    private int track = -1;
    private long samplesWritten;
    final String path;

    AacSectionWriter(String path, int sampleRate, int channels, int bitrate) throws IOException {
        this.path = path;
        this.sampleRate = sampleRate;
        this.channels = channels;
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16 * 1024);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    /** the recorded length so far, in ms */
    long durationMs() {
        return samplesWritten * 1000 / Math.max(1, sampleRate);
    }

    void write(byte[] pcm, int length) {
        int offset = 0;
        while (offset < length) {
            int index = codec.dequeueInputBuffer(10_000);
            if (index < 0) {
                drain(false);
                continue;
            }
            ByteBuffer in = codec.getInputBuffer(index);
            in.clear();
            int n = Math.min(in.remaining(), length - offset);
            in.put(pcm, offset, n);
            long ptsUs = samplesWritten * 1_000_000L / sampleRate;
            codec.queueInputBuffer(index, 0, n, ptsUs, 0);
            samplesWritten += n / (2L * channels);
            offset += n;
            drain(false);
        }
    }

    private void drain(boolean end) {
        while (true) {
            int index = codec.dequeueOutputBuffer(info, end ? 10_000 : 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                ByteBuffer out = codec.getOutputBuffer(index);
                boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                if (!config && track >= 0 && info.size > 0) muxer.writeSampleData(track, out, info);
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
            } else if (!end) {
                return;
            }
        }
    }

    void finish() {
        try {
            int index = codec.dequeueInputBuffer(100_000);
            if (index >= 0) codec.queueInputBuffer(index, 0, 0, samplesWritten * 1_000_000L / sampleRate, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            drain(true);
        } finally {
            codec.stop();
            codec.release();
            if (track >= 0) muxer.stop();
            muxer.release();
        }
    }
}
