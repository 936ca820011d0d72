/*
 * Supplies the footer layout resource as the item view for this list view model.
 */
package com.lornelio.base;

import com.solnorio.android.user.library.R;
import com.solnorio.android.vm.BaseViewModel;

public class BaseFooterViewModel extends BaseViewModel {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.base_footer_view;
    }
}
