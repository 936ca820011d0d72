/*
 * Exposes one integer constant, CODE, which is assigned 2 when the class loads.
 */
package com.solnorio.android.user.library;

public class LibraryConstants {

    public static final int CODE;

    static {
        CODE = 2;
    }
}
