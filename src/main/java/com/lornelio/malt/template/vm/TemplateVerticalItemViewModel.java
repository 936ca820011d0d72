/*
 * Vertical row model holding a feed TemplateItemMO, an optional position and an observable
 * description that the template_v_item layout can watch.
 */
package com.lornelio.malt.template.vm;

import androidx.databinding.ObservableField;

import com.lornelio.malt.api.model.TemplateListMO;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_test.R;

/**
 * 示例条目ViewModel
 */
public class TemplateVerticalItemViewModel extends BaseViewModel {

    public TemplateListMO.TemplateItemMO item;

    /**
     * Stays 0 when the single-argument constructor is used.
     */
    public int position;

    /**
     * Both constructors set this to item.getTypedKey(). Later set() calls, such as the
     * update-button branch in the list view, refresh bound views without touching item.
     */
    public ObservableField<String> description = new ObservableField<>();

    public TemplateVerticalItemViewModel(TemplateListMO.TemplateItemMO item) {
        this.item = item;
        this.description.set(item.getTypedKey());
    }

    public TemplateVerticalItemViewModel(TemplateListMO.TemplateItemMO item, int index) {
        this.item = item;
        this.position = index;
        this.description.set(item.getTypedKey());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.template_v_item;
    }

}
