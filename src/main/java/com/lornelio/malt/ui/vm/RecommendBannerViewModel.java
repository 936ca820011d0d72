/*
 * Recommendation item that stores its HomeWaterRecommendMo through RecommendInfoViewModel and
 * returns the banner layout id.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HomeWaterRecommendMo;

public class RecommendBannerViewModel extends RecommendInfoViewModel {

    public RecommendBannerViewModel(HomeWaterRecommendMo recommend) {
        super(recommend);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_recommend_banner;
    }
}
