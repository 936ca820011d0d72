/*
 * View model whose getItemViewLayoutId returns 0, so it names no layout resource.
 */
package com.lornelio.malt.ui.feed.vm;

import com.solnorio.android.vm.BaseViewModel;

public class TemplateItemViewModel extends BaseViewModel {

    @Override
    public int getItemViewLayoutId() {
        return 0;
    }
}
