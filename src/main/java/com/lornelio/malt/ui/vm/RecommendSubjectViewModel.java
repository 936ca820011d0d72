/*
 * Recommendation item that stores its HomeWaterRecommendMo through RecommendInfoViewModel and
 * returns the subject layout id.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HomeWaterRecommendMo;

public class RecommendSubjectViewModel extends RecommendInfoViewModel {

    public RecommendSubjectViewModel(HomeWaterRecommendMo recommend) {
        super(recommend);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_recommend_subject;
    }
}
