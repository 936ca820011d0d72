/*
 * Wraps a subject for the topic-square head layout; its sibling TopicUserJoinMoreViewModel uses
 * the matching "more" layout and carries no subject.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SubjectMo;
import com.solnorio.android.vm.BaseViewModel;

/**
 * 参与话题 头像
 */

public class TopicUserJoinViewModel extends BaseViewModel {

    public SubjectMo subject;

    public TopicUserJoinViewModel(SubjectMo subject) {
        this.subject = subject;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_head_for_topic_square_item;
    }
}
