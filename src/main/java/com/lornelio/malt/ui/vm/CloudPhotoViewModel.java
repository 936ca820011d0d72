/*
 * List item wrapping one FeedPhotoMO, exposing whether it holds a video and which URL to show as
 * its cover.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.solnorio.android.vm.BaseViewModel;

public class CloudPhotoViewModel extends BaseViewModel {

    public FeedPhotoMO photo;

    public CloudPhotoViewModel(FeedPhotoMO photo) {
        this.photo = photo;
    }

    public boolean hasVideo() {
        return photo.video != null;
    }

    /**
     * Prefers the image URL over the video cover when both exist, and falls back to an empty
     * string when neither does.
     */
    public String getCoverUrl() {
        if (photo.image != null) {
            return photo.image.resolveUrl();
        } else if (photo.video != null) {
            return photo.video.cover;
        }
        return "";
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_cloud_photo_image;
    }
}
