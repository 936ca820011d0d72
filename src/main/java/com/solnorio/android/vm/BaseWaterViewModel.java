package com.solnorio.android.vm;

import com.lornelio.malt.api.model.FeedInfo;

/** An item of the waterfall (staggered) feed lists: it shows one feed. */
public abstract class BaseWaterViewModel extends BaseViewModel {

    private FeedInfo feedInfo;

    public BaseWaterViewModel(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public FeedInfo getFeedInfo() {
        return feedInfo;
    }

    public void setFeedInfo(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }
}
