/*
 * Item view model with a public TransferSchoolMO that nothing here sets; callers assign it, and
 * rows use rv_iv_school_transfer_item.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.TransferSchoolMO;
import com.solnorio.android.vm.BaseViewModel;

public class TransferSchoolViewModel extends BaseViewModel {

    public TransferSchoolMO transferSchool;


    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_school_transfer_item;
    }
}
