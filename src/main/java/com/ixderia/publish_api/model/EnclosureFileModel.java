package com.ixderia.publish_api.model;

import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * A file enclosure: picked from the device (path) and then uploaded (bucket, key, url).
 */
public class EnclosureFileModel extends BaseEnclosureModel {

    private String title;
    private String path;
    private long size;

    public EnclosureFileModel() {
    }

    @Override
    public boolean isFile() {
        return true;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** The title, else the name of the local file, else the last part of the object key. */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(title)) return title;
        if (!TextUtils.isEmpty(path)) return new File(path).getName();
        if (!TextUtils.isEmpty(objectKey)) return objectKey.substring(objectKey.lastIndexOf('/') + 1);
        return "";
    }

    /** True while the file has no place in OSS yet (it still has to be uploaded). */
    public boolean isLocationMissing() {
        return TextUtils.isEmpty(bucketName) || TextUtils.isEmpty(objectKey);
    }

    /** The size as B, KB or MB with one decimal, e.g. 1536 gives "1.5KB". */
    public String getFormattedSize() {
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.1fKB", size / 1024f);
        return String.format(Locale.US, "%.1fMB", size / (1024f * 1024f));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EnclosureFileModel)) return false;
        EnclosureFileModel other = (EnclosureFileModel) o;
        return same(objectKey, other.objectKey) && same(url, other.url) && same(path, other.path)
                && same(title, other.title);
    }

    @Override
    public int hashCode() {
        return (objectKey + "|" + url + "|" + path + "|" + title).hashCode();
    }
}
