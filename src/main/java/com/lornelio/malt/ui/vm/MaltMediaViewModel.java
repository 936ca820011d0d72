/*
 * Wraps a single MaltMediaMO as a list item bound to the image layout; the media reference is
 * public and can be replaced after construction.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.vm.BaseViewModel;

public class MaltMediaViewModel extends BaseViewModel {

    public MaltMediaMO media;

    public MaltMediaViewModel(MaltMediaMO media) {
        this.media = media;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_malt_image;
    }
}
