package com.lornelio.malt.updatepluginlib.model;

/**
 * One version-check answer: the new version, where to download it and how to treat it. The parser
 * of the check (UpdateParser) fills it through the setters.
 */
public class Update extends UpdateInfo {

    private String updateUrl;
    private int versionCode;
    private String versionName;
    private String updateContent;
    private double size;
    private boolean forced;
    private boolean hasUpdate;
    private String md5;

    /** Whether the update is forced: the user cannot close its dialogs. */
    public boolean isForced() {
        return forced;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getUpdateContent() {
        return updateContent == null ? "" : updateContent;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean hasUpdate() {
        return hasUpdate;
    }

    public String getVersionName() {
        return versionName;
    }

    /** Size of the apk as the server gives it (MB, one decimal). */
    public double getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setType(int status) {
        this.type = status;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
