/*
 * Abstract base for list-item view models that adds an observable checked flag, false at first,
 * for layouts to bind to.
 */
package com.lornelio.malt.publish.vm;

import androidx.databinding.ObservableBoolean;

import com.solnorio.android.vm.BaseViewModel;

public abstract class BaseSelectViewModel extends BaseViewModel {
    public ObservableBoolean checked = new ObservableBoolean(false);
}
