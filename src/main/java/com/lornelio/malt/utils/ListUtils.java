package com.lornelio.malt.utils;

import java.util.Collection;

/**
 * Checks on lists.
 */
public class ListUtils {

    /** True for a null or empty list. */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
