/*
 * Holds one mutable static limit, 12 unless code reassigns it.
 */
package com.lornelio.malt.config;

public class CacheConfig {
    public static int limit = 12;

}
