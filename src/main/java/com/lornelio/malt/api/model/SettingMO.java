/*
 * Holds a single switch value for accepting private chat.
 */
package com.lornelio.malt.api.model;

/**
 * 开关
 */
public class SettingMO extends BaseReqModel {
    private String acceptPrivateChat;
    public String getAcceptPrivateChat() {
        return acceptPrivateChat;
    }
}
