package com.lornelio.malt.ui.vm;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.publish.R;

public class ImageViewModelV2 extends BaseViewModel {
    public MaltMediaMO media;
    public boolean cover = false;
    public boolean isCoverSelected;

    public ImageViewModelV2(MaltMediaMO media) {
        this.media = media;
        // Requires non-null media. Videos always count as cover-selected, whatever mIsCover says.
        isCoverSelected = this.media.isVideo() || this.media.mIsCover;
    }

    public void setCover(boolean isCover) {
        // Writes through to the media object, then recomputes the selection.
        media.mIsCover = isCover;
        this.isCoverSelected = this.media.isVideo() || this.media.mIsCover;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_feed_image_v2;
    }
}
