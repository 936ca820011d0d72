/*
 * Has no data of its own and only selects the dialog_template_fixed_list layout.
 */
package com.lornelio.malt.template.vm;

import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_test.R;

/**
 * 示例列表ViewModel
 */
public class TemplateFixedListViewModel extends BaseViewModel {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.dialog_template_fixed_list;
    }

}
