/*
 * Declares an empty class with no fields or methods.
 */
package com.ixderia.growth_book.placeholder;

public class EmptyHolder {
}
