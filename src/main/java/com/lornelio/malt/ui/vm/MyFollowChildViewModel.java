/*
 * Wraps one MyFollowMO.FollowBabyGrade as a list item using the follow-child layout. The value is
 * set once in the constructor, kept private, and read only through getBabyGrade.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MyFollowMO;
import com.solnorio.android.vm.BaseViewModel;

public class MyFollowChildViewModel extends BaseViewModel {
    private MyFollowMO.FollowBabyGrade babyGrade;

    public MyFollowChildViewModel(MyFollowMO.FollowBabyGrade babyGrade) {
        this.babyGrade = babyGrade;
    }

    public MyFollowMO.FollowBabyGrade getBabyGrade() {
        return babyGrade;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_item_my_follow_child;
    }
}
