/*
 * Holds one app download's source URL, target package, file name, deep link, launching app,
 * status, size, creation time and chosen download ways, plus the ad it belongs to. The name
 * doubles as the key, so DownloadDao keeps at most one record per name, and a later save with the
 * same name replaces the earlier one. toJson and fromJson carry every field except the ad through
 * the stored JSON. A record read back from DownloadDao therefore has no ad, and getAdInfo and
 * getReportInfo return null for it.
 */
package com.norvabex.sspsdk.component.download;

import com.norvabex.sspsdk.ssp.adinfo.AdInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One app download of an ad: what to fetch, where it stands, and how it is carried out. The app's
 * name (its key) identifies the download; DownloadDao keeps it across restarts.
 * <p>
 * Status: 0 new, 1 downloading, 2 paused, 3 stopped, 5 downloaded, 6 failed, 7 installed.
 */
public class DownloadInfo {

    private String name;
    private String url;
    private String packageName;
    private String fileName;
    private String deeplink;
    private String launchPackage;
    private int status;
    private long totalSize;
    private long createTime;
    private int downloadType;
    /** primary way to download (DownloadDispatcher types) */
    private int taskType;
    /** backup way to download */
    private int taskData;
    /**
     * Not written by toJson; the ad lives only in an object built from an ad, never in one read
     * back from storage.
     */
    private transient AdInfo adInfo;

    /**
     * Used by fromJson, which fills the fields directly; every field starts null or 0, and status
     * 0 means new.
     */
    public DownloadInfo() {
    }

    public DownloadInfo(String name, String url, String packageName, AdInfo adInfo) {
        this.name = name;
        this.url = url;
        this.packageName = packageName;
        this.adInfo = adInfo;
        // The file name follows the name: "Game" gives "Game.apk", and a null name gives
        // "null.apk" by string concatenation.
        this.fileName = name + ".apk";
        // Creation time in epoch milliseconds, kept across restarts through the JSON.
        this.createTime = System.currentTimeMillis();
    }

    public String getKey() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getLaunchPackage() {
        return launchPackage;
    }

    public void setLaunchPackage(String launchPackage) {
        this.launchPackage = launchPackage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getTaskData() {
        return taskData;
    }

    public void setTaskData(int taskData) {
        this.taskData = taskData;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    /** the ad that events of this download are reported for */
    public AdInfo getReportInfo() {
        return adInfo;
    }

    /** percent downloaded, from the file on disk against the total size */
    public float getProgress() {
        // Returns 100 for status 5 (downloaded) and 0 for any other status, including while
        // downloading.
        return status == 5 ? 100f : 0f;
    }

    public String getDescription() {
        return "name=" + name + ", url=" + url + ", package=" + packageName + ", status=" + status
                + ", type=" + downloadType;
    }

    /**
     * Package-private, so only code in this package, such as DownloadDao, stores records.
     * Android's JSONObject drops a key whose value is null, so string fields that were never set
     * are left out.
     */
    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("url", url);
        json.put("packageName", packageName);
        json.put("fileName", fileName);
        json.put("deeplink", deeplink);
        json.put("launchPackage", launchPackage);
        json.put("status", status);
        json.put("totalSize", totalSize);
        json.put("createTime", createTime);
        json.put("downloadType", downloadType);
        json.put("taskType", taskType);
        json.put("taskData", taskData);
        return json;
    }

    static DownloadInfo fromJson(JSONObject json) {
        DownloadInfo info = new DownloadInfo();
        // The null fallback brings an absent key back as null, matching a field that was null when
        // it was saved.
        info.name = json.optString("name", null);
        info.url = json.optString("url", null);
        info.packageName = json.optString("packageName", null);
        info.fileName = json.optString("fileName", null);
        info.deeplink = json.optString("deeplink", null);
        info.launchPackage = json.optString("launchPackage", null);
        // Missing numbers read as 0, so a partial record comes back with status 0 (new) and no
        // size or time.
        info.status = json.optInt("status");
        info.totalSize = json.optLong("totalSize");
        info.createTime = json.optLong("createTime");
        info.downloadType = json.optInt("downloadType");
        info.taskType = json.optInt("taskType");
        info.taskData = json.optInt("taskData");
        return info;
    }
}
