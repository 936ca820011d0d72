package com.ixderia.small_target_punch;

/**
 * Shared integer constants: a default value of zero and a maximum count of five.
 */
public class PunchConstants {

    public static final int DEFAULT_VALUE = 0;

    public static final int MAX_COUNT = 5;

}
