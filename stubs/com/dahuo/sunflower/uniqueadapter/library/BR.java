// Stand-in for the BR class of the company-internal "sunflower" UniqueAdapter library. In a built app every
// module's BR carries the app-wide numbering, so these ids are the ones the app's BindingImpls compare against.
package com.dahuo.sunflower.uniqueadapter.library;

public class BR {
    public static final int _all = 0;
    public static final int onClickPresenter = 1;
    public static final int viewModel = 2;
    public static final int onLongClickPresenter = 4;
}
