package com.norvabex.sspsdk.ssp.server;

/**
 * State of an app download as shown to the ad's button: the status (see DownloadInfo), the
 * percent done and, once downloaded, the file.
 */
public class DownloadStatus {
    public final int status;
    public final float progress;
    public final String filePath;
    private String packageName;

    public DownloadStatus(int status, float progress) {
        this(status, progress, null);
    }

    public DownloadStatus(int status, float progress, String filePath) {
        this.status = status;
        this.progress = progress;
        this.filePath = filePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
