package com.lornelio.malt.ui.vm;

import com.lornelio.malt.api.model.SubjectMo;
import com.solnorio.android.vm.BaseViewModel;
import com.calvomex.common_vm.R;

public class PublicTopicViewModel extends BaseViewModel {
    public SubjectMo subject;

    public PublicTopicViewModel(SubjectMo subject) {
        this.subject = subject;
    }

    public SubjectMo getSubject() {
        return subject;
    }

    @Override
    public int getItemViewLayoutId() {
        // Resolved through com.calvomex.common_vm.R, so the layout must exist in that module's
        // resources.
        return R.layout.rv_iv_public_topic;
    }
}
