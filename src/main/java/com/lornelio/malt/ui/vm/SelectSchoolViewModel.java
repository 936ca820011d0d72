/*
 * School row in the grade-or-school family; stores the given school and replaces the base class's
 * layout id 0 with the select-school layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolMO;

public class SelectSchoolViewModel extends SelectGradeOrSchoolViewModel {

    public SchoolMO school;

    public SelectSchoolViewModel(SchoolMO school) {
        this.school = school;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_select_school;
    }
}
