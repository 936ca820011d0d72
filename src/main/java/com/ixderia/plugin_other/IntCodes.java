/*
 * Named integer constants zero, one and two, for use as codes.
 */
package com.ixderia.plugin_other;

public class IntCodes {

  public static final int CODE_ZERO = 0;
  public static final int CODE_ONE = 1;
  public static final int CODE_TWO = 2;
}
