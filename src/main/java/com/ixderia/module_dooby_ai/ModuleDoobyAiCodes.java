/*
 * Three int type codes, 0, 1 and 2, assigned once in the static initializer.
 */
package com.ixderia.module_dooby_ai;

public class ModuleDoobyAiCodes {
    public static final int TYPE_NONE;
    public static final int TYPE_FIRST;
    public static final int TYPE_SECOND;

    static {
        TYPE_NONE = 0;
        TYPE_FIRST = 1;
        TYPE_SECOND = 2;
    }

}
