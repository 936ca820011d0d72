package com.lornelio.malt.filemanager.bean;

import java.io.Serializable;

/**
 * A row of the file manager: a file or folder (itemType 0) or the divider under it (itemType 1).
 * Picked files travel back to the caller in the "fileList" extra, so the bean is Serializable.
 */
public class FileBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String path;
    private FileType fileType;
    private int childCount;
    private long size;
    private long lastModified;
    private int itemType;
    private String url;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /** The link of the file once it was uploaded (FileCache), else null. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
