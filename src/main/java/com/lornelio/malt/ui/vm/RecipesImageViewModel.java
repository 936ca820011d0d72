/*
 * Data-free item that returns only the feed empty-view layout id.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

public class RecipesImageViewModel extends BaseViewModel {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_feed_empty_view;
    }
}
