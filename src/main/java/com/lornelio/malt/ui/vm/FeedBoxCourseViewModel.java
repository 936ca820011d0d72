/*
 * Feed-box course row that keeps a FeedBoxMO and a caller-given type in FeedInfoViewModel and
 * binds the course layout; feedInfo stays null.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedBoxMO;

/**
 * 动态课程
 */
public class FeedBoxCourseViewModel extends FeedInfoViewModel {
    public FeedBoxCourseViewModel(FeedBoxMO feedBoxMO, int type) {
        super(feedBoxMO);
        this.type = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_feed_box_course;
    }
}
