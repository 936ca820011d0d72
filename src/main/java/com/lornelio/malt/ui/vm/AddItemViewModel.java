/*
 * List item rendered with the add-item image layout, carrying a count and text that callers assign
 * directly.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

public class AddItemViewModel extends BaseViewModel {

    public int count;
    public String text;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_add_item_image;
    }
}
