/*
 * Wraps one LocalSearchStoreMo as a list item; its only behaviour is returning the local-searching
 * layout id, and the store is exposed as a public, reassignable field.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.local.LocalSearchStoreMo;
import com.solnorio.android.vm.BaseViewModel;

public class LocalSearcgingVM extends BaseViewModel {

    public LocalSearchStoreMo searchStore;

    public LocalSearcgingVM(LocalSearchStoreMo searchStore) {
        this.searchStore = searchStore;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_local_searching;
    }
}
