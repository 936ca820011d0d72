/*
 * Feed item variant that hands the FeedInfo to FeedInfoViewModel, stores the given showMode in the
 * inherited type field and returns its own link layout id.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

public class LinkIndexOfFeedViewModel extends FeedInfoViewModel {

    public LinkIndexOfFeedViewModel(FeedInfo feed, int showMode) {
        super(feed);
        this.type = showMode;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_link_index_of_feed;
    }
}
