// Stand-in for the company-internal "sunflower" UniqueAdapter library (com.dahuo.sunflower.uniqueadapter.library),
// written from the project's callers: an item of a data-bound list names the layout it is shown with.
package com.dahuo.sunflower.uniqueadapter.library;

public interface AdapterItem {

    /** The data-binding layout that shows this item; the unique adapter also uses it as the view type. */
    int getItemViewLayoutId();
}
