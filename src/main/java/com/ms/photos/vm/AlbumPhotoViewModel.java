/*
 * List item that pairs a MaltMediaMO with an observable selection flag and is drawn with the media
 * grid layout; both fields stay null until something assigns them.
 */
package com.ms.photos.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.vm.BaseViewModel;

public class AlbumPhotoViewModel extends BaseViewModel {
    public MaltMediaMO media;
    public ObservableBoolean selected;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_media_grid_item;
    }
}
