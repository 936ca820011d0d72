/*
 * Selectable grade row for the homework grade layout; with no constructor, grade and the checked
 * ObservableBoolean start null until assigned.
 */
package com.lornelio.malt.ui.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.solnorio.android.vm.BaseViewModel;

public class HomeworkGradeViewModel extends BaseViewModel {
    public GradeMO grade;
    public ObservableBoolean checked;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_homewrok_grade;
    }
}
