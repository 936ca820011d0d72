/*
 * Feed row with no FeedInfo and type left at 0, bound to the head-info layout; the protected
 * constructor limits creation to subclasses and this package.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

public class FeedHeadInfoViewModel extends FeedInfoViewModel {
    protected FeedHeadInfoViewModel() {
        super((FeedInfo) null);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_feed_head_info;
    }
}
