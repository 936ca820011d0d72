/*
 * Holds no data and only supplies the subject-empty layout, so any instance is interchangeable
 * with another.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

public class SubjectEmptyViewModel extends BaseViewModel {

    public SubjectEmptyViewModel() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_subject_empty_view;
    }
}
