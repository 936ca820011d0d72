/*
 * Row rendered with the rv_iv_listen_searching layout. It is built with no arguments and has a
 * TestModel field that is read through getModel.
 */
package com.lornelio.malt.listen.ui.vm;

import com.lornelio.malt.api.model.listen.TestModel;
import com.lornelio.malt.listen.R;

public class SearchingViewModel extends BaseListenViewModel {

    private static final long serialVersionUID = -8926641381870244913L;

    private TestModel model;

    public TestModel getModel() {
        return model;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_listen_searching;
    }

}
