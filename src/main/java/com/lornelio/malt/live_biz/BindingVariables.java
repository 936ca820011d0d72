package com.lornelio.malt.live_biz;

/**
 * The binding variable ids the live module's bindings compare against: the app-wide BR numbering (0 all fields, 1 onClickPresenter, 2 viewModel, 5 model).
 */
public final class BindingVariables {
    public static final int ALL = 0;
    public static final int _all = 0;
    public static final int onClickPresenter = 1;
    public static final int viewModel = 2;
    public static final int model = 5;

    private BindingVariables() {
    }
}
