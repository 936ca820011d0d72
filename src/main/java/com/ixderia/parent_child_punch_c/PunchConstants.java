package com.ixderia.parent_child_punch_c;

/**
 * Binding variable ids of the punch-C module in the app-wide BR numbering: 1 onClickPresenter, 2 viewModel.
 */
public final class PunchConstants {
    public static final int ON_CLICK_PRESENTER = 1;
    public static final int VIEW_MODEL = 2;

    private PunchConstants() {
    }
}
