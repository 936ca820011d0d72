/*
 * Row holding one ListenHomeBlockBean in a public field, shaped like BoutiqueListenViewModel but
 * rendered with rv_iv_intellect_listen.
 */
package com.lornelio.malt.listen.ui.vm;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.bean.ListenHomeBlockBean;

public class IntellectListenViewModel extends BaseListenViewModel {

    public ListenHomeBlockBean block;

    public IntellectListenViewModel(ListenHomeBlockBean block) {
        this.block = block;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_intellect_listen;
    }
}
