/*
 * Four public int mode constants, numbered consecutively from 0 to 3.
 */
package com.ixderia.notice;

public class NoticeIndexConstants {
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;
    public static final int MODE_FOURTH = 3;
}
