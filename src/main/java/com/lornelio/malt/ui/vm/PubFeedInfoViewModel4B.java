/*
 * Same data and editor flagging as PubFeedInfoViewModel with only the layout changed; the
 * protected constructor limits creation to this package and subclasses.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.FeedInfo;

public class PubFeedInfoViewModel4B extends PubFeedInfoViewModel {

    protected PubFeedInfoViewModel4B(FeedInfo feed, BabyMO baby) {
        super(feed, baby);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_pub_feed_info_4b;
    }
}
