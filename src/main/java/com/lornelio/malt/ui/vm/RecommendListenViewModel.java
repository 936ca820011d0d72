/*
 * Recommendation item that stores its HomeWaterRecommendMo through RecommendInfoViewModel and
 * returns the listen layout id.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HomeWaterRecommendMo;

public class RecommendListenViewModel extends RecommendInfoViewModel {

    public RecommendListenViewModel(HomeWaterRecommendMo recommend) {
        super(recommend);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_recommend_duoting;
    }
}
