/*
 * Reads a local video's height, width, bitrate, duration, frame rate and rotation through
 * PLMediaFile and collects them into a VideoDetail. When asked, it also reads the codec through
 * NativeParser. Both native handles are released in finally blocks. Any Throwable during probing
 * yields null instead of a partly filled result.
 */
package com.lornelio.malt.ui.videoedit;

import androidx.annotation.Nullable;

import com.duanqu.transcode.NativeParser;
import com.lornelio.malt.ui.video.model.VideoDetail;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;

public class MediaProbe {

    public static VideoDetail probe(String localVideoPath) {
        return probe(localVideoPath, true);
    }

    /**
     * @param localVideoPath 视频文件路径
     * @param probeCodec     是否需要获取编码格式
     */
    @Nullable
    public static VideoDetail probe(String localVideoPath, boolean probeCodec) {
        // Declared outside the try so the outer finally can release it; it stays null if the
        // PLMediaFile constructor throws, and release is then skipped.
        PLMediaFile plMediaFile = null;
        try {
            VideoDetail videoDetail = new VideoDetail();
            plMediaFile = new PLMediaFile(localVideoPath);
            videoDetail.setHeight(plMediaFile.getVideoHeight());
            videoDetail.setWidth(plMediaFile.getVideoWidth());
            videoDetail.setBitrateKbps(plMediaFile.getVideoBitrate() / 1000);
            videoDetail.setDurationMs(plMediaFile.getDurationMs());
            videoDetail.setFrameRate(plMediaFile.getVideoFrameRate());
            videoDetail.setRotation(plMediaFile.getVideoRotation());

            if (probeCodec) {
                NativeParser nativeParser = new NativeParser();
                try {
                    nativeParser.init(localVideoPath);
                    videoDetail.setCodec(nativeParser.getValue(1));
                } finally {
                    // The parser is released even if init or getValue throws; that exception then
                    // reaches the outer catch, and the dimensions already read are discarded.
                    nativeParser.release();
                }
            }
            return videoDetail;
        } catch (Throwable cause) {
            // Catching Throwable turns errors as well as exceptions into a null result, so callers
            // must null-check.
            return null;
        } finally {
            if (plMediaFile != null) {
                plMediaFile.release();
            }
        }
    }
}
