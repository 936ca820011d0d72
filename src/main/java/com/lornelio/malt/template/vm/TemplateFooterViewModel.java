/*
 * Carries no data; its only role is to supply the template_footer_view layout id.
 */
package com.lornelio.malt.template.vm;

import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_test.R;

/**
 * 示例FooterViewModel
 */
public class TemplateFooterViewModel extends BaseViewModel {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.template_footer_view;
    }

}
