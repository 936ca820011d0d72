/*
 * Date header row for the photo list that holds a Date and binds it to the nature-date layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

import java.util.Date;

public class FeedPhotoNatureDateViewModel extends BaseViewModel {
    public Date date;

    public FeedPhotoNatureDateViewModel(Date date) {
        // A null argument is replaced by the current time, so date is non-null right after
        // construction.
        this.date = date == null ? new Date() : date;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_feed_photo_nature_date;
    }
}
