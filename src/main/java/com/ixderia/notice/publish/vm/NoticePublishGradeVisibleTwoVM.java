/*
 * Second-level item view model for a child under a grade in the visibility picker, with an
 * observable checked state seeded from the model.
 */
package com.ixderia.notice.publish.vm;

import androidx.databinding.ObservableBoolean;

import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.notice.R;
import com.ixderia.notice_api.model.NoticeVisibleBabyMo;

public class NoticePublishGradeVisibleTwoVM extends BaseViewModel {
    public NoticeVisibleBabyMo baby;
    /**
     * Link back to the parent grade item; nothing here sets it, so the caller assigns it.
     */
    public NoticePublishGradeVisibleOneVM levelOneVM;
    public ObservableBoolean checked = new ObservableBoolean(false);

    public NoticePublishGradeVisibleTwoVM(NoticeVisibleBabyMo baby) {
        this.baby = baby;
        this.checked.set(baby.checked);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_notice_visible_grade_level_two;
    }
}
