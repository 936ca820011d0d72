/*
 * Holds a title with two flags, a plain checked boolean and an observable selected flag, both
 * false at first.
 */
package com.lornelio.malt.ui.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

public class TeacherTitleViewModel extends BaseViewModel {

    public String title;
    /**
     * Unlike selected, changes to this field notify no observers.
     */
    public boolean checked = false;
    public ObservableBoolean selected = new ObservableBoolean(false);

    public TeacherTitleViewModel() {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_teacher_title;
    }


}
