/*
 * Holds two integer constants, 1 and 2, for the article module.
 */
package com.ixderia.article;

public class ArticleConstants {

    public static final int FIRST_VALUE = 1;
    public static final int SECOND_VALUE = 2;

}
