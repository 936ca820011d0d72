/*
 * Wraps one MyFollowMO.FollowBaby as a list item with the follow-parent layout. The baby is
 * private, set once in the constructor, and read through getBaby.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MyFollowMO;
import com.solnorio.android.vm.BaseViewModel;

public class MyFollowParentViewModel extends BaseViewModel {
    private MyFollowMO.FollowBaby baby;

    public MyFollowParentViewModel(MyFollowMO.FollowBaby baby) {
        this.baby = baby;
    }

    public MyFollowMO.FollowBaby getBaby() {
        return baby;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_item_my_follow_parent;
    }
}
