/*
 * Second-level item in the school visibility picker that wraps a grade; levelOneVM points to the
 * parent grade-level item and is set by the caller.
 */
package com.ixderia.notice.publish.vm;

import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.notice.R;
import com.ixderia.notice_api.model.NoticeVisibleGradeMo;

public class NoticePublishSchoolVisibleTwoVM extends BaseViewModel {
    public NoticeVisibleGradeMo grade;
    public NoticePublishSchoolVisibleOneVM levelOneVM;

    public NoticePublishSchoolVisibleTwoVM(NoticeVisibleGradeMo grade) {
        this.grade = grade;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_notice_visible_school_level_two;
    }
}
