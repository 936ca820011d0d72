// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android, vendor download, not served by the registry):
// anything the player can play, known by its data id and kind ("track", "radio", ...).
package com.ximalaya.ting.android.opensdk.model;

import com.google.gson.annotations.SerializedName;

public class PlayableModel {
    @SerializedName("id")
    private long dataId;
    @SerializedName("kind")
    private String kind;
    @SerializedName("last_play_time")
    private long lastPlayedMills;

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public long getLastPlayedMills() {
        return lastPlayedMills;
    }

    public void setLastPlayedMills(long lastPlayedMills) {
        this.lastPlayedMills = lastPlayedMills;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return dataId == ((PlayableModel) o).dataId;
    }

    @Override
    public int hashCode() {
        return (int) (dataId ^ (dataId >>> 32));
    }
}
