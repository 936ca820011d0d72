/*
 * Holds a voice category's id and title for reading; its voiceList is a String that only a caller
 * sets.
 */
package com.lornelio.malt.api.model;

public class VoiceCatrgoryMO extends BaseReqModel {
    private String id;
    private String title;
    private String voiceList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setVoiceList(String voiceList) {
        this.voiceList = voiceList;
    }
}
