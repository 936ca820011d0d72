/*
 * Feed item variant whose image argument is a FeedInfo passed to FeedInfoViewModel; showMode goes
 * into the inherited type field, and the punch video layout is used.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

public class PunchIndexOfVideoViewModel extends FeedInfoViewModel {

    public PunchIndexOfVideoViewModel(FeedInfo image, int showMode) {
        super(image);
        this.type = showMode;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_punch_index_of_video;
    }
}
