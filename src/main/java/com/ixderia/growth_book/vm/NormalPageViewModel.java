/*
 * Page view model for a normal page node; PageInfoViewModel keeps the node, and this class only
 * picks the row layout.
 */
package com.ixderia.growth_book.vm;

import com.lornelio.malt.api.model.GrowthBookNodeMO;
import com.ixderia.growth_book.R;

public class NormalPageViewModel extends PageInfoViewModel {

    public NormalPageViewModel(GrowthBookNodeMO page) {
        super(page);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_normal_page;
    }
}
