// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn, not served by the registry):
// the service settings.
package com.qiyukf.unicorn.api;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.Serializable;

public class YSFOptions implements Serializable {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UICustomization uiCustomization;
    public UnicornGifImageLoader gifImageLoader;
    public boolean isPullMessageFromServer;
    public String savePowerConfig;
}
