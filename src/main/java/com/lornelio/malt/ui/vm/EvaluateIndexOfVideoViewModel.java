/*
 * List item that wraps a FeedInfo, stores the caller's type in the inherited type field and
 * renders with the evaluate index-of-video layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

public class EvaluateIndexOfVideoViewModel extends FeedInfoViewModel {

    public EvaluateIndexOfVideoViewModel(FeedInfo info, int type) {
        super(info);
        this.type = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_evaluate_index_of_video;
    }
}
