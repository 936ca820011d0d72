/*
 * Holds one SubjectMo for the followed-topic item layout. The subject is private, with a getter
 * and no setter, so an item keeps the subject it was built with.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SubjectMo;
import com.solnorio.android.vm.BaseViewModel;

public class MyFollow4CTopicViewModel extends BaseViewModel {
    private SubjectMo subject;

    public MyFollow4CTopicViewModel(SubjectMo subject) {
        this.subject = subject;
    }

    public SubjectMo getSubject() {
        return subject;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_item_my_follow_4c_topic;
    }
}
