/*
 * Abstract base holding the HomeWaterRecommendMo shared by recommendation items; each subclass
 * here adds only a layout id.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.api.model.HomeWaterRecommendMo;
import com.solnorio.android.vm.BaseViewModel;

public abstract class RecommendInfoViewModel extends BaseViewModel {
    public HomeWaterRecommendMo recommend;

    public RecommendInfoViewModel(HomeWaterRecommendMo recommend) {
        this.recommend = recommend;
    }
}
