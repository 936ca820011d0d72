/*
 * Request body for publishing one piece of media into a child's growth album. It is built from
 * either an album or a baby model, and setMedia then fills in the media reference, preferring the
 * uploaded object key over a local path.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

public class PublishAlbumBabyMO extends BaseReqModel {
    /**
     * 宝宝id
     */
    private long babyId;

    /**
     * 成长册id
     */
    private long growthAlbumId;
    /**
     * 媒体路径或objectKey
     */
    private String media;

    /**
     * A null album leaves babyId and growthAlbumId at 0.
     */
    public PublishAlbumBabyMO(GrowAlbumMO growAlbumMO) {
        if (growAlbumMO != null) {
            babyId = growAlbumMO.babyId;
            growthAlbumId = growAlbumMO.growthAlbumId;
        }
    }

    /**
     * growthAlbumId arrives as a string on BabyMO. If it is null or not numeric, the stack trace
     * is printed and the field stays 0, while babyId is still set.
     */
    public PublishAlbumBabyMO(BabyMO babyMO) {
        if (babyMO != null) {
            babyId = babyMO.id;
            try {
                growthAlbumId = Long.parseLong(babyMO.growthAlbumId);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public String getMedia() {
        return media;
    }

    /**
     * objectKey is checked after path, so it wins when both are non-empty. If both are empty, or
     * media is null, the previous value is kept.
     */
    public void setMedia(MaltMediaMO media) {
        if (media == null) {
            return;
        }
        if (!TextUtils.isEmpty(media.path)) {
            this.media = media.path;
        }
        if (!TextUtils.isEmpty(media.objectKey)) {
            this.media = media.objectKey;
        }
    }

    public long getBabyId() {
        return babyId;
    }

    public long getGrowthAlbumId() {
        return growthAlbumId;
    }
}
