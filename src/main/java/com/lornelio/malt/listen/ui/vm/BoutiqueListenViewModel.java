/*
 * Row holding one ListenHomeBlockBean in a public field with no getter, rendered with the
 * rv_iv_botique_listen layout.
 */
package com.lornelio.malt.listen.ui.vm;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.bean.ListenHomeBlockBean;

/**
 * 精品推荐
 *
 */
public class BoutiqueListenViewModel extends BaseListenViewModel {

    public ListenHomeBlockBean block;

    public BoutiqueListenViewModel(ListenHomeBlockBean block) {
        this.block = block;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_botique_listen;
    }


}
