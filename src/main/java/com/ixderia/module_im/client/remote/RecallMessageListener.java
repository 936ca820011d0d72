package com.ixderia.module_im.client.remote;

import com.ixderia.module_im.client.message.Message;

/**
 * 消息撤回监听器
 */
public interface RecallMessageListener {
    /**
     * @param message                   撤回的消息
     */
    void onRecallMessage(Message message);
}
