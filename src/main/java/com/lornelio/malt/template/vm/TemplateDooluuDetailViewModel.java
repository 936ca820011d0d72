/*
 * Holds a DoluNmMO in the public detail field for binding and renders it with the
 * template_dooluu_detail layout.
 */
package com.lornelio.malt.template.vm;

import com.lornelio.malt.api.model.DoluNmMO;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_test.R;

/**
 * 示例条目ViewModel
 */
public class TemplateDooluuDetailViewModel extends BaseViewModel {

    public DoluNmMO detail;

    public TemplateDooluuDetailViewModel(DoluNmMO item) {
        detail = item;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.template_dooluu_detail;
    }

}
