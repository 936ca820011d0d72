/*
 * Recommendation item that stores its HomeWaterRecommendMo through RecommendInfoViewModel and
 * returns the product-live layout id.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HomeWaterRecommendMo;

public class RecommendProductLiveViewModel extends RecommendInfoViewModel {
    public RecommendProductLiveViewModel(HomeWaterRecommendMo mo) {
        super(mo);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_recommend_product_live;
    }
}
