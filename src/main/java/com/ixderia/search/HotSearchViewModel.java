/*
 * List item model that wraps one hot-words entry. Its item layout is rv_iv_listen_hot_search,
 * which HotSearchAdapter inflates into its own view holder.
 */
package com.ixderia.search;

import com.lornelio.malt.api.model.listen.HotWordsModel;
import com.solnorio.android.vm.BaseViewModel;

public class HotSearchViewModel extends BaseViewModel {
    private static final long serialVersionUID = -6478876481177886550L;
    private HotWordsModel  hotWords;

    public HotSearchViewModel(HotWordsModel hotWordsModels) {
        this.hotWords = hotWordsModels;
    }

    public HotWordsModel getHotWords() {
        return hotWords;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_listen_hot_search;
    }
}
