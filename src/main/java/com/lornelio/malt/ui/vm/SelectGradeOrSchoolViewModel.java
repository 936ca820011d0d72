/*
 * Shared base of SelectGradeViewModel and SelectSchoolViewModel; its own layout id is 0, and each
 * subclass returns its own layout.
 */
package com.lornelio.malt.ui.vm;

import com.solnorio.android.vm.BaseViewModel;

public class SelectGradeOrSchoolViewModel extends BaseViewModel {

    public SelectGradeOrSchoolViewModel() {

    }

    @Override
    public int getItemViewLayoutId() {
        return 0;
    }
}
