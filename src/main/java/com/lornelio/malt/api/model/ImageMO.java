/*
 * An image or video item that can be named either by a direct url or by an object-storage bucket
 * and key, with size, location and capture time. resolveUrl picks the usable address. The
 * Parcelable methods let the item pass between Android components by writing a fixed subset of
 * fields in one order and reading them back in the same order.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ImageMO extends BaseReqModel implements Parcelable {

    public String url;
    public String bucketName;
    public String objectKey;
    public String exif;
    public String cover;
    public long size; //视频的 media Mata 字段 durtion
    public long fileSize; // 服务端返回的文件大小
    //图片的高宽
    public int width;
    public int height;
    //本地文件路径
    public String path;
    public String name;

    /**
     * 经纬度信息
     */
    public double latitude;
    public double longitude;

    /**
     * 拍摄时间
     */
    public Date imageTime;

    @SerializedName("type")
    public int mediaType;

    public int total;

    public ImageMO() {
    }

    public ImageMO(String url) {
        this.url = url;
    }

    public ImageMO(String url, String bucketName, String objectKey, int width, int height) {
        this.width = width;
        this.height = height;
        this.url = url;
        this.objectKey = objectKey;
        this.bucketName = bucketName;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns url when it is non-empty. Otherwise, if bucketName and objectKey are both non-empty,
     * it builds the address with MaltMediaMO.buildOssUrl, and failing that it returns url
     * unchanged, which may be null or empty. For example, url "" with bucket "b" and key "k" gives
     * buildOssUrl("b", "k").
     */
    public String resolveUrl() {
        if (TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey)) {
                return MaltMediaMO.buildOssUrl(bucketName, objectKey);
            }
        }
        return url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the reads in the Parcel constructor exactly. path, name,
     * size and fileSize are not written, so they come back at their default values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        // -1 stands for a null imageTime and is turned back into null when read.
        dest.writeLong(this.imageTime != null ? imageTime.getTime() : -1);
        dest.writeString(this.bucketName);
        dest.writeString(this.objectKey);
        dest.writeString(this.exif);
        dest.writeString(this.cover);
        dest.writeInt(this.mediaType);
        dest.writeInt(this.total);
    }

    protected ImageMO(Parcel in) {
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        long tmpImageTime = in.readLong();
        this.imageTime = tmpImageTime == -1 ? null : new Date(tmpImageTime);
        this.bucketName = in.readString();
        this.objectKey = in.readString();
        this.exif = in.readString();
        this.cover = in.readString();
        this.mediaType = in.readInt();
        this.total = in.readInt();
    }

    /**
     * createFromParcel and newArray delegate to the two helper methods, which call the protected
     * Parcel constructor and allocate the array.
     */
    public static final Creator<ImageMO> CREATOR = new Creator<ImageMO>() {
        public ImageMO parcelToImage(Parcel source) {
            return new ImageMO(source);
        }

        public ImageMO[] newImageArray(int size) {
            return new ImageMO[size];
        }

        @Override
        public ImageMO createFromParcel(Parcel source) {
            return parcelToImage(source);
        }

        @Override
        public ImageMO[] newArray(int size) {
            return newImageArray(size);
        }

    };
}
