/*
 * Four notifications about sending a Message; onProgress has an empty default, so implementers
 * need only override the other three.
 */
package com.ixderia.module_im.client.remote;

import com.ixderia.module_im.client.message.Message;

public interface SendCallback {
    default void onProgress(Message message, int progress) {
    }

    void onSendPrepare(Message message, long savedTime);

    void onSendSuccess(Message message);

    void onSendFail(Message message, int errorCode);
}
