/*
 * Wraps one MaltMediaMO with an observable selected flag seeded from the constructor argument, so
 * calling set on it notifies any bound view.
 */
package com.lornelio.malt.ui.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.vm.BaseViewModel;

public class PhotoViewModel extends BaseViewModel {

    public MaltMediaMO media;
    public ObservableBoolean selected;

    public PhotoViewModel(MaltMediaMO media, boolean selected) {
        this.media = media;
        this.selected = new ObservableBoolean(selected);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_photo_image;
    }
}
