/*
 * Single-method callback that delivers one result of type T.
 */
package com.norlemex.lflsdk;

public interface ResultCallback<T> {
    void onResult(T result);
}
