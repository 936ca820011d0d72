/*
 * Staggered-grid row model that exposes a feed TemplateItemMO as the public item field and draws
 * it with the template_item_grid layout.
 */
package com.lornelio.malt.template.vm;

import com.lornelio.malt.api.model.TemplateListMO;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_test.R;

/**
 * 示例瀑布流条目ViewModel
 */
public class TemplateStaggeredItemViewModel extends BaseViewModel {

    public TemplateListMO.TemplateItemMO item;

    public TemplateStaggeredItemViewModel(TemplateListMO.TemplateItemMO item) {
        this.item = item;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.template_item_grid;
    }

}
