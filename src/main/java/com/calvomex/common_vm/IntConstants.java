/*
 * Two public integer constants, 1 and 2, for shared use.
 */
package com.calvomex.common_vm;

public class IntConstants {

    public static final int FIRST_VALUE=1;

    public static final int SECOND_VALUE=2;
}
