/*
 * Declares callbacks for delivering one message, a pair of messages, or a failure text.
 */
package com.ixderia.callback;

public interface TextCallback {
    void onMessage(String tip);

    void onMessagePair(String tip, String tip2);

    void onFailure(String tip);
}
