/*
 * Callback that receives a Message when a message is removed.
 */
package com.ixderia.module_im.client.remote;

import com.ixderia.module_im.client.message.Message;

/**
 * 消息移除监听器
 */
public interface MessageRemoveListener {

    void onMessagedRemove(Message message);
}
