package com.norvabex.sspsdk.constant;

/**
 * Events of an ad's app download that are reported for the ad.
 */
public enum AdEvent {
    AD_EVENT_DOWNLOAD,
    AD_EVENT_DOWNLOADED,
    AD_EVENT_INSTALLED
}
