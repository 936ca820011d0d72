package com.ixderia.module_im.client.remote;

import com.ixderia.module_im.client.message.Message;

/**
 * 会话移除监听器
 *
 */
public interface ConversationRemoveListener {
    /**
     * @param message          消息
     */
    void onConversationRemove(Message message);
}
