/*
 * An entry of a recommendation slot: title, subtitle and their colours, image, background colour
 * and jump link, with an optional popup and talent-lab target, location fields and a message
 * count. Status, validity and the message-entry flag are private and read only through getters;
 * type is public and also has one.
 */
package com.lornelio.malt.api.model;

public class RecommendEnterMo extends BaseReqModel {
    public String backgroundColor;
    public String city;
    public String image;
    public String jumpUrl;
    public int latestMessageCount;
    public String latitude;
    public String longitude;
    public String popupConfigId;
    public SupportImageMo popupImage;
    public String popupType;
    public String province;
    public String subtitle;
    public String subtitleColor;
    public TalentLabTargetMo talentLabTarget;
    public String title;
    public String titleColor;
    public String type;
    private boolean messageEnter;
    private int status;
    private boolean valid;

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public boolean isMessageEnter() {
        return messageEnter;
    }

    public boolean isValid() {
        return valid;
    }
}
