/*
 * Recommendation item that keeps its HomeWaterRecommendMo in the inherited recommend field and
 * returns the box layout id for a grouped entry.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HomeWaterRecommendMo;

/**
 * @描述 推荐列表-集合
 */
public class RecommendBoxViewModel extends RecommendInfoViewModel {


    public RecommendBoxViewModel(HomeWaterRecommendMo recommend) {
        super(recommend);
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_recommend_box;
    }
}
