/*
 * Holds one download's URL, directory, file name, type, status and install-after flag, filled from
 * a Builder. Afterwards only the file name and size can change, through package-private setters.
 * The file path is derived lazily from directory and file name once a size is known.
 */
package com.norvabex.sspsdk.component.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * The request information used for downloading.
 */
public class DownloadRequest {

    private String url;
    private File directory;
    private String fileName;
    private String filePath;
    private long size;
    private int downloadType;
    private int status;
    private boolean installAfter;

    /**
     * The defaults are overwritten by the builder's fields right after, so any field the builder
     * never set ends up null, 0 or false; only size and filePath keep -1 and null.
     */
    private DownloadRequest(Builder builder) {
        url = "";
        directory = null;
        fileName = "";
        filePath = null;
        size = -1;
        downloadType = 3;
        status = 0;
        installAfter = false;

        url = builder.url;
        downloadType = builder.downloadType;
        status = builder.status;
        installAfter = builder.installAfter;
        fileName = builder.fileName;
        directory = builder.directory;
    }

    public String getUrl() {
        return url;
    }

    File getDirectory() {
        return directory;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Renaming after getFilePath has run leaves the cached path pointing at the old name.
     */
    void setFileName(String fileName) {
        this.fileName = fileName;
    }

    void setSize(long size) {
        this.size = size;
    }

    int getDownloadType() {
        return downloadType;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns null while size is negative, so setSize must come first. The first call after that
     * joins directory, separator and name, e.g. directory dir and name x.apk give dir/x.apk, and
     * every later call returns that same cached string.
     */
    @Nullable
    public String getFilePath() {
        if (size < 0) {
            // Size not set yet, no path.
            return null;
        }
        if (filePath != null) {
            // Caching has been done once.
            return filePath;
        }
        filePath = directory + File.separator + fileName;
        return filePath;
    }

    public static final class Builder {
        private String url;
        private File directory;
        private String fileName;
        private int downloadType;
        private int status;
        private boolean installAfter;

        private Builder() {}

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }

        public Builder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            this.downloadType = downloadType;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setInstallAfter(boolean installAfter) {
            this.installAfter = installAfter;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setDirectory(File directory) {
            this.directory = directory;
            return this;
        }
    }
}
