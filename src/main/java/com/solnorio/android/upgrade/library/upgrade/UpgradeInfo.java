/*
 * Gson-mapped upgrade details read from JSON keys such as version_code, build_version,
 * download_url and download_size. The version code and download size arrive as strings, and the
 * build version as an int.
 */
package com.solnorio.android.upgrade.library.upgrade;

import com.solnorio.android.upgrade.library.model.BaseUpgradeMo;
import com.google.gson.annotations.SerializedName;

public class UpgradeInfo extends BaseUpgradeMo {

    /**
     * Kept as a String, so any ordering comparison must parse it first.
     */
    @SerializedName("version_code")
    public String versionCode;
    @SerializedName("build_version")
    public int buildVersion;
    @SerializedName("update_description")
    public String updateDescription;
    @SerializedName("download_url")
    public String downloadUrl;
    @SerializedName("download_size")
    public String downloadSize;


    @Override
    public String toString() {
        return "UpgradeInfo{" +
                "versionCode=" + buildVersion +
                ", versionName='" + versionCode + '\'' +
                ", downloadSize='" + downloadSize + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", updateDescription='" + updateDescription + '\'' +
                '}';
    }
}
