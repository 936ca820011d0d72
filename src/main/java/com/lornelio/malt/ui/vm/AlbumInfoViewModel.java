/*
 * List item wrapping one UserAlbumMO for the user album info layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.album.UserAlbumMO;
import com.solnorio.android.vm.BaseViewModel;

public class AlbumInfoViewModel extends BaseViewModel {

    public UserAlbumMO album;

    public AlbumInfoViewModel(UserAlbumMO album) {
        this.album = album;
    }

    /**
     * True exactly when the album reports a video cover; a null album makes this throw.
     */
    public boolean hasContent() {
        return album.isVideoCover();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_user_album_info;
    }
}
