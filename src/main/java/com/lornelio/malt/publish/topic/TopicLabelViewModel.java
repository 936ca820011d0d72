/*
 * Wraps one SubjectMo as a label in the publish screen's topic strip, drawn with
 * item_feed_topic_label.
 */
package com.lornelio.malt.publish.topic;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SubjectMo;
import com.solnorio.android.vm.BaseViewModel;

public class TopicLabelViewModel extends BaseViewModel {

    public SubjectMo subject;

    /**
     * refreshLabels sets this true only for the final label.
     */
    public boolean selected;

    public TopicLabelViewModel(SubjectMo subject, boolean selected) {
        this.subject = subject;
        this.selected = selected;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_feed_topic_label;
    }
}
