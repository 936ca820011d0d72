package com.ixderia.module_im.client.remote;

import com.ixderia.module_im.client.message.Message;

/**
 * 消息通知监听器
 *
 */
public interface
ReceiveMessageListener {
    /**
     * @param messages         消息
     * @param hasMore          是否还有更多消息
     */
    void onReceiveMessage(Message messages, boolean hasMore);
}
