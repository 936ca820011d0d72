/*
 * Pairs a grade with an observable selection flag so data-bound views update when it changes. The
 * one-argument constructor leaves selected false, and the two-argument one seeds it from isSelect.
 */
package com.lornelio.malt.ui.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.solnorio.android.vm.BaseViewModel;

public class SelectGradeForHomeworkViewModel extends BaseViewModel{

    public GradeMO grade;
    /**
     * Change it with set rather than by reassigning the field, so views already bound to this
     * object are notified.
     */
    public ObservableBoolean selected = new ObservableBoolean();

    public SelectGradeForHomeworkViewModel(GradeMO grade) {
        this.grade = grade;
    }

    public SelectGradeForHomeworkViewModel(GradeMO grade, boolean isSelect) {
        this.grade = grade;
        this.selected.set(isSelect);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_select_grade_for_homework;
    }
}
