/*
 * Describes one cached H5 module entry: name, version, host, file URL and timestamps as strings,
 * plus availability flags.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

public class H5CacheInfo extends BaseReqModel {
    /**
     * The annotation binds the JSON key "name" to this field, so renaming the field does not
     * change the wire format.
     */
    @SerializedName("name")
    public String moudleName;
    public String version;
    public String host;
    public String gmtModified;
    public String fileUrl;
    public String weight;
    public String curGmtModified;
    //当前最新版本文件是否可用
    public boolean isAvailable = true;
    //是否可以使用旧版本文件
    public boolean canUseOldFile;
    /**
     * transient keeps this flag out of Java serialization and out of Gson's default mapping, so it
     * lives only in memory.
     */
    public transient boolean retain;
}
