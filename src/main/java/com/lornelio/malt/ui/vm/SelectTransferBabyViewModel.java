/*
 * Has only the implicit no-argument constructor, so baby stays null until the caller assigns the
 * public field after construction.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.vm.BaseViewModel;

/**
 * 转班管理，转班学生
 */

public class SelectTransferBabyViewModel extends BaseViewModel {
    public BabyMO baby;
    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_select_transfer_baby;
    }
}
