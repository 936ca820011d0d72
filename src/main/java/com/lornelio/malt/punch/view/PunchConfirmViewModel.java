/*
 * Wraps one punch preview item so the list adapter can render it with the item_punch_confirm
 * layout.
 */
package com.lornelio.malt.punch.view;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PunchConfirmItemMo;
import com.solnorio.android.vm.BaseViewModel;

public class PunchConfirmViewModel extends BaseViewModel {

    public PunchConfirmItemMo item;

    public PunchConfirmViewModel(PunchConfirmItemMo item) {
        this.item = item;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_punch_confirm;
    }
}
