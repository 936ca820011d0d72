/*
 * Home feed row that passes a FeedInfo to FeedInfoViewModel, sets type from the caller and binds
 * the rv_iv_feed_live_of_image layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

public class FeedIndexOfLiveViewModel extends FeedInfoViewModel {
    public FeedIndexOfLiveViewModel(FeedInfo feedInfo, int type) {
        super(feedInfo);
        this.type = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_feed_live_of_image;
    }
}
