/*
 * Collects numeric limits as public static fields: a scale ratio, an amount cap, page and list
 * sizes, a maximum count and four error codes.
 */
package com.lornelio.malt.api.constants;

/**
 * description: 限制
 */
public class QueryLimits {

    public static float SCALE_RATIO = 0.8f;

    /**
     * Declared float, so the int literal 3000 is stored as 3000.0f.
     */
    public static float LIMIT_AMOUNT = 3000;

    public static int PAGE_SIZE = 12;

    public static int LIST_LIMIT = 50;

    public static int MAX_COUNT = 500;

    public static int ERROR_CODE_FIRST = 666;
    public static int ERROR_CODE_SECOND = 667;
    public static int ERROR_CODE_THIRD = 700;
    public static int ERROR_CODE_FOURTH = 701;
}
