/*
 * Generic envelope that pairs a protocol string with a typed data payload.
 */
package com.valratec.android.common.model;

public class BaseJsResponse<T> {
    public T data;
    public String protocol;
}
