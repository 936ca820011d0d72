/*
 * Dialog row that holds one BaseListenItem in a public field and uses
 * choose_dialog_listen_rv_item. It implements AdapterItem directly, so it is not a
 * BaseListenViewModel and handlers typed on that class cannot receive it.
 */
package com.lornelio.malt.listen.ui.vm;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.lornelio.malt.biz.model.BaseListenItem;
import com.lornelio.malt.listen.R;

import java.io.Serializable;

public class DialogListenItemViewModel implements AdapterItem, Serializable {

    private static final long serialVersionUID = 20180524;

    public BaseListenItem model;


    public DialogListenItemViewModel(BaseListenItem baseListenItem) {
        super();
        model = baseListenItem;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.choose_dialog_listen_rv_item;
    }
}
