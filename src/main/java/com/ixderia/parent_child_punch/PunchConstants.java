/*
 * Holds one shared integer constant, DEFAULT_VALUE, equal to 2.
 */
package com.ixderia.parent_child_punch;

public class PunchConstants {
    public static final int DEFAULT_VALUE = 2;
}
