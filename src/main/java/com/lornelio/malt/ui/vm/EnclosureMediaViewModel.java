/*
 * List item wrapping one MaltMediaMO for the publish module's enclosure media layout, with no
 * selection state.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.publish.R;

public class EnclosureMediaViewModel extends BaseViewModel {

    public MaltMediaMO media;

    public EnclosureMediaViewModel(MaltMediaMO media) {
        this.media = media;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_enclosure_media;
    }
}
