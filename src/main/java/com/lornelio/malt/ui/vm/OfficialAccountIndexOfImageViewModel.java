/*
 * Feed item variant that passes its FeedInfo to FeedInfoViewModel, copies showMode into the
 * inherited type field and returns the official-account image layout id.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

public class OfficialAccountIndexOfImageViewModel extends FeedInfoViewModel {
    public OfficialAccountIndexOfImageViewModel(FeedInfo feed, int showMode) {
        super(feed);
        this.type = showMode;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_official_account_index_of_image;
    }
}
