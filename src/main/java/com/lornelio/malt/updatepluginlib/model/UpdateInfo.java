package com.lornelio.malt.updatepluginlib.model;

/**
 * What a version check found, as the screens that listen to the check see it. type is the
 * server's status of the answer.
 */
public class UpdateInfo {

    protected int type;

    public int getType() {
        return type;
    }
}
