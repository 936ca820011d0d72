/*
 * Teacher item in the school visibility picker, with a checked state kept as an observable for
 * binding and seeded from the model.
 */
package com.ixderia.notice.publish.vm;

import androidx.databinding.ObservableBoolean;

import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.notice.R;
import com.ixderia.notice_api.model.NoticeVisibleTeacherMo;

public class NoticePublishSchoolVisibleTeacherVM extends BaseViewModel {
    public ObservableBoolean checked = new ObservableBoolean(false);
    public NoticeVisibleTeacherMo teacher;

    public NoticePublishSchoolVisibleTeacherVM(NoticeVisibleTeacherMo teacher) {
        this.teacher = teacher;
        this.checked.set(this.teacher.checked);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_notice_visible_school_teacher;
    }

    /**
     * Writes both the observable and the model's flag, so the bound view and the model data stay
     * in step; when there is no teacher, only the observable changes.
     */
    public void setChecked(boolean checked) {
        this.checked.set(checked);
        if (this.teacher != null) {
            this.teacher.checked = checked;
        }
    }
}
