/*
 * Animated sticker media content that adds width and height fields and summarises as a fixed
 * bracketed label.
 */
package com.ixderia.module_im.client.message;

import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 7)
public class StickerMessageContent extends MediaMessageContent {
    public int width;
    public int height;

    @Override
    public String getSummary(Message message) {
        return "[动态表情]";
    }

}
