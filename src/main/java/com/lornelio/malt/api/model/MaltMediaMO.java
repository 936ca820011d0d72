/*
 * Models one media item, such as a photo, video, voice clip or tape, in two roles: as the server
 * sends it through Gson field names, and as the device tracks it while it is picked, compressed,
 * cut and uploaded. Type predicates drive most choices, from cover and display URIs to duration
 * and resolution checks. The remote address comes from getUrl. It returns the stored url,
 * rewritten to the media host when it points at the default storage host, or else builds one from
 * bucketName, objectKey and endPoint. A single status integer is read by several overlapping
 * predicate families.
 */
package com.lornelio.malt.api.model;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.util.FormatUtils;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.ui.video.model.VideoDetail;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MaltMediaMO extends BaseReqModel {
    public static final String DURATION = "duration";
    public String mediaId;
    public long id;
    public long localId;
    public String feedId;
    /**
     * Holds a MediumTypeEnum code; isImage, isVideo, isTape and isVoice compare against it, and
     * those checks steer cover, display and duration choices.
     */
    @SerializedName("type")
    public String type;
    public String mediaType;
    public String path;
    public boolean isSelected;//是否被选中
    public String traceId;
    public long allTime;//整个视频时长
    public int width;
    public int height;
    public long size;
    public boolean compressed;
    public int rotation;
    public int processStatus;
    public String name;
    /**
     * In seconds: getDurationMillis multiplies it by 1000, and isCropRequired compares it in the
     * same unit.
     */
    public long duration;
    public String uploadkey;
    public String cachePath;
    public String compressPath;// 压缩之后的地址
    public String compressTool;
    public String cutPath;// 剪切之后的地址
    public String address;//地址
    public boolean isCut;
    public String bitrate;//码率
    public boolean isDate = false;
    public String frame;//帧率
    public String bucketName;
    public String objectKey;
    public String objectWithWaterKey;
    /**
     * Private, but Gson still maps it by reflection; read it through getUrl, which may build or
     * rewrite it, or through getRawUrl for the stored value.
     */
    private String url;
    public String source;
    public boolean isProhibitDelete;
    public String mExistsTrace = "";
    public int num;
    public int sort;
    public Date imageTime;//拍摄时间
    /**
     * Starts at 1. Several predicates share values: isDeleted and isUploaded both mean 0,
     * isNormalStatus and isWaiting both mean 1, isStatusSpecial and isNotFound both mean 67, and
     * isStatusProcessing means 2.
     */
    public int status = 1;
    public boolean compressInApp = false;
    public boolean mIsCover;

    public Date createTime;
    public String device;//设备型号
    public String cover;//封面
    public String exif;
    /**
     * transient keeps it out of Gson and Java serialization, so it lives only in memory and is set
     * through setVideoDetail.
     */
    private transient VideoDetail videoDetail;
    public String model;//拍摄机型
    public boolean localLowResolution;
    /**
     * 1为原图，0为非原图
     */
    public int orgSts;
    public String endPoint;//多地域支持
    /**
     * Starts empty; getBabyIds still checks for null, so a caller that assigns null gets an empty
     * id list.
     */
    public List<BabyMO> babyList = new ArrayList<>();
    public SurfaceMO gifSurface;
    public SurfaceMO surface;
    public long cropBeginTime;
    public long cropEndTime;
    public String poster;
    public boolean localResourceReady;
    public Double longitude;
    public Double latitude;
    public int orientation;
    public long fileSize;
    public int sourcePageType;
    public String mDateTime = "";
    public String downloadUrl;


    public boolean isCustomSource() {
        return TextUtils.equals(source, "CUST");
    }

    public MaltMediaMO() {

    }

    public boolean isDefaultImage() {
        return TextUtils.equals(path, "add_img_default");
    }

    public MaltMediaMO(long id) {
        this.id = id;
    }

    public MaltMediaMO(String imagePath) {
        this.path = imagePath;
    }

    public MaltMediaMO(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public MaltMediaMO(String path, long duration, String type, String mediaType, int width, int height) {
        this.path = path;
        this.duration = duration;
        this.type = type;
        this.mediaType = mediaType;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns a new list on each call, never null; null entries are skipped, so the result can be
     * shorter than babyList.
     */
    public List<Long> getBabyIds() {
        List<Long> babyIds = new ArrayList<>();
        if (babyList != null && babyList.size() > 0) {
            for (BabyMO baby : babyList) {
                if (baby != null) {
                    babyIds.add(baby.id);
                }
            }
        }
        return babyIds;
    }

    public long getVideoDuration() {
        return isVideo() ? duration : 0;
    }
    public long getDuration() {
        return duration;
    }

    public boolean isDeleted() {
        return status == 0;
    }

    public boolean isUnavailable() {
        return isDeleted() || !TextUtils.isEmpty(getUrl());
    }

    public boolean isNormalStatus() {
        return status == 1;
    }

    public boolean isStatusProcessing() {
        return status == 2;
    }

    public boolean isStatusSpecial() {
        return status == 67;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCompressToolOrDefault() {
        if (!TextUtils.isEmpty(compressTool)) {
            return compressTool;
        }
        return "video_crop";
    }

    /**
     * Videos and tapes use the cover field; every other type uses its remote address as the cover.
     */
    public String getCoverUrl() {
        if (isVideo()) {
            return cover;
        }

        if (isTape()) {
            return cover;
        }

        return getUrl();
    }

    /**
     * Prefers the remote address from getUrl and falls back to the local path, which may itself be
     * null.
     */
    public String getPlayableUrl() {
        String url = getUrl();
        if (!TextUtils.isEmpty(url))
            return url;
        return path;
    }

    public String getUrl() {

        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey)) {
            return getOssUrl();
        }
        // OSS 默认域名替换为媒体域名
        if (!TextUtils.isEmpty(url) && url.contains("private-prod-media.oss-cn-hangzhou.aliyuncs.com")) {
            // The replacement (the media host, or the host setting's) is written back to the field,
            // so getRawUrl also returns it after the first call.
            url = EnvConfigs.url(url.replace("private-prod-media.oss-cn-hangzhou.aliyuncs.com", "media-cdn.example"));
        }
        return url;
    }

    public String getDownloadUrl() {
        if (!TextUtils.isEmpty(downloadUrl)) {
            return downloadUrl;
        }
        return getUrl();
    }
    public String getRawUrl() {
        return this.url;
    }


    /**
     * Prefers capture time over creation time, and gives 0 when neither is known.
     */
    public long getTimestampMillis() {
        if (imageTime != null)
            return imageTime.getTime();
        if (createTime != null)
            return createTime.getTime();
        return 0;
    }

    /**
     * minDuration uses the same unit as duration (seconds); an item already cut, or any non-video,
     * never needs cropping.
     */
    public boolean isCropRequired(int minDuration) {
        return isVideo() && TextUtils.isEmpty(cutPath) && duration > minDuration;
    }

    /**
     * Order: a non-empty mDateTime as is, then imageTime, then createTime, else the current time,
     * formatted as yyyy-MM-dd.
     */
    public String getFormattedDate() {
        if (!TextUtils.isEmpty(mDateTime)) {
            return mDateTime;
        }
        Date date = new Date();
        if (imageTime != null) {
            date = imageTime;
        } else if (createTime != null) {
            date = createTime;
        }

        return com.solnorio.android.common.DateUtils2.formatWithPattern(date, "yyyy-MM-dd");
    }

    /**
     * 标记数据无效
     */
    public void markInvalid() {
        status = 0;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public String getCompressPath() {
        return compressPath;
    }

    /**
     * Never returns null: cover, then the surface url, then an empty string.
     */
    public String getCoverImage() {
        if (!TextUtils.isEmpty(cover)) {
            return cover;
        }
        if (surface != null && !TextUtils.isEmpty(surface.getUrl())) {
            return surface.getUrl();
        }
        return "";
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    /**
     * IMAGE must match exactly, while HOMEWORK_IMAGE here and TAPE below match ignoring case.
     */
    public boolean isImage() {
        return MediumTypeEnum.IMAGE.code.equals(type)
                || MediumTypeEnum.HOMEWORK_IMAGE.code.equalsIgnoreCase(type);
    }

    public boolean isVideo() {
        return MediumTypeEnum.VIDEO.code.equals(type)
                || MediumTypeEnum.HOMEWORK_VIDEO.code.equals(type);
    }

    public boolean isTape() {
        return MediumTypeEnum.TAPE.code.equalsIgnoreCase(type);
    }

    public boolean isVoice() {
        return MediumTypeEnum.VOICE.code.equals(type) || MediumTypeEnum.HOMEWORK_VOICE.code.equals(type);
    }

    public boolean isHomeworkVoice() {
        return MediumTypeEnum.HOMEWORK_VOICE.code.equals(type);
    }

    public boolean hasUrl() {
        return !TextUtils.isEmpty(getUrl());
    }

    public boolean hasLocalPath() {
        return !TextUtils.isEmpty(path);
    }

    /**
     * 是否被裁剪过
     */
    public boolean isCropped() {
        // Needs a positive end after the begin; for example begin 2000 with end 0 counts as not
        // cropped.
        return cropEndTime > 0 && cropEndTime > cropBeginTime;
    }

    public boolean isOriginal() {
        return orgSts == 1;
    }
    public void setOrgSts(boolean original) {
        this.orgSts = original ? 1 : 0;
    }

    public String getCutPathUri() {
        if (!TextUtils.isEmpty(cutPath)) {
            return "file://" + cutPath;
        }
        return cutPath;
    }

    public String getPathUri() {
        if (!TextUtils.isEmpty(path)) {
            return "file://" + path;
        }
        return path;
    }

    public String getDisplayUri() {
        if (!TextUtils.isEmpty(getVideoCoverUrl())) {
            if (getVideoCoverUrl().startsWith("http")) {
                return getVideoCoverUrl();
            } else {
                return "file://" + getVideoCoverUrl();
            }
        } else if (!TextUtils.isEmpty(cover)) {
            if (cover.startsWith("file:")) {
                return cover;
            } else {
                return "file://" + cover;
            }
        }
        return cover;
    }

    /**
     * For videos a present surface wins even when its url is empty, and cover is used only when
     * surface is null; non-videos get an empty string.
     */
    public String getVideoCoverUrl() {
        if (isVideo()) {
            if (surface != null) {
                return surface.getUrl();
            }
            return cover;
        }
        return "";
    }

    /**
     * Videos are never low resolution. The limit is 500000 pixels: 640x480 (307200) is low,
     * 1280x720 (921600) is not.
     */
    public boolean isLowResolution() {
        if (isVideo()) {
            return false;
        }
        if (width > 0 && height > 0) {
            long pixels = width * height;
            return pixels > 0 && pixels < 500000; // 50万像素以下算低分辨率
        }
        
        // 如果没有宽高信息，尝试读取图片尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the bounds, so the file's dimensions are read without allocating pixel
        // memory; width and height are not updated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        long pixels = (long) options.outWidth * options.outHeight;
        return pixels > 0 && pixels < 500000;
    }

    public boolean hasLocalSurface() {
        return surface != null && !TextUtils.isEmpty(surface.localPath);
    }

    /**
     * Leaves orientation unchanged when path is empty or reading the file fails.
     */
    public void readExifOrientation() {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three rotation tags become degrees; any other value, including
            // ORIENTATION_NORMAL, stays as its raw EXIF code.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) orientation = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) orientation = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) orientation = 270;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLocalFileExists() {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            return file.exists();
        }
        return false;
    }

    /**
     * Treats the duration as an instant after the epoch for mm:ss formatting, so 75 seconds
     * becomes 75000 ms; any formatting exception gives 00:00.
     */
    public String getDurationText() {
        try {
            return FormatUtils.formatDate(new Date(getDurationMillis()), "mm:ss");
        } catch (Exception e){
            e.printStackTrace();
            return "00:00";
        }
    }

    public long getDurationMillis() {
        return duration * 1000;
    }

    /**
     * 考虑到阿里云等介质，这里重写用url和path比较
     */
    @Override
    public boolean equals(@Nullable Object obj) {

        // A single non-empty match on path, url, cutPath or objectKey is enough: two items with
        // different local paths but the same objectKey are equal. getUrl runs on both sides, so it
        // may rewrite their stored url. Other types fall back to the inherited equals.
        if (obj instanceof MaltMediaMO) {
            MaltMediaMO media = (MaltMediaMO) obj;

            return (TextUtils.equals(media.path, path) && !TextUtils.isEmpty(media.path))
                    || (TextUtils.equals(media.getUrl(), getUrl()) && !TextUtils.isEmpty(media.getUrl()))
                    || (TextUtils.equals(media.cutPath, cutPath) && !TextUtils.isEmpty(media.cutPath))
                    || (TextUtils.equals(media.objectKey, objectKey) && !TextUtils.isEmpty(media.objectKey));
        }

        return super.equals(obj);
    }


    public void setOssObject(String bucket, String baseUrl, String url) {
        this.bucketName = bucket;
        this.objectKey = url;
        setUrl(baseUrl + url);
        this.status = 0;
    }

    /**
     * 返回本地文件是否缺失
     */
    public boolean hasLocalSurfaceOrMissingFile() {
        return TextUtils.isEmpty(path) || !new File(path).exists();
    }

    public VideoDetail getVideoDetail() {
        return videoDetail;
    }

    public void setVideoDetail(VideoDetail videoDetail) {
        this.videoDetail = videoDetail;
    }

    private String getOssUrl() {
        if (!TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey)) {
            return buildOssUrlWithBucket(endPoint, bucketName, objectKey);
        }
        return this.url;
    }
    public static String buildOssUrl(String endPoint, String objectKey) {
        String str = "http://";
        str += (!TextUtils.isEmpty(endPoint) ? endPoint + ".oss-cn-hangzhou.aliyuncs.com" : "oss-cn-hangzhou.aliyuncs.com");
        str += "/" + objectKey;
        return EnvConfigs.url(str);
    }
    public static String buildOssUrlWithBucket(String endPoint, String bucketName, String objectKey) {
        String host = "oss-cn-hangzhou.aliyuncs.com";
        if (!TextUtils.isEmpty(endPoint))
            host = endPoint + ".aliyuncs.com";
        return EnvConfigs.url("http://" + (!TextUtils.isEmpty(bucketName) ? bucketName + "." + host : host) + "/" + objectKey);
    }
    
    /**
     * 获取适合日志输出的字符串（只包含必要信息）
     * @return 日志字符串
     */
    public String toLogString() {
        return "MaltMediaMO{" +
                "mediaId='" + mediaId + '\'' +
                "id='" + id + '\'' +
                "localId='" + localId + '\'' +
                "feedId='" + feedId + '\'' +
                "type='" + type + '\'' +
                ", imageTime=" + imageTime +
                ", duration=" + duration +
                ", width=" + width +
                ", height=" + height +
                ", cachePath=" + cachePath +
                ", videoFrame=" + frame +
                ", videoBitrate=" + bitrate +
                ", localPath='" + path + '\'' + '}';
    }

    // Upload states of a media item while its feed is being published: 1 waiting to upload,
    // 0 uploaded (url set), 67 its file was not found on the device.

    public boolean isWaiting() {
        return status == 1;
    }

    /**
     * Alias of isWaiting; like markDone, hasRemoteUrl and getRemoteUrl below, it adds no logic of
     * its own.
     */
    public boolean isTodo() {
        return isWaiting();
    }

    public boolean isImageTodo() {
        return isImage() && isWaiting();
    }

    public boolean isVoiceTodo() {
        return isVoice() && isWaiting();
    }

    public boolean isUploaded() {
        return status == 0;
    }

    public boolean isDone() {
        return isUploaded();
    }

    public boolean isNotFound() {
        return status == 67;
    }

    public void markUploaded() {
        status = 0;
    }

    public void markDone() {
        markUploaded();
    }

    public boolean hasRemoteUrl() {
        return hasUrl();
    }

    public String getRemoteUrl() {
        return getUrl();
    }
}
