/*
 * Holds a named list of feed photos together with an int position, as one group.
 */
package com.lornelio.malt.ui.video.model;

import com.lornelio.malt.api.model.album.FeedPhotoMO;

import java.util.List;

/**
 * 图片分组封装类
 */
public class PhotoGroup {
    public int position;
    public String name;
    public List<FeedPhotoMO> photos;

    public PhotoGroup(String name, List<FeedPhotoMO> photos, int position) {
        this.position = position;
        this.name = name;
        this.photos = photos;
    }
}
