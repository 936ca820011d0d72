/*
 * Names the indexes 0, 1 and 2 as first, second and third.
 */
package com.ixderia.growth_book;

public class IntConstants {
    public static final int first 		= 0;
    public static final int second		= 1;
    public static final int third 		= 2;
}
