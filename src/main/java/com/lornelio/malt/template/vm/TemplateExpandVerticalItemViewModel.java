/*
 * Expanded-row variant of TemplateVerticalItemViewModel. It reuses the parent row's item, takes
 * its own index, keeps a reference to the parent row and uses the template_item_expand layout.
 */
package com.lornelio.malt.template.vm;

import com.ixderia.module_test.R;

/**
 * 示例条目ViewModel
 */
public class TemplateExpandVerticalItemViewModel extends TemplateVerticalItemViewModel {

    public TemplateVerticalItemViewModel parentItem;

    public TemplateExpandVerticalItemViewModel(TemplateVerticalItemViewModel parentItemModel, int index) {
        super(parentItemModel.item, index);
        parentItem = parentItemModel;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.template_item_expand;
    }

}
