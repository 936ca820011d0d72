/*
 * Wraps one study module as a list row for the study-unit layout and exposes the module through a
 * public field for binding.
 */
package com.ixderia.module_dooby_ai.vm;

import com.lornelio.malt.api.model.study.StudyModuleMo;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_dooby_ai.R;

public class StudyUnitViewModel extends BaseViewModel {

    public StudyModuleMo module;

    public StudyUnitViewModel(StudyModuleMo module) {
        this.module = module;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_study_unit_layout;
    }
}
