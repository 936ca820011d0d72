/*
 * Grade picker row that wraps a MyBabyGradeMO with a selected flag starting false, bound to the
 * invite-family grade layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MyBabyGradeMO;
import com.solnorio.android.vm.BaseViewModel;

public class InviteFamilyOfGradeViewModel extends BaseViewModel {
    public MyBabyGradeMO babyGrade;
    public boolean selected = false;

    public InviteFamilyOfGradeViewModel(MyBabyGradeMO babyGrade) {
        this.babyGrade = babyGrade;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_choose_grade_invate_family;
    }
}
