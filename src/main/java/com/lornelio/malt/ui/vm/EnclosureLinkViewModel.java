/*
 * List item pairing one EnclosureLinkModel with a selected flag given at construction, rendered
 * with the publish module's enclosure link layout; the flag is plain and does not notify views.
 */
package com.lornelio.malt.ui.vm;

import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.publish.R;
import com.ixderia.publish_api.model.EnclosureLinkModel;

public class EnclosureLinkViewModel extends BaseViewModel {

    public EnclosureLinkModel link;
    public boolean selected;

    public EnclosureLinkViewModel(EnclosureLinkModel link, boolean selected) {
        this.link = link;
        this.selected = selected;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_enclosure_link;
    }
}
