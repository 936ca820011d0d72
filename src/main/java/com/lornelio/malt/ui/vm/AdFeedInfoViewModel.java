/*
 * List item that wraps a FeedInfo, keeps the caller's type in the inherited type field and renders
 * with the ad video feed layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

public class AdFeedInfoViewModel extends FeedInfoViewModel {

    public AdFeedInfoViewModel(FeedInfo info, int type) {
        super(info);
        this.type = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_ad_video_feed;
    }

}
