/*
 * Callback that receives a Message when a message is updated.
 */
package com.ixderia.module_im.client.remote;

import com.ixderia.module_im.client.message.Message;

/**
 * 消息更新监听器
 */
public interface MessageUpdateListener {

    void onMessageUpdate(Message message);
}
