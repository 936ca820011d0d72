/*
 * Row holding one ListenHomeFirstMo, rendered with rv_iv_gratified_listen. Because the field is
 * public, getHome and direct access see the same value.
 */
package com.lornelio.malt.listen.ui.vm;

import com.lornelio.malt.api.model.ListenHomeFirstMo;
import com.lornelio.malt.listen.R;

public class GratifiedListenViewModel extends BaseListenViewModel {

    public ListenHomeFirstMo home;

    public ListenHomeFirstMo getHome() {
        return home;
    }

    public GratifiedListenViewModel(ListenHomeFirstMo home) {
        this.home = home;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_gratified_listen;
    }


}
