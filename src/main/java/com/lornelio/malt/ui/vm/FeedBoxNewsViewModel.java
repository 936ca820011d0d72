/*
 * Feed-box news row that keeps a FeedBoxMO and a caller-given type in FeedInfoViewModel and binds
 * the news layout; feedInfo stays null.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedBoxMO;

public class FeedBoxNewsViewModel extends FeedInfoViewModel {
    public FeedBoxNewsViewModel(FeedBoxMO feedBoxMO, int type) {
        super(feedBoxMO);
        this.type = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_feed_box_news;
    }
}
