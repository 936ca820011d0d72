/*
 * Recommendation item that keeps its HomeWaterRecommendMo in the inherited recommend field and
 * returns the general feed layout id.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HomeWaterRecommendMo;

public class RecommendGeneralViewModel extends RecommendInfoViewModel {

    public RecommendGeneralViewModel(HomeWaterRecommendMo recommend) {
        super(recommend);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_recommend_feed_general;
    }
}
