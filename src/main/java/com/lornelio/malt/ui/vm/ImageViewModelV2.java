/*
 * Media tile model that derives its duration and cover badges from a MaltMediaMO and keeps the
 * cover badge in step when the cover flag changes; its layout comes from the com.ixderia.publish
 * resources.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.publish.R;

public class ImageViewModelV2 extends BaseViewModel {
    public MaltMediaMO media;
    /** A video tile shows its duration. */
    public boolean showDuration = false;
    /** The tile carries the "cover" label. */
    public boolean showCover;

    public ImageViewModelV2(MaltMediaMO media) {
        this.media = media;
        // media must be non-null, since isVideo is called on it straight away.
        showDuration = this.media.isVideo();
        // Videos always carry the cover label, so for them mIsCover does not change showCover.
        showCover = this.media.isVideo() || this.media.mIsCover;
    }

    public void setCover(boolean isCover) {
        // Writes the flag onto the wrapped media object, then recomputes showCover the same way
        // the constructor does.
        media.mIsCover = isCover;
        this.showCover = this.media.isVideo() || this.media.mIsCover;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_feed_image_v2;
    }
}
