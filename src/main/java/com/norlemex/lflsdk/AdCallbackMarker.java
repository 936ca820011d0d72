/*
 * Declares an empty public interface with no methods or constants.
 */
package com.norlemex.lflsdk;

public interface AdCallbackMarker {
}
