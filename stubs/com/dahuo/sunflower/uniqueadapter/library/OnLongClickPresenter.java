// Stand-in for the company-internal "sunflower" UniqueAdapter library: the long-click handler that the unique
// adapter hands to each item's binding as the variable onLongClickPresenter.
package com.dahuo.sunflower.uniqueadapter.library;

import android.view.View;

public interface OnLongClickPresenter<T> {

    /** @return true when the long click was consumed */
    boolean onLongClick(View view, T item);
}
