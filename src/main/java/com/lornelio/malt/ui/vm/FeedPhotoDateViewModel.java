/*
 * Header row that holds a date string as given and binds it to the feed photo date layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

public class FeedPhotoDateViewModel extends BaseViewModel {
    public String dateText;

    public FeedPhotoDateViewModel(String dateText) {
        this.dateText = dateText;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_feed_photo_date;
    }
}
