package com.lornelio.lib.app.db;

/**
 * A locally stored search entry, keyed by store id, with the time it was saved.
 * Entity of table "LOCAL_SEARCH_INFO"; the column order is the one LocalSearchInfoDao reads and binds.
 */
public class LocalSearchInfo {

    private String storeId;
    private long insertTime;
    private String extra;

    public LocalSearchInfo() {
    }

    public LocalSearchInfo(String storeId, long insertTime, String extra) {
        this.storeId = storeId;
        this.insertTime = insertTime;
        this.extra = extra;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
