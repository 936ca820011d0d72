/*
 * Content-zone video row that sets type and zoneState from the caller; isNormalState and
 * isSpecialState read zoneState as 0 or 1.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

/**
 * 内容区视频
 */
public class FeedZoneOfVideoViewModel extends FeedInfoViewModel {
    public FeedZoneOfVideoViewModel(FeedInfo feedInfo, int type, int zoneState) {
        super(feedInfo);
        this.type = type;
        this.zoneState = zoneState;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_feed_zone_of_video;
    }
}
