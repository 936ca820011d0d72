/*
 * Carries no data; it only supplies the layout id for a fixed top row.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

public class LocalTopViewModel extends BaseViewModel {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_local_top;
    }
}
