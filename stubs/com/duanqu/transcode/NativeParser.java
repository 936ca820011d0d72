// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk / com.duanqu, maven.aliyun.com only, not served by the registry):
// reads facts about a media file (here with android.media.MediaExtractor).
package com.duanqu.transcode;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;

public class NativeParser {
    /** the video codec name: h264, hevc, mpeg4, vp8, vp9, av1, or the mime type */
    public static final int VIDEO_CODEC = 1;
    /** the audio codec name: aac, mp3, opus, ... */
    public static final int AUDIO_CODEC = 2;
    /** the video width in pixels */
    public static final int VIDEO_WIDTH = 3;
    /** the video height in pixels */
    public static final int VIDEO_HEIGHT = 4;
    /** the duration in microseconds */
    public static final int VIDEO_DURATION = 5;

    private MediaFormat video;
    private MediaFormat audio;

    public int init(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime == null) continue;
                if (mime.startsWith("video/") && video == null) video = f;
                else if (mime.startsWith("audio/") && audio == null) audio = f;
            }
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            extractor.release();
        }
    }

    public String getValue(int key) {
        switch (key) {
            case VIDEO_CODEC:
                return video == null ? null : codecName(video.getString(MediaFormat.KEY_MIME));
            case AUDIO_CODEC:
                return audio == null ? null : codecName(audio.getString(MediaFormat.KEY_MIME));
            case VIDEO_WIDTH:
                return video == null || !video.containsKey(MediaFormat.KEY_WIDTH) ? null : String.valueOf(video.getInteger(MediaFormat.KEY_WIDTH));
            case VIDEO_HEIGHT:
                return video == null || !video.containsKey(MediaFormat.KEY_HEIGHT) ? null : String.valueOf(video.getInteger(MediaFormat.KEY_HEIGHT));
            case VIDEO_DURATION:
                return video == null || !video.containsKey(MediaFormat.KEY_DURATION) ? null : String.valueOf(video.getLong(MediaFormat.KEY_DURATION));
            default:
                return null;
        }
    }

    private static String codecName(String mime) {
        switch (mime) {
            case MediaFormat.MIMETYPE_VIDEO_AVC:
                return "h264";
            case MediaFormat.MIMETYPE_VIDEO_HEVC:
                return "hevc";
            case MediaFormat.MIMETYPE_VIDEO_MPEG4:
                return "mpeg4";
            case MediaFormat.MIMETYPE_VIDEO_VP8:
                return "vp8";
            case MediaFormat.MIMETYPE_VIDEO_VP9:
                return "vp9";
            case MediaFormat.MIMETYPE_AUDIO_AAC:
                return "aac";
            case MediaFormat.MIMETYPE_AUDIO_MPEG:
                return "mp3";
            case MediaFormat.MIMETYPE_AUDIO_OPUS:
                return "opus";
            default:
                return mime;
        }
    }

    public void release() {
        video = null;
        audio = null;
    }
}
