/*
 * List item view model whose one job is to name the small-target load-more layout it renders with.
 */
package com.lornelio.base;

import com.solnorio.android.user.library.R;
import com.solnorio.android.vm.BaseViewModel;

public class SmallTargetFooterViewModel extends BaseViewModel {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.small_target_load_more_view;
    }
}
