/*
 * Wraps one subject for a topic-rank layout; the subject is stored by reference as passed, and
 * TopicUserJoinListViewModel and TopicUserJoinViewModel wrap the same SubjectMo type.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.api.model.SubjectMo;
import com.solnorio.android.vm.BaseViewModel;
import com.calvomex.common_vm.R;

/**
 * 精彩话题排行
 */

public class TopicRankViewModel extends BaseViewModel {
    public SubjectMo subject;

    public TopicRankViewModel(SubjectMo subject) {
        this.subject = subject;
    }

    @Override
    public int getItemViewLayoutId() {
        // The layout is resolved from com.calvomex.common_vm.R rather than com.lornelio.malt.R.
        return R.layout.rv_item_topic_rank;
    }
}
