/*
 * Row without data that only shows the rv_iv_tab_listen layout.
 */
package com.lornelio.malt.listen.ui.vm;

import com.lornelio.malt.listen.R;

public class TabListenViewModel extends BaseListenViewModel {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_tab_listen;
    }
}
