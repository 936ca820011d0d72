/*
 * Wraps one PunchInfo and a selection flag for a list row, and getItemViewLayoutId gives
 * item_punch as the layout to inflate for that row.
 */
package com.ixderia.parent_child_punch_c.vm;

import com.lornelio.malt.api.model.punch.PunchInfo;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.parent_child_punch_c.R;

public class PunchItemViewModel extends BaseViewModel {
    public PunchInfo punchInfo;
    /**
     * This initial true is always overwritten by the only constructor.
     */
    public boolean selected = true;

    public PunchItemViewModel(PunchInfo punchInfo, boolean selected) {
        super();
        this.punchInfo = punchInfo;
        this.selected = selected;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_punch;
    }
}
