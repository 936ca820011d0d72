/*
 * Holds one value of any type along with a string tag.
 */
package com.norlemex.lflsdk;

public class TypedHolder<T> {

    public T value;
    public String tag;

}
