/*
 * Request model holding a play record's type, url, play time and cache time.
 */
package com.lornelio.malt.ui.video.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class VideoPlayCacheModel extends BaseReqModel {

    public int type;
    public String url;
    public long playTime;
    public long cacheTime;
}
