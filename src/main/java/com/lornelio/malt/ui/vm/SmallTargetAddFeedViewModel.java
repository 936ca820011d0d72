/*
 * Feed row for the small-target add-feed layout; passes the feed to FeedInfoViewModel and records
 * the given type in the inherited field.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

/**
 * 小目标 + 模板
 */

public class SmallTargetAddFeedViewModel extends FeedInfoViewModel {

    public SmallTargetAddFeedViewModel(FeedInfo feedInfo, int type) {
        super(feedInfo);
        this.type = type;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_small_target_add_feed;
    }

}
