package com.ms.photos.ui;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.vm.BaseViewModel;

/**
 * One page of the full-screen image pager (vp_iv_full_image): the media it shows; a video page
 * also shows the play button.
 */
public class FullImagePageViewModel extends BaseViewModel {
    public MaltMediaMO media;

    public FullImagePageViewModel(MaltMediaMO media) {
        this.media = media;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.vp_iv_full_image;
    }
}
