/*
 * Feed row with no FeedInfo and type left at 0, bound to the guide layout; the protected
 * constructor limits creation to subclasses and this package.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

public class GuideFeedInfoViewModel extends FeedInfoViewModel {
    protected GuideFeedInfoViewModel() {
        super((FeedInfo) null);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_guide_feed_info;
    }
}
