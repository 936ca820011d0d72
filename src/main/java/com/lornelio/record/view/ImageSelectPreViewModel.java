package com.lornelio.record.view;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.record.R;
import com.solnorio.android.vm.BaseViewModel;

/**
 * One thumbnail of the preview strip (ImageSelectPreView): the media and whether it is the
 * selected one.
 */
public class ImageSelectPreViewModel extends BaseViewModel {

    public final MaltMediaMO media;
    public final ObservableBoolean selected = new ObservableBoolean(false);

    public ImageSelectPreViewModel(MaltMediaMO media) {
        this.media = media;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_select_preview_image;
    }
}
