/*
 * Row wrapping one ListenRecommendModel, rendered with rv_iv_listen_past. The model is fixed by
 * the constructor and read through getRecommend, since there is no setter.
 */
package com.lornelio.malt.listen.ui.vm;

import com.lornelio.malt.api.model.listen.ListenRecommendModel;
import com.lornelio.malt.listen.R;

/**
 * 往期推荐
 *
 */
public class PastRecommendViewModel extends BaseListenViewModel {

    private ListenRecommendModel recommend;

    public PastRecommendViewModel(ListenRecommendModel recommend) {
        this.recommend = recommend;
    }

    public ListenRecommendModel getRecommend() {
        return recommend;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_listen_past;
    }
}
