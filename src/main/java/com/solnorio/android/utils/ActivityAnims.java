package com.solnorio.android.utils;

/**
 * A pending window transition: set by whoever starts the next screen, applied once by the leaving activity
 * (overridePendingTransition) and then cleared. 0 means none.
 */
public class ActivityAnims {
    public static int enterAnim;
    public static int exitAnim;

    public static void clear() {
        enterAnim = 0;
        exitAnim = 0;
    }
}
