/*
 * Page view model whose node is kept by PageInfoViewModel; it differs from NormalPageViewModel
 * only in the row layout it returns.
 */
package com.ixderia.growth_book.vm;

import com.lornelio.malt.api.model.GrowthBookNodeMO;
import com.ixderia.growth_book.R;

public class ContentPageViewModel extends PageInfoViewModel {
    public ContentPageViewModel(GrowthBookNodeMO page) {
        super(page);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_content_page;
    }
}
