/*
 * Storage and unread-count policy for messages. Each constant is tied to a fixed integer code, and
 * the codes skip 2.
 */
package com.ixderia.module_im.client.message.core;

public enum PersistFlag {
    No_Persist(0),                   // 消息不存盘，也不计入未读数
    Persist(1),                      // 消息存盘，不计入未读数，默认存盘
    Persist_And_Count(3),            // 消息存盘，且计入未读数
    Transparent(4);                  // 透传消息（不存库，实时消息）

    private int value;

    private PersistFlag(int value) {
        this.value = value;
    }
}
