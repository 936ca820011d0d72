/*
 * Waterfall feed item for course cards: it keeps its own reference to the FeedInfo also passed to
 * BaseWaterViewModel, returns that from getFeedInfo, and uses layout_water_falls_course_vm.
 */
package com.lornelio.malt.ui.vm.waterfalls;

import com.lornelio.malt.api.model.FeedInfo;
import com.solnorio.android.vm.BaseWaterViewModel;
import com.calvomex.common_vm.R;

public class WaterFallsCourseViewModel extends BaseWaterViewModel {
    private FeedInfo feedInfo;

    public WaterFallsCourseViewModel(FeedInfo feedInfo) {
        super(feedInfo);
        this.feedInfo = feedInfo;
    }

    @Override
    public FeedInfo getFeedInfo() {
        return feedInfo;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_water_falls_course_vm;
    }

}
