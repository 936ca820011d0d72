/*
 * Feed row for the third-party ad container layout; passes the feed to FeedInfoViewModel and
 * stores the given type in its inherited field.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

public class ThirdPartyAdContainerViewModel extends FeedInfoViewModel {

    public ThirdPartyAdContainerViewModel(FeedInfo feedInfo, int type) {
        super(feedInfo);
        this.type = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_third_party_ad_container;
    }
}
