/*
 * Upload row for images that wraps a FeedInfo and never sets type, so it stays 0 and isBabyType
 * reports true.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

public class FeedUploadImageViewModel extends FeedInfoViewModel {
    public FeedUploadImageViewModel(FeedInfo feedInfo) {
        super(feedInfo);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_feed_upload_of_image;
    }
}
