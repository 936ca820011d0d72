/*
 * Holds a baby, taken from a publisher entry or given directly, with a checked flag that starts
 * false.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.PublisherListMO;

public class SelectBabyViewModel extends SelectPublisherViewModel {

    public BabyMO baby;
    private boolean checked;

    public SelectBabyViewModel(PublisherListMO.ShowDTO show) {
        this.show = show;
        this.baby = show.getBaby();
    }

    public SelectBabyViewModel(BabyMO baby) {
        this.baby = baby;
    }

    /**
     * True only if a baby is present, not punched and checked, so a new model reports false until
     * setChecked(true) is called.
     */
    public boolean isSelectable(){
        return baby != null && !baby.isPunched() && this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_select_baby;
    }


}
