/*
 * Wraps a subject for the topic user-join list layout; the reference is stored as passed, so a
 * null subject is kept and not checked here.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SubjectMo;
import com.solnorio.android.vm.BaseViewModel;

/**
 * 参与话题的用户列表
 */

public class TopicUserJoinListViewModel extends BaseViewModel {
    public SubjectMo subject;

    public TopicUserJoinListViewModel(SubjectMo subject) {
        this.subject = subject;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_item_topic_user_join;
    }
}
