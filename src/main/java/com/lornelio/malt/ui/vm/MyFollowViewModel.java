/*
 * Wraps one DoluNmMO for the follow item layout. The reference is private and has no setter, so
 * bindings read the constructor's value through getFollow.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.DoluNmMO;
import com.solnorio.android.vm.BaseViewModel;

public class MyFollowViewModel extends BaseViewModel {
    private DoluNmMO follow;



    public MyFollowViewModel(DoluNmMO follow) {
        this.follow = follow;
    }

    public DoluNmMO getFollow() {
        return follow;
    }



    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_item_my_follow;
    }
}
