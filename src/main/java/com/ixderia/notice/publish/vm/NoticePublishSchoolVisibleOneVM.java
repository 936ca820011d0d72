/*
 * First-level item view model in the school visibility picker, wrapping a grade-level model and
 * naming its item layout.
 */
package com.ixderia.notice.publish.vm;

import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.notice.R;
import com.ixderia.notice_api.model.NoticeGradeLevelMo;

public class NoticePublishSchoolVisibleOneVM extends BaseViewModel {
    public NoticeGradeLevelMo gradeLevel;

    public NoticePublishSchoolVisibleOneVM(NoticeGradeLevelMo gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_notice_visible_school_level_one;
    }
}
