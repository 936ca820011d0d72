/*
 * Wraps one school for the recipes-school layout; SelectSchoolViewModel wraps the same SchoolMO
 * type but belongs to the grade-or-school family.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolMO;
import com.solnorio.android.vm.BaseViewModel;

/**
 * 选择幼儿园
 */

public class SelectRecipesSchoolViewModel extends BaseViewModel {
    public SchoolMO school;

    public SelectRecipesSchoolViewModel(SchoolMO school) {
        this.school = school;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_recipes_school;
    }
}
