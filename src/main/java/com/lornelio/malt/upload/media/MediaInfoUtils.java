/*
 * Reads video metadata from a file path into a VideoDetail and caches it on a MaltMediaMO.
 * Dimensions, bitrate, duration, frame rate and rotation come from PLMediaFile, and the codec can
 * also be read through NativeParser. getOrParseVideoInfo parses only when the media object has no
 * detail yet.
 */
package com.lornelio.malt.upload.media;

import androidx.annotation.Nullable;

import com.duanqu.transcode.NativeParser;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.ui.video.model.VideoDetail;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;

public class MediaInfoUtils
{
    public static VideoDetail parseVideoInfo(String path)
    {
        return parseVideoInfo(path, true);
    }

    @Nullable
    public static VideoDetail parseVideoInfo(String path, boolean parseCodec)
    {
        PLMediaFile plMediaFile = null;
        try
        {
            VideoDetail vi = new VideoDetail();
            plMediaFile = new PLMediaFile(path);

            vi.setHeight(plMediaFile.getVideoHeight());
            vi.setWidth(plMediaFile.getVideoWidth());
            // Integer division truncates, so a reported 2,500,999 becomes 2500.
            vi.setBitrateKbps(plMediaFile.getVideoBitrate() / 1000);
            vi.setDurationMs(plMediaFile.getDurationMs());
            vi.setFrameRate(plMediaFile.getVideoFrameRate());
            vi.setRotation(plMediaFile.getVideoRotation());

            if (parseCodec)
            {
                NativeParser parser = new NativeParser();
                parser.init(path);

                vi.setCodec(parser.getValue(1));
                parser.release();
            }

            return vi;
        }
        catch (Throwable throwable)
        {
            return null;
        }
        finally
        {
            if (plMediaFile != null)
            {
                plMediaFile.release();
            }
        }
    }

    public static VideoDetail getOrParseVideoInfo(MaltMediaMO mediaMO)
    {
        if (mediaMO == null)
        {
            return null;
        }

        // A failed parse leaves the detail unset, so the next call tries again.
        if (mediaMO.getVideoDetail() == null)
        {
            VideoDetail vi = MediaInfoUtils.parseVideoInfo(mediaMO.path);
            if (vi != null)
            {
                vi.swapWidthHeight();
                mediaMO.setVideoDetail(vi);
            }
        }
        return mediaMO.getVideoDetail();
    }
}
