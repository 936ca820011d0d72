/*
 * Upgrade row that passes a FeedInfo to FeedInfoViewModel, sets type from the caller and binds the
 * feed upgrade layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

public class FeedUpgradeViewModel extends FeedInfoViewModel {
    public FeedUpgradeViewModel(FeedInfo feedInfo, int type) {
        super(feedInfo);
        this.type = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_feed_upgrade;
    }
}
