package com.ixderia.module_im.client.remote;

import com.ixderia.module_im.client.message.Message;

/**
 * 聊天配置刷新监听器
 *
 */
public interface ChatConfigListener {
    /**
     * @param conversationConfig 消息
     *
     */
    void onRefreshChatConfig(Message conversationConfig);
}
