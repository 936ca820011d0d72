/*
 * List item pairing one EnclosureFileModel with a selected flag given at construction, rendered
 * with the publish module's enclosure file layout; the flag is plain and does not notify views.
 */
package com.lornelio.malt.ui.vm;

import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.publish.R;
import com.ixderia.publish_api.model.EnclosureFileModel;

public class EnclosureFileViewModel extends BaseViewModel {

    public EnclosureFileModel file;
    public boolean selected;

    public EnclosureFileViewModel(EnclosureFileModel file, boolean selected) {
        this.file = file;
        this.selected = selected;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_enclosure_file;
    }
}
