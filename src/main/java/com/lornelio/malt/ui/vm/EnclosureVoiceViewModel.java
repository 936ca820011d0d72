/*
 * List item pairing one EnclosureVoiceModel with a selected flag given at construction, rendered
 * with the publish module's enclosure voice layout; the flag is plain and does not notify views.
 */
package com.lornelio.malt.ui.vm;

import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.publish.R;
import com.ixderia.publish_api.model.EnclosureVoiceModel;

public class EnclosureVoiceViewModel extends BaseViewModel {

    public EnclosureVoiceModel voice;
    public boolean selected;

    public EnclosureVoiceViewModel(EnclosureVoiceModel voice, boolean selected) {
        this.voice = voice;
        this.selected = selected;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_enclosure_voice;
    }
}
