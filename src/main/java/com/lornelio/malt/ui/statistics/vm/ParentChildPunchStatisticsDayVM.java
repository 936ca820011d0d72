/*
 * Wraps one PunchStatisticsMo as a list item and reports the day cell layout, the id the
 * statistics adapter matches in order to create a DayViewHolder.
 */
package com.lornelio.malt.ui.statistics.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PunchStatisticsMo;
import com.solnorio.android.vm.BaseViewModel;

public class ParentChildPunchStatisticsDayVM extends BaseViewModel {

    public PunchStatisticsMo punchStatistics;

    public ParentChildPunchStatisticsDayVM(PunchStatisticsMo punchStatistics) {
        this.punchStatistics = punchStatistics;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_parent_child_punch_statistics_day_c;
    }
}
