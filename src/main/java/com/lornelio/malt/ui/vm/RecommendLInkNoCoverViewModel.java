/*
 * Recommendation item with no data: its protected constructor passes null, so recommend stays null
 * unless a caller sets it later.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;

/**
 * @描述 推荐列表-文章-没有封面
 */
public class RecommendLInkNoCoverViewModel extends RecommendInfoViewModel {

    protected RecommendLInkNoCoverViewModel() {
        super(null);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_recommend_link_no_cover;
    }
}
