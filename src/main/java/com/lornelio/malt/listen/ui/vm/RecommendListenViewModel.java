/*
 * Row holding one ListenDailyRecommendMo in a public field, rendered with rv_iv_recommend_listen.
 * It has no getter, so callers read the field directly.
 */
package com.lornelio.malt.listen.ui.vm;

import com.lornelio.malt.api.model.ListenDailyRecommendMo;
import com.lornelio.malt.listen.R;

public class RecommendListenViewModel extends BaseListenViewModel {

    public ListenDailyRecommendMo dailyRecommend;

    public RecommendListenViewModel(ListenDailyRecommendMo dailyRecommend) {
        this.dailyRecommend = dailyRecommend;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_recommend_listen;
    }
}
