/*
 * Home feed row that passes a FeedInfo to FeedInfoViewModel, sets type from the caller and binds
 * the image-and-text feed layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

/**
 * 首页-图文动态
 */
public class FeedIndexOfImageViewModel extends FeedInfoViewModel {
    public FeedIndexOfImageViewModel(FeedInfo feedInfo, int type) {
        super(feedInfo);
        this.type = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_feed_index_of_image;
    }
}
