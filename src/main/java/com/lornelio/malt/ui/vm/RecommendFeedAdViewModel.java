/*
 * Recommendation item that keeps its HomeWaterRecommendMo in the inherited recommend field and
 * returns the feed-ad layout id.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HomeWaterRecommendMo;

/**
 * @描述 推荐列表-广告位
 */
public class RecommendFeedAdViewModel extends RecommendInfoViewModel {

    public RecommendFeedAdViewModel(HomeWaterRecommendMo recommend) {
        super(recommend);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_recommend_feed_ad;
    }
}
