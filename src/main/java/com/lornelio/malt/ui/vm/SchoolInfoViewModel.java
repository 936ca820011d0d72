/*
 * Wraps one SchoolVO for the school info layout; the no-argument constructor leaves school null
 * until a caller assigns the public field.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolVO;
import com.solnorio.android.vm.BaseViewModel;

/**
 * @描述 学校信息
 */
public class SchoolInfoViewModel extends BaseViewModel {


    public SchoolVO school;

    public SchoolInfoViewModel(SchoolVO school) {
        this.school = school;
    }

    public SchoolInfoViewModel() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_school_info;
    }
}
