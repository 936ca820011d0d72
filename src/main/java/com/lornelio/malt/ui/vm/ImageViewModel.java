/*
 * Image tile for the feed image layout that wraps a MaltMediaMO; the no-argument constructor
 * leaves media null.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.vm.BaseViewModel;

public class ImageViewModel extends BaseViewModel {
    public MaltMediaMO media;

    public ImageViewModel() {
    }

    public ImageViewModel(MaltMediaMO media) {
        this.media = media;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_feed_image;
    }
}
