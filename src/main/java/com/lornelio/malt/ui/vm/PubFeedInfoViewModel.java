/*
 * Pairs a FeedInfo with a BabyMO for the feed-publish layout and flags that feed as being edited.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.solnorio.android.vm.BaseViewModel;

public class PubFeedInfoViewModel extends BaseViewModel {

    public FeedInfo feed;
    public BabyMO baby;
    public int type = 0;

    public PubFeedInfoViewModel(FeedInfo feed, BabyMO baby) {
        this.feed = feed;
        this.baby = baby;
        // This writes to the caller's own FeedInfo, so the flag stays set on that shared object; a
        // null feed throws here.
        this.feed.isFeedEditor = true;

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_pub_feed_info;
    }
}
