package com.luck.picture.lib.loader;

import com.lornelio.malt.api.model.MaltMediaMO;

import java.util.ArrayList;
import java.util.List;

/**
 * One album folder of the app's picker: its name, cover, media count, the media loaded so far
 * (paged through pageNum/hasMore) and how many of them are checked. The served PictureSelector has
 * a LocalMediaFolder of its own (LocalMedia items, private fields); the app's pickers hold
 * MaltMediaMO items, so they use this one.
 */
public class LocalMediaFolder {
    /** A folder of every image and video on the device. */
    public static final int TYPE_ALL_MEDIA = 1;
    /** A folder of every video on the device. */
    public static final int TYPE_ALL_VIDEO = 2;

    public int type;
    public String bucketId;
    public String name;
    public String folder;
    public String firstImagePath;
    public int imageNum;
    public int checkedNum;
    public boolean isChecked;
    public int pageNum;
    public boolean hasMore = true;
    public List<MaltMediaMO> images = new ArrayList<>();

    public LocalMediaFolder() {
    }

    public LocalMediaFolder(int type) {
        this.type = type;
    }

    public boolean isAllMedia() {
        return type == TYPE_ALL_MEDIA;
    }

    public boolean isAllVideo() {
        return type == TYPE_ALL_VIDEO;
    }

    public String getName() {
        return name;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public int getImageNum() {
        return imageNum;
    }

    public int getCheckedNum() {
        return checkedNum;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public List<MaltMediaMO> getImages() {
        return images;
    }

    public void setImages(List<MaltMediaMO> images) {
        this.images = images == null ? new ArrayList<>() : images;
    }
}
