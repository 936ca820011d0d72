package com.ixderia.module_test;

/**
 * The binding variable and field ids the test module's bindings compare against: the app-wide BR numbering (0 all fields, 8 hasBanner, 9 user).
 */
public final class BindingVariables {
    public static final int _all = 0;
    public static final int hasBanner = 8;
    public static final int user = 9;

    private BindingVariables() {
    }
}
