package com.lornelio.record;

/**
 * Binding ids of the record module in the app-wide BR numbering: VALUE_ZERO is the all-fields id, VALUE_ONE onClickPresenter, VALUE_TWO viewModel.
 */
public final class ClickAction {
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;

    private ClickAction() {
    }
}
