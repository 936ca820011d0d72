/*
 * Generic serializable list item wrapping one BaseListItem subtype, always rendered with the
 * choose-dialog row layout whatever the item type.
 */
package com.lornelio.malt.ui.vm;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.lornelio.malt.R;
import com.lornelio.malt.biz.model.BaseListItem;

import java.io.Serializable;

public class DialogItemViewModel<T extends BaseListItem> implements AdapterItem, Serializable {

    /**
     * Fixed version id; serializing still fails unless the held item is itself serializable.
     */
    private static final long serialVersionUID = 20180524L;

    public T item;

    public DialogItemViewModel(T item) {
        this.item = item;
    }

    /**
     * 获取列表项的布局ID
     *
     * @return id
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.choose_dialog_rv_item;
    }
}
