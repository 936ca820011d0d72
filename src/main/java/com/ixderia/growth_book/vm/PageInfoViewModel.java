/*
 * Abstract base for page row view models: it stores the book node, and each subclass supplies its
 * own item layout.
 */
package com.ixderia.growth_book.vm;

import com.lornelio.malt.api.model.GrowthBookNodeMO;
import com.solnorio.android.vm.BaseViewModel;

public abstract class PageInfoViewModel extends BaseViewModel {

    public GrowthBookNodeMO page;

    public PageInfoViewModel(GrowthBookNodeMO page) {
        this.page = page;
    }
}
