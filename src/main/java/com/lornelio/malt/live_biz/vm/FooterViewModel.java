/*
 * Supplies the load-more layout as the item view for a list footer entry.
 */
package com.lornelio.malt.live_biz.vm;

import com.lornelio.malt.live_biz.R;
import com.solnorio.android.vm.BaseViewModel;

public class FooterViewModel extends BaseViewModel {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.malt_load_more_view;
    }
}
