/*
 * Adds a list row with no data of its own that renders the load-more layout malt_load_more_view.
 */
package com.lornelio.malt.ui.duoluu.viewmodel;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

public class FooterViewModel extends BaseViewModel {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.malt_load_more_view;
    }
}
