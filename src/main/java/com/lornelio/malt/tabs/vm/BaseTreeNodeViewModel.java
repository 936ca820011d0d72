package com.lornelio.malt.tabs.vm;

import com.solnorio.android.vm.BaseViewModel;

/**
 * A row of a two-level (expand/collapse) list: it holds the node model it shows.
 */
public abstract class BaseTreeNodeViewModel<T> extends BaseViewModel {

    public final T data;

    public BaseTreeNodeViewModel(T data) {
        this.data = data;
    }
}
