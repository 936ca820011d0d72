/*
 * List-item view model for a first-level grade in the visibility picker, holding the grade model
 * and an observable checked state for binding.
 */
package com.ixderia.notice.publish.vm;

import androidx.databinding.ObservableBoolean;

import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.notice.R;
import com.ixderia.notice_api.model.NoticeVisibleGradeMo;

public class NoticePublishGradeVisibleOneVM extends BaseViewModel {
    public ObservableBoolean checked = new ObservableBoolean(false);
    public NoticeVisibleGradeMo grade;

    public NoticePublishGradeVisibleOneVM(NoticeVisibleGradeMo grade) {
        this.grade = grade;
        // A null flag leaves the item unchecked; otherwise the model's value seeds the observable
        // once, and later changes to either one are not copied across here.
        if (grade.checked != null) {
            this.checked.set(grade.checked);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_notice_visible_grade_level_one;
    }
}
