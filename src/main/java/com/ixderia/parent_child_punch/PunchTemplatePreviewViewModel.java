/*
 * Wraps one punch template so the list adapter can render it with the layout_punch_preview item
 * layout.
 */
package com.ixderia.parent_child_punch;

import com.lornelio.malt.api.model.PunchTemplateModel;
import com.solnorio.android.vm.BaseViewModel;

public class PunchTemplatePreviewViewModel extends BaseViewModel {
    /**
     * Public so the item layout can bind to it directly.
     */
    public PunchTemplateModel model;

    public PunchTemplatePreviewViewModel(PunchTemplateModel model){
        this.model = model;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_punch_preview;
    }
}
