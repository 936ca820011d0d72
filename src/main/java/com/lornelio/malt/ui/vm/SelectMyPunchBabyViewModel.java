/*
 * Holds a baby for the my-punch-baby layout; although it extends SelectPublisherViewModel, its
 * constructor never sets the inherited show field, which stays null.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;

public class SelectMyPunchBabyViewModel extends SelectPublisherViewModel{

    public BabyMO baby;

    public SelectMyPunchBabyViewModel(BabyMO baby) {
        this.baby = baby;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_select_my_punch_baby;
    }
}
