package com.lornelio.malt.live_biz;

/**
 * The data-binding variable ids under the names the live bindings use; the numbers are the app's
 * one BR numbering.
 */
public class BindingVariables {

    public static final int _all = BR._all;

    /** The whole binding: every field is dirty. */
    public static final int ALL = BR._all;

    public static final int onClickPresenter = BR.onClickPresenter;

    public static final int viewModel = BR.viewModel;

    public static final int model = BR.model;

    public static final int hasBanner = BR.hasBanner;

    public static final int user = BR.user;
}
