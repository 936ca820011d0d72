/*
 * Item view model that holds a SchoolVO and reports rv_iv_transfer_school_info as its row layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolVO;
import com.solnorio.android.vm.BaseViewModel;

public class TransferSchoolInfoViewModel extends BaseViewModel {
    public SchoolVO school;

    public TransferSchoolInfoViewModel(SchoolVO school) {
        this.school = school;
    }

    /**
     * The no-arg constructor leaves school null, so the field must be assigned before a row reads
     * it.
     */
    public TransferSchoolInfoViewModel() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_transfer_school_info;
    }
}
