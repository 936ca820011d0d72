/*
 * Keeps all fields and constructor logic of TemplateVerticalItemViewModel, including the
 * description taken from getTypedKey(), and changes only the layout to template_item_v2.
 */
package com.lornelio.malt.template.vm;

import com.lornelio.malt.api.model.TemplateListMO;
import com.ixderia.module_test.R;

/**
 * 示例条目ViewModel
 */
public class TemplateV2VerticalItemViewModel extends TemplateVerticalItemViewModel {

    public TemplateV2VerticalItemViewModel(TemplateListMO.TemplateItemMO item) {
        super(item);
    }

    public TemplateV2VerticalItemViewModel(TemplateListMO.TemplateItemMO item, int index) {
        super(item, index);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.template_item_v2;
    }

}
