/*
 * Exposes a single shared instance whose getValue returns a static string that starts out empty.
 */
package com.evrilin.android.common.ui.state;

/**
 * <p>
 * description : 记录APP的状态
 */
public final class AppStateHolder {

    private static String value = "";


    private AppStateHolder(){
    }

    public static final AppStateHolder INSTANCE = new AppStateHolder();

    public final String getValue() {
        return value;
    }

}
