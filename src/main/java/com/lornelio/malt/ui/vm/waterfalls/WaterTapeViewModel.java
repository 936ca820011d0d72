/*
 * Waterfall feed item view model that forwards its FeedInfo to BaseWaterViewModel and uses the
 * layout_water_falls_tape_vm row layout.
 */
package com.lornelio.malt.ui.vm.waterfalls;

import com.lornelio.malt.api.model.FeedInfo;
import com.solnorio.android.vm.BaseWaterViewModel;
import com.calvomex.common_vm.R;

public class WaterTapeViewModel extends BaseWaterViewModel {
    public WaterTapeViewModel(FeedInfo feedInfo) {
        super(feedInfo);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_water_falls_tape_vm;
    }
}
