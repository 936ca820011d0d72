package com.ixderia.module_im.client.message;

/**
 * The kind of file a media message carries.
 */
public enum MessageContentMediaType {
    IMAGE,
    VOICE,
    VIDEO,
    FILE
}
