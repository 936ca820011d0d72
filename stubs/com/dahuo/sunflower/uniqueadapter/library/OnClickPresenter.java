// Stand-in for the company-internal "sunflower" UniqueAdapter library: the click handler that the unique
// adapter hands to each item's binding as the variable onClickPresenter.
package com.dahuo.sunflower.uniqueadapter.library;

import android.view.View;

public interface OnClickPresenter<T extends AdapterItem> {

    void onClick(View view, T item);
}
