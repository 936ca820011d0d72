/*
 * Wraps one SubjectMo as a row in TopicFragment's topic list, drawn with the item_topic layout.
 */
package com.lornelio.malt.publish.topic;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SubjectMo;
import com.solnorio.android.vm.BaseViewModel;

public class TopicViewModel extends BaseViewModel {

    public SubjectMo subject;

    public TopicViewModel(SubjectMo subject) {
        this.subject = subject;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_topic;
    }
}
