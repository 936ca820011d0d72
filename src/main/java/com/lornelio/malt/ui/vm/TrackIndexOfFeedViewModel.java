/*
 * Feed row for the track-index-of-feed layout; hands the feed to FeedInfoViewModel, then sets the
 * inherited type field from the argument.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

/**
 * 圈子 + 小目标
 */

public class TrackIndexOfFeedViewModel extends FeedInfoViewModel {

    public TrackIndexOfFeedViewModel(FeedInfo feedInfo, int type) {
        super(feedInfo);
        this.type = type;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_track_index_of_feed;
    }

}
