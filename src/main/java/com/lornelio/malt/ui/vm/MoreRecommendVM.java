/*
 * Data-free list item whose only job is to name its layout resource.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

public class MoreRecommendVM extends BaseViewModel {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_more_recommend;
    }
}
