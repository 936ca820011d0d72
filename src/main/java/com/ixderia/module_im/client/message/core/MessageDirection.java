package com.ixderia.module_im.client.message.core;

/**
 * Whether a message was sent by the current user or received from someone else; it picks the
 * send or receive layout of a message row.
 */
public enum MessageDirection {
    Send,
    Receive
}
