/*
 * Feed row for the small-target image layout; hands the feed to FeedInfoViewModel, then stores the
 * given type in the inherited field.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

/**
 * 小目标 图片
 */

public class SmallTargetFeedImageViewModel extends FeedInfoViewModel {

    public SmallTargetFeedImageViewModel(FeedInfo feedInfo, int type) {
        super(feedInfo);
        this.type = type;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_small_target_feed_image;
    }

}
