/*
 * Marker type for script callbacks; RewardVideoAdBridge casts its instances to CompletionHandler.
 */
package com.norlemex.lflsdk;

public interface JsCallback<T> {
}
