/*
 * Photo item with two observable flags: checked comes from the caller, and selected is seeded from
 * the media's own isSelected.
 */
package com.lornelio.malt.ui.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.vm.BaseViewModel;

public class PhotoViewModelV2 extends BaseViewModel {

    public MaltMediaMO media;
    public ObservableBoolean checked;
    public ObservableBoolean selected;

    public PhotoViewModelV2(MaltMediaMO media, boolean checked) {
        this.media = media;
        this.checked = new ObservableBoolean(checked);
        // This reads media.isSelected only once, so later changes on either side are not synced
        // back; a null media throws here.
        this.selected = new ObservableBoolean(media.isSelected);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_photo_image_v2;

    }
}
