package com.lornelio.lib.app.db;

/**
 * A listening record (JSON) waiting to be uploaded to the server.
 * Entity of table "LISTEN_UP_INFO"; the column order is the one ListenUpInfoDao reads and binds.
 */
public class ListenUpInfo {

    private String info;

    public ListenUpInfo() {
    }

    public ListenUpInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
