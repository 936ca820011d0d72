/*
 * Wraps one GradeMO as a list item that uses the grade-invite layout and carries a selected flag,
 * which is either given at construction or false by default.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.solnorio.android.vm.BaseViewModel;

public class InviteOfGradeViewModel extends BaseViewModel {

    public GradeMO grade;
    /**
     * This is a plain boolean, not an observable one, so changing it after binding does not by
     * itself refresh the row.
     */
    public boolean selected = false;

    public InviteOfGradeViewModel(GradeMO grade) {
        this.grade = grade;
    }

    public InviteOfGradeViewModel(GradeMO grade, boolean selected) {
        this.grade = grade;
        this.selected = selected;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_choose_grade_invate_parent;
    }
}
