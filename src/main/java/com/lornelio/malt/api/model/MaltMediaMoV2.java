/*
 * Holds one media item as exchanged with the server, with Gson mapping its fields and width and
 * height kept as doubles. getUrl returns the stored url unchanged or, when that is empty, builds a
 * plain http storage address from bucketName, objectKey and endPoint with no further processing.
 * getPlayUrl and equals both depend on type and these address fields.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MaltMediaMoV2 extends BaseReqModel {

    public static final String DURATION = "duration";

    public long id;
    public long localId;
    public String feedId;
    @SerializedName("type")
    public String type;
    public String mediaType;
    public String path;
    public boolean isSelected;//是否被选中
    public long allTime;//整个视频时长
    /**
     * Double, so JSON sizes with a fractional part parse without loss.
     */
    public double width;
    public double height;
    public long size;
    public boolean compressed;
    public int rotation;
    public int processStatus;
    public String name;
    public long duration;
    public String uploadkey;
    public String cachePath;
    public String compressPath;// 压缩之后的地址
    public String compressTool;
    public String cutPath;// 剪切之后的地址
    public String address;//地址
    public boolean isCut;
    public boolean isDate = false;
    public String bucketName;
    public String objectKey;
    public String objectWithWaterKey;
    /**
     * Read through getUrl; there is no setter, so outside code cannot assign it directly.
     */
    private String url;
    public boolean isProhibitDelete;
    public String mExistsTrace = "";
    public int num;
    public int sort;
    public Date imageTime;//拍摄时间
    /**
     * Starts at 1; nothing in this class reads or changes it.
     */
    public int status = 1;
    public boolean compressInApp = false;
    public boolean mIsCover;

    public Date createTime;
    public String device;//设备型号
    public String cover;//封面
    public String exif;
    public String model;//拍摄机型
    public boolean localLowResolution;
    /**
     * 1为原图，0为非原图
     */
    public int orgSts;
    public String endPoint;//多地域支持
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


    /**
     * Videos return cover here rather than their stored address; every other type returns getUrl.
     */
    public String getPlayUrl() {
        if (isVideo()) {
            return cover;
        }
        return getUrl();
    }


    public String getUrl() {

        // The stored url wins; only when it is empty and bucketName and objectKey are both set is
        // an address built, and it is rebuilt on every call rather than saved.
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey)) {
            return getOssUrl();
        }
        return url;
    }



    public boolean isVideo() {
        return MediumTypeEnum.VIDEO.code.equals(type)
                || MediumTypeEnum.HOMEWORK_VIDEO.code.equals(type);
    }


    private String getOssUrl() {
        if (!TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey)) {
            return buildOssUrlWithBucket(endPoint, bucketName, objectKey);
        }
        return this.url;
    }

    public static String buildOssUrlWithBucket(String endPoint, String bucketName, String objectKey) {
        String host = "oss-cn-hangzhou.aliyuncs.com";
        if (!TextUtils.isEmpty(endPoint))
            host = endPoint + ".aliyuncs.com";
        return "http://" + (!TextUtils.isEmpty(bucketName) ? bucketName + "." + host : host) + "/" + objectKey;
    }

    /**
     * 考虑到阿里云等介质，这里重写用url和path比较
     */
    @Override
    public boolean equals(@Nullable Object obj) {

        // A single non-empty match on path, getUrl, cutPath or objectKey is enough, so two items
        // with different local paths but one objectKey are equal; other types use the inherited
        // equals.
        if (obj instanceof MaltMediaMoV2) {
            MaltMediaMoV2 media = (MaltMediaMoV2) obj;

            return (TextUtils.equals(media.path, path) && !TextUtils.isEmpty(media.path))
                    || (TextUtils.equals(media.getUrl(), getUrl()) && !TextUtils.isEmpty(media.getUrl()))
                    || (TextUtils.equals(media.cutPath, cutPath) && !TextUtils.isEmpty(media.cutPath))
                    || (TextUtils.equals(media.objectKey, objectKey) && !TextUtils.isEmpty(media.objectKey));
        }

        return super.equals(obj);
    }
}
