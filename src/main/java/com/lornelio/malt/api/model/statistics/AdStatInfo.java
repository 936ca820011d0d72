/*
 * An ad statistics event for a feed. The constructor sets only feed, business and media types, so
 * index, ext and currentTime stay zero or null until assigned.
 */
package com.lornelio.malt.api.model.statistics;

import com.lornelio.malt.api.model.BaseReqModel;

public class AdStatInfo extends BaseReqModel {
    public String feedId;
    public String bizType;
    public String mediaType;
    public int index;
    public String ext;
    public long currentTime;

    public AdStatInfo(String feedId, String bizType, String mediaType) {
        this.feedId = feedId;
        this.bizType = bizType;
        this.mediaType = mediaType;
    }
}
